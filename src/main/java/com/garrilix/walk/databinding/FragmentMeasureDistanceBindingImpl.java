/*
 * Turns the measuring page's layout into typed views and wires their clicks to a
 * MeasureDistanceFragment.ClickHandler. A static table gives each of 18 view ids a slot from 1 to
 * 18. mapBindings fills a 19-slot array with the root in slot 0, and the private constructor casts
 * each slot to the superclass argument in the same position. setFragmentHandler stores the handler
 * and requests a rebind. executeBindings then installs or clears six listeners from the handler it
 * reads at that moment.
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.jxjb.home.fragment.MeasureDistanceFragment;
import com.garrilix.walk.R;

/** Binds R.layout.fragment_measure_distance; the click handler's actions go to the back, height, mode, tutorial and next views. */
public class FragmentMeasureDistanceBindingImpl extends FragmentMeasureDistanceBinding {

    /**
     * One table shared by all instances. Its slot numbers must match the b[] indexes cast in the
     * constructor; reordering one without the other hands views to the wrong parameters or fails a
     * cast.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        int[] ids = {R.id.tv_camera_angle, R.id.iv_aim, R.id.camera_view, R.id.fl_translucent, R.id.iv_back,
                R.id.tv_hint, R.id.btn_bottom, R.id.camera_container, R.id.line_view, R.id.btn_top, R.id.tv_distance,
                R.id.tv_unit, R.id.btn_next, R.id.shape_bg, R.id.tv_user_height, R.id.tv_result_distance,
                R.id.tv_tutorial, R.id.tv_target_height};
        // i + 1 because slot 0 is the root. For example, tv_camera_angle gets slot 1 and
        // tv_target_height gets slot 18.
        for (int i = 0; i < ids.length; i++) sViewsWithIds.put(ids[i], i + 1);
    }

    /**
     * The iv_back view from slot 5, the same object passed to the superclass as its ImageView
     * argument; kept for the back listener.
     */
    private final View backView;
    /**
     * A single bit, where any non-zero value means a pass is due. It starts set so the first pass
     * sets the listeners, or clears them while no handler is set.
     */
    private long mDirtyFlags = 0x1L;

    public FragmentMeasureDistanceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots: the root plus the 18 mapped ids. No include info is passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }

    private FragmentMeasureDistanceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] b) {
        super(bindingComponent, root, 0, (android.widget.TextView) b[1], (com.hjq.shape.view.ShapeImageView) b[2],
                (com.otaliastudios.cameraview.CameraView) b[3], (android.widget.FrameLayout) b[4],
                (android.widget.ImageView) b[5], (android.widget.TextView) b[6], (com.hjq.shape.view.ShapeTextView) b[7],
                (android.widget.FrameLayout) b[8], (com.hjq.shape.view.ShapeView) b[9],
                (com.hjq.shape.view.ShapeTextView) b[10], (android.widget.TextView) b[11], (android.widget.TextView) b[12],
                (com.hjq.shape.view.ShapeTextView) b[13], (com.hjq.shape.layout.ShapeLinearLayout) b[14],
                (android.widget.TextView) b[15], (android.widget.TextView) b[16], (com.hjq.shape.view.ShapeTextView) b[17],
                (android.widget.TextView) b[18]);
        backView = (View) b[5];
        ((View) b[0]).setTag(null);
        setRootTag(root);
        // Requests the first pass; with no handler yet, every listener is set to null.
        invalidateAll();
    }

    @Override
    public void setFragmentHandler(@Nullable MeasureDistanceFragment.ClickHandler fragmentHandler) {
        this.fragmentHandler = fragmentHandler;
        // Sets the only bit; the handler is read again when the pass runs.
        synchronized (this) { mDirtyFlags |= 0x1L; }
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No id is accepted, so the handler can be set only through setFragmentHandler.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 0x1L; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the bit without reading it, because every listener is rebuilt in full on each
        // pass.
        synchronized (this) { mDirtyFlags = 0; }
        // Read into a final local, so the lambdas call the handler present at this pass. A later
        // setFragmentHandler takes effect only after the next rebind.
        final MeasureDistanceFragment.ClickHandler h = fragmentHandler;
        backView.setOnClickListener(h == null ? null : v -> h.onBackClick());
        tvUserHeight.setOnClickListener(h == null ? null : v -> h.onModifyHeightClick());
        // btnBottom passes 0 and btnTop passes 1 to the same onHeightChanged callback.
        btnBottom.setOnClickListener(h == null ? null : v -> h.onHeightChanged(0));
        btnTop.setOnClickListener(h == null ? null : v -> h.onHeightChanged(1));
        tvTutorial.setOnClickListener(h == null ? null : v -> h.onTutorialClick());
        saveButton.setOnClickListener(h == null ? null : v -> h.onNextClick());
    }
}
