/*
 * Looks up the final pass/fail dialog's ad container, countdown text and skip view once from the
 * root and holds the click handler used by the skip view.
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.dialog.FinalPassFailDialog;

/** Binding of dialog_final_pass_fail. */
public class DialogFinalPassFailBinding extends AnswerViewBinding {
    public final FrameLayout adContainer;
    public final TextView tvCountDown;
    public final View tvSkip;
    private FinalPassFailDialog.ClickHandler clickProxy;

    public DialogFinalPassFailBinding(DataBindingComponent component, View root) {
        super(component, root);
        adContainer = find(R.id.ad_container);
        tvCountDown = find(R.id.tv_count_down);
        tvSkip = find(R.id.tv_skip);
    }

    public FinalPassFailDialog.ClickHandler getClickProxy() {
        return clickProxy;
    }

    /** The skip button calls clickProxy.skipCountDown(). */
    public void setClickProxy(FinalPassFailDialog.ClickHandler clickProxy) {
        this.clickProxy = clickProxy;
        // A null handler clears the listener. The lambda captures the handler passed in rather
        // than the field, so changing the handler takes another setClickProxy call.
        tvSkip.setOnClickListener(clickProxy == null ? null : v -> clickProxy.skipCountDown());
    }
}
