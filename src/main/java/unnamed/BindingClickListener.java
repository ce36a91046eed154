package unnamed;

import android.view.View;

/** A binding's click listener that hands the click with its source id to a {@link Listener} or a {@link Callback}. */
public final class BindingClickListener implements View.OnClickListener {
    public interface Listener {
        void handleClick(int sourceId, View view);
    }

    public interface Callback {
        void onClick(int sourceId, View view);
    }

    private final Callback callback;
    private final int sourceId;

    public BindingClickListener(Listener listener, int sourceId) {
        this.callback = listener::handleClick;
        this.sourceId = sourceId;
    }

    public BindingClickListener(Callback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        callback.onClick(sourceId, view);
    }
}
