/*
 * Keeps values in a concurrent map keyed by string and removes each entry after its own lifetime
 * in milliseconds, using one scheduler thread per storage instance.
 */
package ps.mx.otter.utils.storage;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 带有有效期存储介质
 *
 * @param <T> 存储数据类型
 */
public class LifetimeStorage<T>
{
    private final ConcurrentHashMap<String, LifetimeData<T>> REP = new ConcurrentHashMap<>();

    private ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    public void put(String key, LifetimeData<T> data)
    {
        REP.put(key, data);
        // 有效期过后只移除这一条，同一key之后放入的数据按它自己的有效期保存
        executor.schedule(() -> REP.remove(key, data), data.getLifetime(), TimeUnit.MILLISECONDS);
    }

    /**
     * 取出数据，没有或已过期时为null
     */
    public T get(String key)
    {
        LifetimeData<T> data = REP.get(key);
        // An entry stays visible until its scheduled removal actually runs.
        return data == null ? null : data.getData();
    }
}
