/*
 * Holds the close and open views of the extra dialog shown on closing withdraw, found once through
 * SimpleBinding.find.
 */
package com.garrilix.walk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.walk.R;

/** Binding of R.layout.dialog_withdraw_close_extra. */
public class DialogWithdrawCloseExtraBinding extends SimpleBinding {
    public final View closeIv;
    public final View openIv;

    public DialogWithdrawCloseExtraBinding(@Nullable androidx.databinding.DataBindingComponent component, @NonNull View root) {
        super(component, root);
        closeIv = find(R.id.closeIv);
        openIv = find(R.id.openIv);
    }
}
