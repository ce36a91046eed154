package unnamed;

/** Limits of the error reporter per report type (1 crash, 2 anr, 3 wrong, 4 xlog). */
public interface IReporterConfig {
    int getDailyMax(int type);

    long getMinInterval(int type);
}
