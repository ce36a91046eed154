package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Names the executor's threads and makes them daemon threads, so they never keep the process alive. */
public class DefaultThreadFactory implements ThreadFactory {
    private final AtomicInteger count = new AtomicInteger();

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(r, "task-" + count.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    }
}
