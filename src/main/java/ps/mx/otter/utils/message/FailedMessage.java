/*
 * Message subtype for a failed operation: getFlag reports 1, and the constructor stores only the
 * text, leaving data null.
 */
package ps.mx.otter.utils.message;

public class FailedMessage extends Message
{
    private static final long serialVersionUID = -9745421L;

    /**
     * 操作失败的标识
     */
    private static final int FAILED_FLAG = 1;

    @Override
    public int getFlag()
    {
        return FAILED_FLAG;
    }

    public FailedMessage(String message)
    {
        setMessage(message);
    }
}
