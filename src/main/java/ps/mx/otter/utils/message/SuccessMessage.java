/*
 * Message subtype for a successful operation whose getFlag reports 0; one constructor sets just
 * the text, the other also attaches a data string.
 */
package ps.mx.otter.utils.message;

public class SuccessMessage extends Message
{
    private static final long serialVersionUID = -1373715471L;

    /**
     * 操作成功的标识
     */
    private static final int SUCCESS_FLAG = 0;

    @Override
    public int getFlag()
    {
        return SUCCESS_FLAG;
    }

    public SuccessMessage(String message)
    {
        setMessage(message);
    }

    public SuccessMessage(String message, String data)
    {
        setMessage(message);
        setData(data);
    }
}
