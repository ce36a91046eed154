package unnamed;

import android.view.View;

/** A binding's click listener that hands the click with its source id to the binding's {@link ClickListener}. */
public final class ClickDispatcher implements View.OnClickListener {
    /** The bindings implement one of the three names; the defaults chain them, so any one receives the click. */
    public interface ClickListener {
        default void _internalCallbackOnClick(int sourceId, View view) {
            onClick(sourceId, view);
        }

        default void onClick(int sourceId, View view) {
            handleClick(sourceId, view);
        }

        default void handleClick(int sourceId, View view) {
        }
    }

    private final ClickListener listener;
    private final int sourceId;

    public ClickDispatcher(ClickListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener._internalCallbackOnClick(sourceId, view);
    }
}
