/*
 * Drives WebUtil against Spring mock servlet objects. It covers paging links and counts stored as
 * request attributes, user and visit data kept in the session, and absolute paths built from the
 * request. The request helper fixes a context path, a port and a file-based servlet context, and
 * the expected strings depend on all three.
 */
package ps.mx.otter.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;

import org.junit.Test;
import org.springframework.core.io.DefaultResourceLoader;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletContext;

import ps.mx.otter.exception.CurrentUserInfoMissingException;

public class WebUtilTest {

	private static MockHttpServletRequest request(String queryString) {
		// The file-based resource base lets getRealPath map a web path onto the file system.
		MockServletContext context = new MockServletContext("file:/srv/shop", new DefaultResourceLoader());
		MockHttpServletRequest request = new MockHttpServletRequest(context, "GET", "/shop/books");
		request.setContextPath("/shop");
		request.setServerPort(8080);
		request.setQueryString(queryString);
		return request;
	}

	@Test
	public void turnPageSetsLinksAndCounts() throws Exception {
		// The query already holds the page parameter. The expected links show that parameter
		// dropped and appended last, so each link ends with the parameter name and only the page
		// number differs.
		MockHttpServletRequest request = request("name=李&turnPageContext.fordwardPage=2");
		SearchParameter<Object> parameter = new SearchParameter<>();
		parameter.setTotalRows(31);
		parameter.setGotoPage(2);
		parameter.gotoPage();
		WebUtil.turnPage(parameter, request);

		// On page 2 of 3, prev and first point to page 1 and next and end to page 3. gotoPage is
		// the bare prefix, ready for a page number to be appended.
		String link = "http://localhost:8080/shop/books?name=李&turnPageContext.fordwardPage=";
		assertEquals(link + "1", request.getAttribute("prev"));
		assertEquals(link + "3", request.getAttribute("next"));
		assertEquals(link + "1", request.getAttribute("first"));
		assertEquals(link + "3", request.getAttribute("end"));
		assertEquals(link, request.getAttribute("gotoPage"));
		assertEquals(2, request.getAttribute("currentPage"));
		assertEquals(31, request.getAttribute("totalRows"));
		assertEquals(3, request.getAttribute("totalPages"));
	}

	@Test
	public void sessionHoldsUserAndVisitData() {
		MockHttpServletRequest request = request(null);
		// With no user in the session, isLogin is false and getCurrentUser throws instead of
		// returning null.
		assertFalse(WebUtil.isLogin(request));
		try {
			WebUtil.getCurrentUser(request);
			fail("no user in the session");
		} catch (CurrentUserInfoMissingException expected) {
		}

		WebUtil.addCurrentUser(request, "zhangsan");
		assertTrue(WebUtil.isLogin(request));
		assertEquals("zhangsan", WebUtil.getCurrentUser(request));

		WebUtil.addSessionAttribute(request, "cart", 3);
		WebUtil.addLastVisitIp(request, "127.0.0.1");
		WebUtil.addLastVisitTime(request, "2024-03-05 08:00:00");
		assertEquals(3, WebUtil.getSessionAttribute(request, "cart"));
		assertEquals("127.0.0.1", WebUtil.getLastVisitIp(request));
		assertEquals("2024-03-05 08:00:00", WebUtil.getLastVisitTime(request));
		WebUtil.removeSessionAttribute(request, "cart");
		assertNull(WebUtil.getSessionAttribute(request, "cart"));

		// The session is held before logout so that the invalidated session itself can be checked
		// afterwards.
		MockHttpSession session = (MockHttpSession) request.getSession();
		WebUtil.logout(request);
		assertTrue(session.isInvalid());
		assertFalse(WebUtil.isLogin(request));
	}

	@Test
	public void pathsComeFromTheRequest() {
		MockHttpServletRequest request = request("page=2");
		// The server part is scheme, host and port. The context path adds the context, and the
		// request path adds the URI and, when present, the query string.
		assertEquals("http://localhost:8080", WebUtil.getContextServer(request));
		assertEquals("http://localhost:8080/shop", WebUtil.getContextPath(request));
		assertEquals("http://localhost:8080/shop/books?page=2", WebUtil.getRequstPath(request));
		assertEquals("http://localhost:8080/shop/books", WebUtil.getRequstPath(request(null)));
		// Comparing with File.getAbsolutePath keeps the check independent of the platform's path
		// form.
		assertEquals(new File("/srv/shop/img/a.png").getAbsolutePath(), WebUtil.getRealPath(request, "/img/a.png"));
	}
}
