/*
 * Shared string constants: content types with and without a UTF-8 charset, key names for user,
 * cart and visit data, and configuration paths and property names.
 */
package ps.mx.otter.utils;

public final class Constant {

	/**
	 * Full Content-Type value including the charset parameter; the matching _NOCHARSET constant
	 * holds the bare media type only.
	 */
	public static final String APPLICATION_JSON = "application/json; charset=UTF-8";
	
	public static final String APPLICATION_JSON_NOCHARSET = "application/json";

	public static final String DEFAULT_DOMAIN = "www.shop.example";

	public static final String TEXT_HTML = "text/html; charset=UTF-8";
	
	public static final String TEXT_HTML_NOCHARSET = "text/html";
	
	public static final String TEXT_PLAIN = "text/plain; charset=UTF-8";

	public static final String TEXT_PLAIN_NOCHARSET = "text/plain";
	
	public static final String USER_KEY = "user";
	
	public static final String MUTED_USER_KEY = "muted_user";
	
	public static final String ASSOCIATOR_KEY = "associator";
	
	public static final String SHOPCART_KEY = "shopcart";
	
	public static final String COLLECT_KEY = "collects";
	
	public static final String OPENID = "openid";
	
	public static final String SHOP = "shop";

	public static final String UID = "uid";
	
	/**
	 * The stored key text differs from the constant's name, so lookups should go through this
	 * constant rather than retyping the name.
	 */
	public static final String BINDUSER = "binuseradd";
	
	public static final String CYNAME = "cyname";
	
	public static final String CYTELNO = "cytelno";
	
	public static final String DEFAULT_CHARSET = "UTF-8";
	
	public static final String VISITIP = "lastVisitIp";
	
	public static final String VISITTIME = "lastVisitTime";
	
	public static final String MODULES = "modules";
	
	public static final String TOPMODULES = "topModules";

	public static final String SYSTEM_OWNER = "owner";
	
	public static final String CART = "cart";
	
	public static final String ISLOGIN = "isLogin";
	
	/**
	 * Classpath-style path that begins with a slash and carries no file extension in its value.
	 */
	public static final String CONFIG = "/META-INF/conf/config";
	
	/**
	 * Property key names, not the image path or server values themselves.
	 */
	public static final String IMG_PATH = "img.path";
	
	public static final String IMG_SERVER = "img.server";
	
	/**默认城市**/
	public static final String DEFAULT_CITY = "DEF_CITY";
	
}
