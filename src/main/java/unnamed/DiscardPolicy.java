package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

/** Drops a task the executor cannot take (only after it was shut down, as its queue is unbounded). */
public class DiscardPolicy extends ThreadPoolExecutor.DiscardPolicy {
}
