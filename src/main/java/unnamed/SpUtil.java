package unnamed;

/** Another name of the app's settings store, {@link SpUtils} (same keys). */
public class SpUtil extends SpUtils {
}
