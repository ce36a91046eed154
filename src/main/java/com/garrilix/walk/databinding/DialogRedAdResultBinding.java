/*
 * Gives typed access to the red-ad result dialog's six views through SimpleBinding.find, called
 * once per id after the superclass is built.
 */
package com.garrilix.walk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.walk.R;

/** Binding of R.layout.dialog_red_ad_result. */
public class DialogRedAdResultBinding extends SimpleBinding {
    /**
     * Plain View type: enough for listeners and visibility, but callers need a cast for anything
     * more specific.
     */
    public final View startAdTv;
    public final View primaryBtn;
    public final View secondaryBtn;
    public final android.widget.ImageView centerImage;
    public final android.widget.ImageView topImage;
    public final android.widget.TextView countdownTv;

    public DialogRedAdResultBinding(@Nullable androidx.databinding.DataBindingComponent component, @NonNull View root) {
        // find is inherited, so the superclass must be set up before any lookup.
        super(component, root);
        startAdTv = find(R.id.start_ad_tv);
        primaryBtn = find(R.id.primary_btn);
        secondaryBtn = find(R.id.secondary_btn);
        centerImage = find(R.id.center_image);
        topImage = find(R.id.top_image);
        countdownTv = find(R.id.countdown_tv);
    }
}
