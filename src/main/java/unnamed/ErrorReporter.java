/*
 * Keeps one shared reporter configuration that callers read through getInstance().getConfig() and
 * can replace with setConfig.
 */
package unnamed;

/** Holds the error reporter's limits, read by {@link CrashExtraUtils}. */
public final class ErrorReporter {
    private static final ErrorReporter INSTANCE = new ErrorReporter();

    /**
     * The default limits ignore the type: at most ten reports a day, at least 60,000 ms (one
     * minute) apart.
     */
    private IReporterConfig config = new IReporterConfig() {
        @Override
        public int getDailyMax(int type) {
            return 10;
        }

        @Override
        public long getMinInterval(int type) {
            return 60_000L;
        }
    };

    private ErrorReporter() {
    }

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    public IReporterConfig getConfig() {
        return config;
    }

    public void setConfig(IReporterConfig config) {
        this.config = config;
    }
}
