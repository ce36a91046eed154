package com.garrilix.walk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.walk.R;

/** Binding of R.layout.dialog_withdraw (the tip views three_bei_btn, tv_msg, iv_type are looked up by id). */
public class DialogWithdrawBinding extends SimpleBinding {
    public final View confirmButton;
    public final View closeButton;
    public final android.widget.TextView titleText;

    public DialogWithdrawBinding(@Nullable androidx.databinding.DataBindingComponent component, @NonNull View root) {
        super(component, root);
        confirmButton = find(R.id.confirm_button);
        closeButton = find(R.id.close_button);
        titleText = find(R.id.title_text);
    }
}
