/*
 * Unchecked exception with a fixed message, raised when the session holds no current user.
 */
package ps.mx.otter.exception;

/**
 * 会话中没有当前用户信息的异常
 */
public class CurrentUserInfoMissingException extends ApplicationException {

	private static final long serialVersionUID = 4470526383729811024L;

	public CurrentUserInfoMissingException() {
		super("当前用户信息缺失");
	}

}
