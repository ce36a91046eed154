/*
 * Exposes the withdraw-result dialog's animation, two buttons and countdown text through
 * SimpleBinding.find, one lookup per id in the constructor.
 */
package com.garrilix.walk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.walk.R;

/** Binding of R.layout.dialog_red_ad_withdraw_result. */
public class DialogRedAdWithdrawResultBinding extends SimpleBinding {
    /**
     * Typed as LottieAnimationView, so callers can drive the animation without a cast.
     */
    public final com.airbnb.lottie.LottieAnimationView animation;
    public final View primaryBtn;
    public final View secondaryBtn;
    public final android.widget.TextView countdownTv;

    public DialogRedAdWithdrawResultBinding(@Nullable androidx.databinding.DataBindingComponent component, @NonNull View root) {
        super(component, root);
        animation = find(R.id.animation);
        primaryBtn = find(R.id.primary_btn);
        secondaryBtn = find(R.id.secondary_btn);
        countdownTv = find(R.id.countdown_tv);
    }
}
