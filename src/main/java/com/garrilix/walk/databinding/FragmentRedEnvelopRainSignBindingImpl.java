/*
 * Maps 20 view ids of the red-envelope sign layout to slots 1 to 20 in a static table. mapBindings
 * fills a 21-slot array, and each slot is passed, cast to its view type, to the superclass
 * constructor in slot order. There are no variables or observed fields: each binding hook returns
 * false or does nothing, and the constructor requests no rebind.
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.walk.R;

/** Binds R.layout.fragment_red_envelop_rain_sign: views only, no variables. */
public class FragmentRedEnvelopRainSignBindingImpl extends FragmentRedEnvelopRainSignBinding {

    /**
     * Slots must line up with the b[] indexes in the constructor. For example, avatar_iv is slot 1
     * and b[1], and extra_tv is slot 20 and b[20].
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        int[] ids = {R.id.avatar_iv, R.id.close_iv, R.id.ensure_tv, R.id.sign_icon_iv, R.id.sign_days_tv,
                R.id.result_avatar_iv, R.id.coin_iv, R.id.arrow_iv, R.id.reward_tv, R.id.title_tv, R.id.coin_count_tv,
                R.id.bg_iv, R.id.number_flip_view, R.id.money_tv, R.id.tip_desc_tv, R.id.sign_container,
                R.id.dialog_root, R.id.decor_iv, R.id.tip_tv, R.id.extra_tv};
        // i + 1 leaves slot 0 for the root.
        for (int i = 0; i < ids.length; i++) sViewsWithIds.put(ids[i], i + 1);
    }

    public FragmentRedEnvelopRainSignBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots: the root plus 20 ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }

    private FragmentRedEnvelopRainSignBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] b) {
        // Zero local fields, since nothing is observed. b[13] is cast to NumberFlipView and b[16]
        // and b[17] to ConstraintLayout, so number_flip_view, sign_container and dialog_root must
        // be of those types or the cast throws ClassCastException.
        super(bindingComponent, root, 0, (com.garrilix.common.widget.RoundedImageView) b[1], (android.widget.ImageView) b[2],
                (com.hjq.shape.view.ShapeTextView) b[3], (android.widget.ImageView) b[4], (android.widget.TextView) b[5],
                (com.garrilix.common.widget.RoundedImageView) b[6], (android.widget.ImageView) b[7],
                (android.widget.ImageView) b[8], (android.widget.TextView) b[9], (android.widget.TextView) b[10],
                (android.widget.TextView) b[11], (android.widget.ImageView) b[12],
                (com.garrilix.common.widget.NumberFlipView) b[13], (android.widget.TextView) b[14],
                (android.widget.TextView) b[15], (androidx.constraintlayout.widget.ConstraintLayout) b[16],
                (androidx.constraintlayout.widget.ConstraintLayout) b[17], (android.widget.ImageView) b[18],
                (android.widget.TextView) b[19], (android.widget.TextView) b[20]);
        ((View) b[0]).setTag(null);
        // Lets DataBindingUtil recover this binding from the root view.
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // All ids are rejected; the layout declares nothing to set.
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
        // Reports no pending work at any time, which matches the empty executeBindings.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
