/*
 * Authentication failure for a code check; the no-argument constructor chains to the message
 * constructor, so both share one creation path.
 */
package ps.mx.otter.exception;

/**
 * 验证码验证失败的异常
 */
public class ValidateCodeFailException extends AuthenticationException {

	private static final long serialVersionUID = -137431137571L;

	public ValidateCodeFailException(String message) {
		super(message);
	}

	public ValidateCodeFailException(String message, Throwable cause) {
		super(message, cause);
	}
	
	public ValidateCodeFailException(){
		this("验证码验证失败");
	}
	
}
