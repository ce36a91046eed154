/*
 * Keeps direct references to the offer dialog's ad container, claim, watch-ad, auto-finish and
 * timer views, found once by id in the constructor. Every data-binding hook is inert: it takes no
 * variables, reports no pending work and ignores field changes.
 */
package com.garrilix.walk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;

/** Binding of R.layout.dialog_home_free_use (the new-user free-use offer); no expressions, views by id. */
public class DialogHomeFreeUseBinding extends ViewDataBinding {
    public final android.widget.FrameLayout flAd;
    public final android.widget.TextView tvClaimNow;
    public final android.view.View llWatchAd;
    public final android.widget.TextView tvAutoFinish;
    public final android.widget.TextView tvTimer;

    /**
     * Zero observable fields. findViewById returns null for an id absent from the inflated layout,
     * so such a field would be null.
     */
    public DialogHomeFreeUseBinding(@Nullable androidx.databinding.DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        flAd = root.findViewById(R.id.flAd);
        tvClaimNow = root.findViewById(R.id.tvClaimNow);
        llWatchAd = root.findViewById(R.id.llWatchAd);
        tvAutoFinish = root.findViewById(R.id.tvAutoFinish);
        tvTimer = root.findViewById(R.id.tvTimer);
        // setRootTag lets DataBindingUtil find this binding again from the root view.
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Returns false for every id, so any layout variable is reported as unknown.
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, matching the empty executeBindings.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
