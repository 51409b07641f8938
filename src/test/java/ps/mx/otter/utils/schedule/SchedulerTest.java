/*
 * Checks Scheduler. A delayed ScheduleTask runs after its delay and its future yields doTask's
 * value. Fixed-delay and fixed-rate tasks repeat until their latches count down.
 */
package ps.mx.otter.utils.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class SchedulerTest
{
    @Test
    public void delayedTaskHandsBackItsValue() throws Exception
    {
        long start = System.nanoTime();
        // The constructor argument becomes the context that doTask reads through getContext.
        ScheduleTask<String, String> task = new ScheduleTask<String, String>("otter")
        {
            @Override
            public String doTask()
            {
                return getContext().toUpperCase();
            }
        };
        // get waits at most five seconds, so a task that never runs fails the test instead of
        // hanging it.
        assertEquals("OTTER", Scheduler.sheduleDelayTask(task, 50, TimeUnit.MILLISECONDS).get(5, TimeUnit.SECONDS));
        // nanoTime measures elapsed time unaffected by wall-clock changes.
        assertTrue(System.nanoTime() - start >= TimeUnit.MILLISECONDS.toNanos(50));
    }

    @Test
    public void repeatsAtFixedDelayAndFixedRate() throws Exception
    {
        CountDownLatch delayed = new CountDownLatch(3);
        CountDownLatch rated = new CountDownLatch(3);
        // Both tasks start at once and repeat every 10 ms, and three runs each are enough. Neither
        // task is cancelled here.
        Scheduler.scheduleTaskWithFixedDelay(delayed::countDown, 0, 10, TimeUnit.MILLISECONDS);
        Scheduler.scheduleTaskWithFixedRate(rated::countDown, 0, 10, TimeUnit.MILLISECONDS);
        assertTrue(delayed.await(5, TimeUnit.SECONDS));
        assertTrue(rated.await(5, TimeUnit.SECONDS));
    }
}
