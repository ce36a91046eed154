package unnamed;

import java.util.concurrent.LinkedBlockingQueue;

/** Unbounded FIFO work queue of a {@link TaskExecutor}. */
public class LinkedQueue extends LinkedBlockingQueue<Runnable> {
}
