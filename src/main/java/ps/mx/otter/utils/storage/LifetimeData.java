/*
 * Immutable pair of a value and the time it stays valid, in milliseconds, as stored in
 * LifetimeStorage.
 */
package ps.mx.otter.utils.storage;

/**
 * 带有有效期的数据
 *
 * @param <T> 存储数据类型
 */
public class LifetimeData<T>
{
    private final T data;

    /**
     * 有效期，毫秒
     */
    private final long lifetime;

    public LifetimeData(T data, long lifetime)
    {
        this.data = data;
        this.lifetime = lifetime;
    }

    public T getData()
    {
        return data;
    }

    public long getLifetime()
    {
        return lifetime;
    }
}
