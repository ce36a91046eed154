package unnamed;

import android.view.View;

/** A binding's click listener that hands the click with its source id to the binding's {@link ClickCallback}. */
public final class ClickListenerHost implements View.OnClickListener {
    /** The bindings implement one of the two names; the default chains them, so either receives the click. */
    public interface ClickCallback {
        default void _internalCallbackOnClick(int sourceId, View view) {
            onViewClick(sourceId, view);
        }

        default void onViewClick(int sourceId, View view) {
        }
    }

    private final ClickCallback callback;
    private final int sourceId;

    public ClickListenerHost(ClickCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        callback._internalCallbackOnClick(sourceId, view);
    }
}
