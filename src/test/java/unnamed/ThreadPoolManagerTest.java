/*
 * Blocks every core thread of the shared pool with tasks that wait on a latch, so the next two
 * tasks have to queue. One of the queued tasks is removed before the latch opens, and the test
 * then checks which task ran and on which thread.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The shared pool runs its tasks off the caller's thread; a task removed before it starts does not run. */
@RunWith(RobolectricTestRunner.class)
public class ThreadPoolManagerTest {

    @Test
    public void tasksRunOnThePoolAndARemovedQueuedTaskDoesNot() throws Exception {
        ThreadPoolManager.BoundedPool pool = ThreadPoolManager.getInstance().getPool();
        // One task more than the CPU count: with 4 CPUs, 5 blocking tasks are started, which the
        // test takes as enough to hold every core thread.
        int busy = DeviceInfo2.getCpuCount() + 1;
        CountDownLatch release = new CountDownLatch(1);
        CountDownLatch started = new CountDownLatch(busy);
        List<Thread> threads = new CopyOnWriteArrayList<>();
        for (int n = 0; n < busy; n++) {
            pool.execute(() -> {
                threads.add(Thread.currentThread());
                started.countDown();
                await(release);
            });
        }
        // The latch reaches zero only if all the blocking tasks run at the same time, so the pool
        // has at least that many threads busy.
        assertTrue(started.await(5, TimeUnit.SECONDS));

        // every core thread is busy: the next tasks wait in the queue
        CountDownLatch ran = new CountDownLatch(1);
        List<String> done = new CopyOnWriteArrayList<>();
        Runnable removed = () -> done.add("removed");
        pool.execute(removed);
        pool.execute(() -> {
            done.add("kept");
            ran.countDown();
        });
        // The remove has to come before the release; once the latch opens, a freed thread could
        // take the task off the queue first.
        pool.remove(removed);
        release.countDown();

        assertTrue(ran.await(5, TimeUnit.SECONDS));
        assertEquals(List.of("kept"), done);
        // The thread a pool task recorded is not the test thread, so execute never ran the task
        // inline.
        assertNotSame(Thread.currentThread(), threads.get(0));
    }

    /**
     * Waits at most 5 seconds, so a failing test cannot leave pool threads blocked forever; an
     * interrupt is restored rather than swallowed.
     */
    private static void await(CountDownLatch latch) {
        try {
            latch.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
