/*
 * Callable base that holds a context object given at construction and, when an executor invokes
 * call, returns whatever the subclass's doTask produces.
 */
package ps.mx.otter.utils.schedule;

import java.util.concurrent.Callable;

public abstract class ScheduleTask<T, V> implements Callable<T>
{
    /**
     * 上下文
     */
    private V context;

    public ScheduleTask(V taskContext)
    {
        this.context = taskContext;
    }

    /**
     * 获取上下文
     */
    public V getContext()
    {
        return context;
    }

    @Override
    public T call() throws Exception
    {
        // Since doTask declares no checked exceptions, only unchecked ones escape here, reaching
        // the caller through the Future.
        return doTask();
    }

    /**
     * 业务逻辑
     */
    public abstract T doTask();
}
