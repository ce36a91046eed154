/*
 * A ThreadPoolExecutor whose only addition is that the keep-alive time is always taken in seconds;
 * all other settings pass straight to the pool.
 */
package unnamed;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** A thread pool for background tasks. */
public class TaskExecutor extends ThreadPoolExecutor {
    public TaskExecutor(int coreSize, int maxSize, long keepAliveSeconds, BlockingQueue<Runnable> queue,
                        ThreadFactory threadFactory, RejectedExecutionHandler handler) {
        // keepAliveSeconds goes with TimeUnit.SECONDS, so 30 lets threads above coreSize end after
        // 30 idle seconds.
        super(coreSize, maxSize, keepAliveSeconds, TimeUnit.SECONDS, queue, threadFactory, handler);
    }
}
