/*
 * Exception for data that was left unmodified, built on ApplicationException; the no-argument
 * constructor fills in a fixed Chinese message, while the others pass message or cause straight
 * through.
 */
package ps.mx.otter.exception;

public class DataNotUpdateException extends ApplicationException {

	private static final long serialVersionUID = -1395080417765346713L;

	public DataNotUpdateException() {
		super("数据未修改");
	}

	public DataNotUpdateException(String message) {
		super(message);
	}

	public DataNotUpdateException(String message, Throwable cause) {
		super(message, cause);
	}

	public DataNotUpdateException(Throwable cause) {
		super(cause);
	}

}
