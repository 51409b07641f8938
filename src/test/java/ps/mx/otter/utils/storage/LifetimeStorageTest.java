/*
 * Checks that LifetimeStorage drops each entry once its own lifetime has passed, and that putting
 * a key again replaces the earlier value and lifetime.
 */
package ps.mx.otter.utils.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LifetimeStorageTest
{
    @Test
    public void entriesExpireAfterTheirOwnLifetime() throws Exception
    {
        LifetimeStorage<String> storage = new LifetimeStorage<>();
        storage.put("short", new LifetimeData<>("a", 100));
        storage.put("long", new LifetimeData<>("b", 60000));
        storage.put("renewed", new LifetimeData<>("old", 100));
        // The second put on the same key wins, and its long lifetime keeps the value after the
        // short one would have expired.
        storage.put("renewed", new LifetimeData<>("new", 60000));
        assertEquals("a", storage.get("short"));
        assertEquals("b", storage.get("long"));

        long deadline = System.currentTimeMillis() + 5000;
        // Polls instead of sleeping a fixed time, because expiry timing is not exact. The deadline
        // bounds the wait.
        while (storage.get("short") != null && System.currentTimeMillis() < deadline)
        {
            Thread.sleep(10);
        }
        assertNull(storage.get("short"));
        assertEquals("b", storage.get("long"));
        assertEquals("new", storage.get("renewed"));
        // Confirms the short entry expired before the deadline, rather than the loop ending on the
        // timeout.
        assertTrue(System.currentTimeMillis() < deadline);
    }
}
