package unnamed;

import android.view.View;

/** A binding's click listener that hands the click with its source id to the binding's {@link ClickHandler}. */
public final class ClickCallback implements View.OnClickListener {
    public interface ClickHandler {
        void onClick(int sourceId, View view);
    }

    private final ClickHandler handler;
    private final int sourceId;

    public ClickCallback(ClickHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        handler.onClick(sourceId, view);
    }
}
