/*
 * Wraps one static scheduled thread pool, sized to the processor count and shared across the JVM,
 * behind three static methods: a one-shot delayed run of a ScheduleTask that returns its future,
 * and repeating runs of a Runnable with a fixed delay or at a fixed rate.
 */
package ps.mx.otter.utils.schedule;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.springframework.stereotype.Component;

@Component
public class Scheduler
{
    /**
     * CPU核心数
     */
    private static final Integer CORE_POOL_SIZE = Runtime.getRuntime().availableProcessors();

    private static final ScheduledExecutorService SCHEDULED = Executors.newScheduledThreadPool(CORE_POOL_SIZE);

    /**
     * 延时调度
     */
    public static <T, V> ScheduledFuture<T> sheduleDelayTask(ScheduleTask<T, V> task, long delay, TimeUnit timeUnit)
    {
        return SCHEDULED.schedule(task, delay, timeUnit);
    }

    public static <T, V> void scheduleTaskWithFixedDelay(Runnable task, long initialDelay, long delay, TimeUnit timeUnit)
    {
        // Delay is measured from the end of one run to the start of the next; the future is
        // discarded, so the task cannot be cancelled here.
        SCHEDULED.scheduleWithFixedDelay(task, initialDelay, delay, timeUnit);
    }

    public static <T, V> void scheduleTaskWithFixedRate(Runnable task, long initialDelay, long period,
            TimeUnit timeUnit)
    {
        // Rate is measured between start times; a run that overruns makes the next start late
        // rather than overlap it.
        SCHEDULED.scheduleAtFixedRate(task, initialDelay, period, timeUnit);
    }
}
