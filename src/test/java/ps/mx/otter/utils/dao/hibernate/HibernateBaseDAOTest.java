/*
 * Runs the same paging searches through HibernateBaseDAO and HibernateBaseDAO5 on an in-memory H2
 * database. Six books are saved once, one of them on a shelf. Each DAO then runs, in its own
 * transaction, a search by the example entity's title, a page past the end, two custom criteria
 * and a search with no match. The checks cover returned rows, totals and the clamped page.
 */
package ps.mx.otter.utils.dao.hibernate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.junit.Test;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.orm.hibernate5.HibernateTransactionManager;
import org.springframework.orm.hibernate5.LocalSessionFactoryBean;
import org.springframework.transaction.support.TransactionTemplate;

import ps.mx.otter.utils.SearchParameter;
import ps.mx.otter.utils.dao.BaseDAO;

public class HibernateBaseDAOTest {

	@Entity
	public static class Book {
		@Id
		@GeneratedValue
		public Long id;
		public String title;
		@ManyToOne
		public Shelf shelf;

		public Book() {
		}

		/**
		 * Sets only the title and is used both to save rows and to build the search example.
		 */
		Book(String title) {
			this.title = title;
		}
	}

	@Entity
	public static class Shelf {
		@Id
		@GeneratedValue
		public Long id;
		public String name;
	}

	static class BookDAO extends HibernateBaseDAO<Book> {
	}

	static class BookDAO5 extends HibernateBaseDAO5<Book> {
	}

	/**
	 * Three rows a page, so the four matching books span two pages.
	 */
	private static SearchParameter<Book> page(String title, int page) {
		SearchParameter<Book> parameter = new SearchParameter<>(new Book(title));
		parameter.setRowsPerPage(3);
		parameter.setGotoPage(page);
		return parameter;
	}

	@Test
	public void searchesByPageThroughBothDAOs() throws Exception {
		// DB_CLOSE_DELAY=-1 keeps the in-memory database open while the VM runs, so separate
		// connections see the same tables.
		DriverManagerDataSource dataSource = new DriverManagerDataSource("jdbc:h2:mem:books;DB_CLOSE_DELAY=-1", "sa", "");
		LocalSessionFactoryBean factoryBean = new LocalSessionFactoryBean();
		factoryBean.setDataSource(dataSource);
		factoryBean.setAnnotatedClasses(Book.class, Shelf.class);
		Properties properties = new Properties();
		// Creates the schema from the annotated entities when the factory starts.
		properties.setProperty("hibernate.hbm2ddl.auto", "create");
		factoryBean.setHibernateProperties(properties);
		// Called by hand because no Spring container runs here to initialise the factory bean.
		factoryBean.afterPropertiesSet();
		SessionFactory sessionFactory = factoryBean.getObject();
		TransactionTemplate transaction = new TransactionTemplate(new HibernateTransactionManager(sessionFactory));
		// Saving runs inside a transaction so that getCurrentSession has a session bound.
		transaction.executeWithoutResult(status -> {
			Shelf shelf = new Shelf();
			shelf.name = "script";
			sessionFactory.getCurrentSession().save(shelf);
			// Four titles start with "java", one contains it later and one does not. The expected
			// count of four shows the title match is a prefix match.
			for (String title : new String[] { "java 1", "java 2", "java 3", "java 4", "python", "a java" }) {
				Book book = new Book(title);
				book.shelf = title.equals("python") ? shelf : null;
				sessionFactory.getCurrentSession().save(book);
			}
		});

		BookDAO dao = new BookDAO();
		BookDAO5 dao5 = new BookDAO5();
		dao.setSessionFactory(sessionFactory);
		dao5.setSessionFactory(sessionFactory);
		for (BaseDAO<Book> bookDAO : Arrays.<BaseDAO<Book>>asList(dao, dao5)) {
			// Each DAO runs inside a transaction because the criteria built below call
			// getCurrentSession.
			transaction.executeWithoutResult(status -> {
				SearchParameter<Book> first = page("java", 1);
				List<Book> books = bookDAO.searchEntityByPage(first, null, null);
				assertEquals(3, books.size());
				books.forEach(book -> assertTrue(book.title.startsWith("java")));
				// The search writes the total row count back into the parameter: 4 rows at 3 a
				// page gives 2 pages.
				assertEquals(4, first.getTotalRows());
				assertEquals(2, first.getTotalPages());

				// Page 9 clamps to page 2, which holds the one remaining row.
				SearchParameter<Book> past = page("java", 9);
				assertEquals(1, bookDAO.searchEntityByPage(past, null, null).size());
				assertEquals(2, past.currentPage());

				// A supplied criteria replaces the example-based query, so only the python book
				// comes back although the parameter asks for java.
				List<Book> custom = bookDAO.searchEntityByPage(page("java", 1), p -> sessionFactory.getCurrentSession()
						.createCriteria(Book.class).add(Restrictions.eq("title", "python")), null);
				assertEquals("python", custom.get(0).title);
				assertEquals(1, custom.size());
				// Paging must also work with criteria that join the shelf through an alias.
				List<Book> joined = bookDAO.searchEntityByPage(page("java", 1), p -> sessionFactory.getCurrentSession()
						.createCriteria(Book.class).createAlias("shelf", "s").add(Restrictions.eq("s.name", "script")), null);
				assertEquals("python", joined.get(0).title);

				// No match gives an empty list and leaves the parameter reporting no rows.
				SearchParameter<Book> none = page("ruby", 1);
				assertTrue(bookDAO.searchEntityByPage(none, null, null).isEmpty());
				assertTrue(none.noRows());
			});
		}
		sessionFactory.close();
	}
}
