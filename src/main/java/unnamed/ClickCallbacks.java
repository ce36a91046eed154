package unnamed;

import android.view.View;

/** A binding's click listener that hands the click with its source id to the binding's {@link ClickCallback}. */
public final class ClickCallbacks implements View.OnClickListener {
    public interface ClickCallback {
        void onClick(int sourceId, View view);
    }

    private final ClickCallback callback;
    private final int sourceId;

    public ClickCallbacks(ClickCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        callback.onClick(sourceId, view);
    }
}
