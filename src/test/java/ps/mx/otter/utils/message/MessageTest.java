/*
 * Checks the Message factories: success carries flag 0 and a success text, and failure carries
 * flag 1 and a failure text. The two-argument success form also stores data.
 */
package ps.mx.otter.utils.message;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MessageTest
{
    @Test
    public void factoriesSetFlagTextAndData()
    {
        Message success = Message.createSuccessMessage();
        assertEquals(0, success.getFlag());
        assertEquals("操作成功", success.getMessage());

        Message failed = Message.createFailedMessage();
        assertEquals(1, failed.getFlag());
        assertEquals("操作失败", failed.getMessage());

        // The second argument comes back as the data.
        Message withData = Message.createSuccessMessage("ok", "{}");
        assertEquals(0, withData.getFlag());
        assertEquals("{}", withData.getData());
    }
}
