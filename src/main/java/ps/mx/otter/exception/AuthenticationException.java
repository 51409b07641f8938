/*
 * Checked exception for a failed authentication. Unlike ApplicationException, callers must declare
 * or catch it, with an optional causing throwable.
 */
package ps.mx.otter.exception;

/**
 * 认证失败的异常
 */
public class AuthenticationException extends Exception {

	private static final long serialVersionUID = -2795153408761420617L;

	public AuthenticationException(String message) {
		super(message);
	}

	public AuthenticationException(String message, Throwable cause) {
		super(message, cause);
	}

}
