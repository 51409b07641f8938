/*
 * Static helpers for the servlet layer. Session helpers keep login state and visit data in session
 * attributes: login stores a timestamp under isLogin, addCurrentUser stores the user under user
 * and then calls login, and logout removes both before invalidating the session. Paging helpers
 * build links from the current request URL, rewriting only the forward-page query parameter with
 * values from a TurnPageContext, and turnPage publishes those links and the page counts as request
 * attributes. The rest assemble server, context and request URLs.
 */
package ps.mx.otter.utils;

import java.net.URI;
import java.net.URLDecoder;
import java.util.Objects;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.servlet.support.ServletUriComponentsBuilder;

import ps.mx.otter.exception.CurrentUserInfoMissingException;

/**
 * web层的工具类
 */
public final class WebUtil {
	
	/**
	 * 获得相对路径对应的真实路径
	 * 
	 * @param request
	 *            相关请求
	 * @param relativePath
	 *            要获得的路径
	 * @return 真实路径
	 */
	public static String getRealPath(HttpServletRequest request,
			String relativePath) {
		// Under the Servlet API this returns null when the path cannot be mapped to a real file
		// system path.
		return request.getServletContext().getRealPath(relativePath);
	}
	
	/**
	 * 当前的请求是否有用户登陆
	 * 
	 * @param request
	 *            请求
	 * @return true/false(有/没)
	 */
	public static boolean isLogin(HttpServletRequest request) {
		// getSession() creates a session when none exists, so a new visitor gets an empty session
		// and the result is false rather than an error.
		HttpSession session = request.getSession();
		if (null != session) {
			if (null != session.getAttribute("isLogin")) {
				return true;
			}
		}
		return false;
	}
	
	public static void login(HttpServletRequest request) {
		HttpSession session = request.getSession(true);
		// isLogin checks only that this attribute is present; the stored login time is not read
		// there.
		session.setAttribute("isLogin", System.currentTimeMillis());
	}
	
	public static void logout(HttpServletRequest request) {
		// getSession(true) means a call without a session creates one just to invalidate it.
		HttpSession session = request.getSession(true);
		session.removeAttribute("isLogin");
		session.removeAttribute("user");
		// After invalidation this session object is unusable; later session calls on the request
		// get a fresh session.
		session.invalidate();
	}
	
	public static void addSessionAttribute(ServletRequest request, String key,
			Object value) {
		// These helpers cast to HttpServletRequest, so they need an HTTP request, and they create
		// a session on demand, so reads on a new session return null.
		HttpSession session = ((HttpServletRequest) request).getSession(true);
		session.setAttribute(key, value);
	}
	
	public static void removeSessionAttribute(ServletRequest request, String key) {
		HttpSession session = ((HttpServletRequest) request).getSession(true);
		session.removeAttribute(key);
	}
	
	public static Object getSessionAttribute(ServletRequest request, String key) {
		HttpSession session = ((HttpServletRequest) request).getSession(true);
		return session.getAttribute(key);
	}
	
	public static void addLastVisitIp(ServletRequest request, String ip) {
		HttpSession session = ((HttpServletRequest) request).getSession(true);
		session.setAttribute("lastVisitIp", ip);
	}
	
	public static String getLastVisitIp(ServletRequest request) {
		HttpSession session = ((HttpServletRequest) request).getSession(true);
		return (String) session.getAttribute("lastVisitIp");
	}
	
	public static void addLastVisitTime(ServletRequest request, String time) {
		HttpSession session = ((HttpServletRequest) request).getSession(true);
		session.setAttribute("lastVisitTime", time);
	}
	
	public static String getLastVisitTime(ServletRequest request) {
		HttpSession session = ((HttpServletRequest) request).getSession(true);
		return (String) session.getAttribute("lastVisitTime");
	}
	
	/**
	 * On the last page next is totalPages + 1, and the link carries that number as it is.
	 */
	public static URI nextPage(TurnPageContext parameter,
			HttpServletRequest request) {
		// Starts from the current request URL, so the other query parameters are kept, then sets
		// the forward-page parameter in place of any the request already carries.
		ServletUriComponentsBuilder ucb = ServletUriComponentsBuilder
				.fromRequest(request);
		MultiValueMap<String, String> params = new LinkedMultiValueMap<String, String>();
		params.add(parameter.getFordwardParameterName(),
				String.valueOf(parameter.getNextPage()));
		return ucb.replaceQueryParam(parameter.getFordwardParameterName())
				.queryParams(params).build().toUri();
	}
	
	public static URI endPage(TurnPageContext parameter,
			HttpServletRequest request) {
		ServletUriComponentsBuilder ucb = ServletUriComponentsBuilder
				.fromRequest(request);
		MultiValueMap<String, String> params = new LinkedMultiValueMap<String, String>();
		// The last page is totalPages, which is 0 when there are no rows.
		params.add(parameter.getFordwardParameterName(),
				String.valueOf(parameter.getTotalPages()));
		// replaceQueryParam with no values removes the parameter, then queryParams adds the single
		// new value, so links never carry two page numbers.
		return ucb.replaceQueryParam(parameter.getFordwardParameterName())
				.queryParams(params).build().toUri();
	}
	
	public static URI firstPage(TurnPageContext parameter,
			HttpServletRequest request) {
		ServletUriComponentsBuilder ucb = ServletUriComponentsBuilder
				.fromRequest(request);
		MultiValueMap<String, String> params = new LinkedMultiValueMap<String, String>();
		params.add(parameter.getFordwardParameterName(),
				String.valueOf(1));
		return ucb.replaceQueryParam(parameter.getFordwardParameterName())
				.queryParams(params).build().toUri();
	}
	
	public static URI prevPage(TurnPageContext parameter,
			HttpServletRequest request) {
		ServletUriComponentsBuilder ucb = ServletUriComponentsBuilder
				.fromRequest(request);
		MultiValueMap<String, String> params = new LinkedMultiValueMap<String, String>();
		// On page 1 the preceding page is 0; passed to setFordwardPage it becomes 1.
		params.add(parameter.getFordwardParameterName(),
				String.valueOf(parameter.getPrecedingPage()));
		return ucb.replaceQueryParam(parameter.getFordwardParameterName())
				.queryParams(params).build().toUri();
	}
	
	public static URI gotoPage(TurnPageContext parameter,
			HttpServletRequest request) {
		ServletUriComponentsBuilder ucb = ServletUriComponentsBuilder
				.fromRequest(request);
		MultiValueMap<String, String> params = new LinkedMultiValueMap<String, String>();
		// The empty value leaves the URL ending in the parameter name and '=', with no page
		// number.
		params.add(parameter.getFordwardParameterName(), "");
		return ucb.replaceQueryParam(parameter.getFordwardParameterName())
				.queryParams(params).build().toUri();
	}
	
	public static String getContextPath(HttpServletRequest request) {
		return new StringBuilder().append(getContextServer(request))
				.append(request.getContextPath()).toString();
	}
	
	public static String getRequstPath(HttpServletRequest request) {
		String queryString = request.getQueryString();

		if (Objects.isNull(queryString)) {
			return getRequstPathWithoutQueryString(request);
		} else {
			// getRequestURL holds no query string, so it is re-attached after '?' when the request
			// has one.
			return request.getRequestURL().append("?").append(queryString)
					.toString();
		}
	}
	
	public static String getRequstPathWithoutQueryString(
			HttpServletRequest request) {
		return request.getRequestURL().toString();
	}
	
	public static String getContextServer(HttpServletRequest request) {

		// The port is always written, even when it is the scheme's default.
		return new StringBuilder().append(request.getScheme()).append("://")
				.append(request.getServerName()).append(":")
				.append(request.getServerPort()).toString();
	}
	
	/**
	 * Reads the context's current, next, preceding and total values, so it belongs after totals
	 * and the page have been set, such as after setTotalRows and gotoPage.
	 */
	public static void turnPage(SearchParameter<? extends Object> parameter,HttpServletRequest request)
			throws Exception {
		URI next = nextPage(parameter.getTurnPageContext(), request);
		URI end = endPage(parameter.getTurnPageContext(), request);
		URI prev = prevPage(parameter.getTurnPageContext(), request);
		URI first = firstPage(parameter.getTurnPageContext(), request);
		URI gotoPage = gotoPage(parameter.getTurnPageContext(), request);

		// The built URIs are percent-encoded; they are decoded as UTF-8 before storing, so the
		// attributes hold readable text.
		request.setAttribute(
				TurnPageContext.TURNPAGE_PARAMETER_NAMES.Prev.value(),
				URLDecoder.decode(prev.toString(), "UTF-8"));
		request.setAttribute(
				TurnPageContext.TURNPAGE_PARAMETER_NAMES.Next.value(),
				URLDecoder.decode(next.toString(), "UTF-8"));
		request.setAttribute(
				TurnPageContext.TURNPAGE_PARAMETER_NAMES.First.value(),
				URLDecoder.decode(first.toString(), "UTF-8"));
		request.setAttribute(
				TurnPageContext.TURNPAGE_PARAMETER_NAMES.End.value(),
				URLDecoder.decode(end.toString(), "UTF-8"));
		request.setAttribute(
				TurnPageContext.TURNPAGE_PARAMETER_NAMES.GotoPage.value(),
				URLDecoder.decode(gotoPage.toString(), "UTF-8"));
		// currentPage, totalRows and totalPages are stored as Integer values under the enum names.
		request.setAttribute(
				TurnPageContext.TURNPAGE_PARAMETER_NAMES.CurrentPage.value(), parameter.currentPage());
		request.setAttribute(
				TurnPageContext.TURNPAGE_PARAMETER_NAMES.TotalRows.value(), parameter.getTotalRows());
		request.setAttribute(
				TurnPageContext.TURNPAGE_PARAMETER_NAMES.TotalPages.value(), parameter.getTotalPages());
	}
	
	public static Object getCurrentUser(ServletRequest request) {
		HttpSession session = ((HttpServletRequest) request).getSession();
		// getSession() creates a session when absent, so the exception comes from the missing user
		// attribute.
		if (null == session) {
			throw new CurrentUserInfoMissingException();
		}
		Object ob = null;
		if (null == (ob = session.getAttribute("user"))) {
			throw new CurrentUserInfoMissingException();
		}
		return ob;
	}
	
	public static void addCurrentUser(ServletRequest request, Object object) {
		HttpSession session = ((HttpServletRequest) request).getSession(true);
		session.setAttribute("user", object);
		// Storing the user also marks the session as logged in, so isLogin becomes true.
		WebUtil.login((HttpServletRequest) request);
	}
}
