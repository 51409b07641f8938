/*
 * Unchecked exception that wraps failures such as an unparsable date in DateUtil, keeping the
 * message and the underlying cause.
 */
package ps.mx.otter.exception;

/**
 * 应用异常，不受检，调用方无需声明或捕获
 */
public class ApplicationException extends RuntimeException {

	private static final long serialVersionUID = 6034917290147621983L;

	public ApplicationException(String message) {
		super(message);
	}

	public ApplicationException(String message, Throwable cause) {
		super(message, cause);
	}

	public ApplicationException(Throwable cause) {
		super(cause);
	}

}
