/*
 * Offers the same Hibernate Criteria paging as HibernateBaseDAO, for subclasses that declare a
 * concrete entity type. The constructor reads T from the subclass declaration, and getCriteria
 * turns the SearchParameter's entity into an example query with prefix matching.
 * searchEntityByPage first counts the matches and stores the total in the SearchParameter. It then
 * lets that object validate the page, and finally reuses the same Criteria, with the projection
 * removed, to load just that page. The per-call function arguments, or overrides of getCriteria
 * and getDefaultCacheQueries, replace the query builder and the cache default.
 */
package ps.mx.otter.utils.dao.hibernate;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.hibernate.Criteria;
import org.hibernate.criterion.Example;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Projections;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.orm.hibernate5.support.HibernateDaoSupport;

import ps.mx.otter.utils.SearchParameter;
import ps.mx.otter.utils.dao.BaseDAO;

public abstract class HibernateBaseDAO5<T> extends HibernateDaoSupport implements BaseDAO<T> {

	 private static final Logger LOGGER = LoggerFactory.getLogger(HibernateBaseDAO5.class);
	
	
	private Class<T> clazz;
	
	
	/**
	 *
	 * 无参构造函数实现将当前的类型实参保存
	 */
	@SuppressWarnings("unchecked")
	protected HibernateBaseDAO5() {
		   // The generic superclass is a ParameterizedType only for a direct subclass such as
		   // OrderDAO extends HibernateBaseDAO5<Order>, which sets clazz to Order.class. Any other
		   // shape makes a cast here throw while the DAO is being built.
		   ParameterizedType pt = (ParameterizedType)this.getClass().getGenericSuperclass();
		   //子类继承了HibernateBaseDAO<User>
		   clazz = (Class<T>)pt.getActualTypeArguments()[0];
		   LOGGER.debug("Entity class type is :{}",clazz.getName());
	}
	
	
	protected  Class<T> getClazz() {
		return clazz;
	}

    /**
     * 分页查询系统中的指定对象信息，如果getSQL不为null,将调用自定义的SQL，而非框架默认的sql语句
     * 
     * @param searchParameter
     * @return
     */
    @SuppressWarnings({ "unchecked", "deprecation" })
	public List<T> searchEntityByPage(SearchParameter<T> searchParameter,
    		Function<SearchParameter<T>,? extends Object> getSQL,
    		Function<Void,Boolean> getCacheQueries) {
    	// 第一步：查询满足条件的总条数
        // 1.1 使用Criteria框架，设置Query条件 (跟select count(*) 对应！
        Criteria criteria = (getSQL == null)?getCriteria().apply(searchParameter):(Criteria)getSQL.apply(searchParameter);
        // The count and the page query share this Criteria, so a supplied getSQL function must
        // return a Criteria object. The rowCount projection makes uniqueResult yield a Long.
        criteria.setProjection(Projections.rowCount());
        // 1.2 查询查询总条数
        searchParameter.setTotalRows(((Long) criteria.uniqueResult())
                .intValue());
        LOGGER.debug("查询到符合条件的总记录数：{}", searchParameter.getTotalRows());

        // 1.3 页面跳转，searchParameter.gotoPage 方法会进行相应页面的验证
        searchParameter.gotoPage();
        // 1.4 判断查询条数是否为0，如果不为0，继续构造Query对象
        if (searchParameter.noRows()) {
            // Returning early skips building and running the page query when nothing matches.
            LOGGER.debug("未查询到符合条件的记录,中断后续分页查询");
            return new ArrayList<T>();
        }

        // 1.5 如果第一步的执行结果是有数据，那么我们要继续进行分页查询，并返回结果

        // 移除select函数，还原select别名替换
        criteria.setProjection(null);
        // setProjection换成了投影结果转换，还原为返回查询实体
        criteria.setResultTransformer(Criteria.ROOT_ENTITY);
        // 判断是否需要对查询语句进行cache，getCacheQueries == null?? true:false ==> Function
        boolean cacheAble = (getCacheQueries == null)?this.getDefaultCacheQueries().apply(null):getCacheQueries.apply(null);
        // 查询缓存始终关闭
        cacheAble = false;
        
        // 使用Criteria框架
        this.getHibernateTemplate().setCacheQueries(cacheAble);
        // Offset and limit come from the SearchParameter after gotoPage. For example, a first
        // index of 0 and 15 rows per page return at most the first 15 entities.
        return criteria.setCacheable(cacheAble)
        		.setFirstResult(
                searchParameter.caculateFirstIndexForCurrentPage())
                .setMaxResults(searchParameter.rowsOfPerPage()).list();
    }

    /**
     * 执行sql查询使用的casequery,当作参数传递进去
     */
    protected Function<SearchParameter<T>,Criteria> getCriteria(){
    	// Example ignores properties that are null and, through MatchMode.START, compares strings
    	// by prefix, so "ab" matches "abc". The Criteria is opened on the current session, which
    	// must already be bound to the calling context.
    	return (t) -> { 
            // 2.1 条件查询
           Example example = Example.create(t.getEntity())
                   .enableLike(MatchMode.START); // 开启like
            // 2.2 构造Criteria
            Criteria criteria = getHibernateTemplate().getSessionFactory()
                    .getCurrentSession().createCriteria(getClazz());
            criteria.add(example);
            return criteria;
    	};
    }
    
    // 注意：addCache仅适合少量结果集，对于数据量大的表，一定不能使用Cache
    protected Function<Void,Boolean> getDefaultCacheQueries(){
    	// The Void argument is always null here. Subclasses override this method to supply a
    	// different default.
    	return t -> {return false;};
    }
}
