package unnamed;

/**
 * Always returns zero.
 */
public final class ZeroUtils {
  /**
   * Always returns zero.
   */
  public static int zeroValue(ZeroInput value) {
    return 0;
  }
}
