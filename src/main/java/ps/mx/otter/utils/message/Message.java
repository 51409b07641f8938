/*
 * Serializable result envelope carrying a text message, an optional string data payload and a
 * numeric flag fixed by each subclass, 0 for success and 1 for failure. The static factories
 * choose the subclass, and the no-argument factories supply default "operation succeeded" or
 * "operation failed" text.
 */
package ps.mx.otter.utils.message;

import java.io.Serializable;

public abstract class Message implements Serializable
{
    private static final long serialVersionUID = -139745421L;

    /**
     * 消息内容
     */
    private String message;

    public static Message createSuccessMessage(String message)
    {
        return new SuccessMessage(message);
    }

    /**
     * Only success messages get a data payload through a factory; a failed message keeps data null
     * unless setData is called afterwards.
     */
    public static Message createSuccessMessage(String message, String data)
    {
        return new SuccessMessage(message, data);
    }

    public static Message createFailedMessage(String message)
    {
        return new FailedMessage(message);
    }

    public static Message createSuccessMessage()
    {
        return new SuccessMessage("操作成功");
    }

    public static Message createFailedMessage()
    {
        return new FailedMessage("操作失败");
    }

    public String getMessage()
    {
        return message;
    }

    /**
     * 消息内容
     */
    public void setMessage(String message)
    {
        this.message = message;
    }

    /**
     * 消息标记
     */
    public abstract int getFlag();

    /**
     * 数据
     */
    private String data;

    public String getData()
    {
        return data;
    }

    public void setData(String data)
    {
        this.data = data;
    }

    /**
     * No class here overrides toString, so these lines print the class name and hash code rather
     * than the message text.
     */
    public static void main(String[] args)
    {
        Message message = Message.createFailedMessage("1");
        System.out.println(message.toString());
        message = Message.createSuccessMessage("2");
        System.out.println(message.toString());

    }
}
