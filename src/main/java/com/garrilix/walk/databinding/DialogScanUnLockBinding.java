/*
 * Keeps the scan unlock dialog's close, action and title views, found by id when the binding is
 * built. Binding hooks do nothing and no variables are accepted.
 */
package com.garrilix.walk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;

/** Binding of R.layout.dialog_scan_un_lock (the scan unlock offer); no expressions, views by id. */
public class DialogScanUnLockBinding extends ViewDataBinding {
    public final android.view.View closeButton;
    public final android.widget.TextView actionButton;
    public final android.widget.TextView titleText;

    /**
     * Zero observable fields; each view field is null if its id is not in the inflated layout.
     */
    public DialogScanUnLockBinding(@Nullable androidx.databinding.DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        closeButton = root.findViewById(R.id.closeButton);
        actionButton = root.findViewById(R.id.actionButton);
        titleText = root.findViewById(R.id.titleText);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Returns false for all ids, so callers must use the view fields directly.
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
