/*
 * Exception for a value above its maximum limit; its four constructors mirror
 * ApplicationException's, and the no-argument one uses a fixed Chinese message.
 */
package ps.mx.otter.exception;

public class ExceedsMaximumLimitException extends ApplicationException {

	private static final long serialVersionUID = 8170816919297537903L;

	public ExceedsMaximumLimitException() {
		super("超出最大限制值");
	}

	public ExceedsMaximumLimitException(String message) {
		super(message);
	}

	public ExceedsMaximumLimitException(String message, Throwable cause) {
		super(message, cause);
	}

	public ExceedsMaximumLimitException(Throwable cause) {
		super(cause);
	}

}
