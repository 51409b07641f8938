/*
 * Unchecked exception raised when a file cannot be created; callers need not declare it, and the
 * no-argument form supplies a fixed Chinese message.
 */
package ps.mx.otter.exception;

public class CanNotCreateFileException extends RuntimeException {

	private static final long serialVersionUID = -5059875750965690244L;

	public CanNotCreateFileException() {
		super("无法创建文件");
	}

	public CanNotCreateFileException(String message) {
		super(message);
	}

	public CanNotCreateFileException(String message, Throwable cause) {
		super(message, cause);
	}

	public CanNotCreateFileException(Throwable cause) {
		super(cause);
	}

}
