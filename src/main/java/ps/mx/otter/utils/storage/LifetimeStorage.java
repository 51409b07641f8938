package ps.mx.otter.utils.storage;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * 带有有效期存储介质
 *
 * @param <T> 存储数据类型
 */
public class LifetimeStorage<T>
{
    /**
     * Concurrent map allows puts from several threads without extra locking; a repeated key
     * replaces the earlier entry.
     */
    private final ConcurrentHashMap<String, LifetimeData<T>> REP = new ConcurrentHashMap<>();

    private ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    public void put(String key, LifetimeData<T> data)
    {
        REP.put(key, data);
    }
}
