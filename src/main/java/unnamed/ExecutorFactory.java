package unnamed;

/** Builds task executors: one thread per core kept alive, up to two per core under load. */
public final class ExecutorFactory {
    private static final long KEEP_ALIVE_SECONDS = 30;

    private ExecutorFactory() {
    }

    public static TaskExecutor create(LinkedQueue queue, DiscardPolicy policy, DefaultThreadFactory threadFactory) {
        int cores = Math.max(1, Runtime.getRuntime().availableProcessors());
        return new TaskExecutor(cores, cores * 2, KEEP_ALIVE_SECONDS, queue, threadFactory, policy);
    }
}
