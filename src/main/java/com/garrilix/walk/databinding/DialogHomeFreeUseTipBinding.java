/*
 * Gives the free-count tip dialog typed fields for its ad container, tip text, close and confirm
 * views, found by id once in the constructor. All binding hooks do nothing and accept no
 * variables.
 */
package com.garrilix.walk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;

/** Binding of R.layout.dialog_home_free_use_tip (the free-count tip); no expressions, views by id. */
public class DialogHomeFreeUseTipBinding extends ViewDataBinding {
    public final android.widget.FrameLayout bottomAdView;
    public final android.widget.TextView freeUseTipTv;
    public final android.view.View closeIv;
    public final android.widget.TextView confirmTv;

    /**
     * Zero observable fields; a field is null if its id is absent from the inflated layout.
     */
    public DialogHomeFreeUseTipBinding(@Nullable androidx.databinding.DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        bottomAdView = root.findViewById(R.id.bottomAdView);
        freeUseTipTv = root.findViewById(R.id.freeUseTipTv);
        closeIv = root.findViewById(R.id.closeIv);
        confirmTv = root.findViewById(R.id.confirmTv);
        // Registers this binding on the root so DataBindingUtil can look it up from that view.
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Every variable id is rejected, so nothing reaches this binding through setVariable.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
