/*
 * Connects the camera layout to a ToolCameraViewModel and a ToolScanFragment.ProxyClick.
 * Construction maps the inflated views into fields, creates one ClickDispatcher per clickable view
 * and marks the whole binding dirty. Setters and LiveData change callbacks each OR a bit into
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * lock and updates only the views whose masks match. Five Boolean LiveData registrations drive
 * visibility, clickability and enabled state, and clicks reach onClick with the dispatcher's id,
 * which forwards them to the current ProxyClick. The included loading layout shares the view
 * model, the lifecycle owner and each rebind pass.
 */
package com.garrilix.tool.scan.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.hjq.shape.view.ShapeTextView;
import com.garrilix.smzs.viewmodel.ToolCameraViewModel;
import com.garrilix.tool.scan.BR;

import unnamed.ClickDispatcher;
import unnamed.ViewClickUtils;

/**
 * Bits of mDirtyFlags: 0x1 torchState (field 0), 0x2 scanState (1), 0x4 torchState again (2), 0x8
 * resultState (3), 0x10 previewState (4), 0x20 view model, 0x40 proxy click and 0x80 full refresh.
 * Each update mask in executeBindings is its source bit plus 0x20 and 0x80, so a new view model or
 * a full refresh reaches every view.
 */
public class ToolFragmentCameraBindingImpl extends ToolFragmentCameraBinding implements ClickDispatcher.ClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Reserves 23 binding slots, with the tool_scanning_loading include nested under root slot
        // 0 and stored at index 17.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(0, 
            new String[] {"tool_scanning_loading"},
            new int[] {17},
            new int[] {com.garrilix.tool.scan.R.layout.tool_scanning_loading});
        // Views found by resource id take slots 18 to 22, beyond the tagged views in 0 to 16 and
        // the include in 17.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.camera, 18);
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.uCropView, 19);
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.touch_outside, 20);
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.optionLay, 21);
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.tabLay, 22);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Binding of the included loading layout, read from slot 17; its invalidation, pending state,
     * lifecycle owner and execution follow this binding's.
     */
    @Nullable
    private final com.garrilix.tool.scan.databinding.ToolScanningLoadingBinding mboundView191;
    @NonNull
    private final ImageView mboundView10;
    @NonNull
    private final TextView mboundView12;
    @NonNull
    private final TextView mboundView13;
    @NonNull
    private final ImageView mboundView15;
    @NonNull
    private final TextView mboundView16;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final ImageView mboundView3;
    @NonNull
    private final ShapeTextView mboundView5;
    @NonNull
    private final ImageView mboundView6;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final TextView mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    /**
     * Scans the root into a 23-slot array using the include and id tables, then hands it on; the
     * private constructor expects every slot it casts to be filled.
     */
    public ToolFragmentCameraBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ToolFragmentCameraBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed local fields, matching ids 0 to 4 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 5
            , (com.otaliastudios.cameraview.CameraView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[14]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[22]
            , (android.widget.FrameLayout) bindings[20]
            , (com.yalantis.ucrop.view.UCropView) bindings[19]
            );
        // Clearing the tag that located each view during mapping leaves the tag free once the
        // binding holds a direct reference.
        this.layoutOne.setTag(null);
        this.layoutTwo.setTag(null);
        this.layoutThree.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView191 = (com.garrilix.tool.scan.databinding.ToolScanningLoadingBinding) bindings[17];
        // Registers the included binding as a child of this one in the base class.
        setContainedBinding(this.mboundView191);
        this.mboundView10 = (ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView15 = (ImageView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (ShapeTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.layoutFour.setTag(null);
        this.flash.setTag(null);
        // Associates this binding with the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback4 = new ClickDispatcher(this, 4);
        // Each ClickDispatcher sends clicks back to onClick with its fixed id; ids 1 to 10 must
        // match both the switch cases there and the views they are attached to in executeBindings.
        mCallback8 = new ClickDispatcher(this, 8);
        mCallback5 = new ClickDispatcher(this, 5);
        mCallback1 = new ClickDispatcher(this, 1);
        mCallback6 = new ClickDispatcher(this, 6);
        mCallback2 = new ClickDispatcher(this, 2);
        mCallback10 = new ClickDispatcher(this, 10);
        mCallback9 = new ClickDispatcher(this, 9);
        mCallback3 = new ClickDispatcher(this, 3);
        mCallback7 = new ClickDispatcher(this, 7);
        // Replaces the all-ones starting value of mDirtyFlags with the full-refresh bit, so the
        // first executeBindings reads every LiveData and attaches every listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x80 lies inside every mask in executeBindings, so one pass refreshes all views; the
            // included binding keeps separate flags and is invalidated too.
            mDirtyFlags = 0x80L;
        }
        mboundView191.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView191.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.data == variableId) {
            setViewModel((com.garrilix.smzs.viewmodel.ToolCameraViewModel) variable);
        }
        else if (BR.click == variableId) {
            setProxyClick((com.garrilix.smzs.ui.fragment.ToolScanFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.smzs.viewmodel.ToolCameraViewModel ViewModel) {
        // Bit 0x20 is in every mask, so a new view model, including null, makes the next pass
        // reread all five LiveData values and move each observer to the new instances.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    @Override
    public void setProxyClick(@Nullable com.garrilix.smzs.ui.fragment.ToolScanFragment.ProxyClick ProxyClick) {
        // Bit 0x40 lies outside mask 0xbf, so executeBindings updates no view for it. onClick
        // reads mProxyClick at click time, so the new handler applies on the next click.
        this.mProxyClick = ProxyClick;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded so the included loading layout observes its LiveData under the same lifecycle
        // owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView191.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState0((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelState1((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelState2((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelState3((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelState4((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState0(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelState, int fieldId) {
        // Only BR._all, the id a LiveData change arrives with, sets torchState's bit 0x1; any
        // other field id leaves the flags unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState1(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelState, int fieldId) {
        // Bit 0x2 feeds mask 0xa2, which drives the two scan-state views.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState2(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelState, int fieldId) {
        // Bit 0x4 feeds only the enabled state of the loading layout's root.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState3(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelState, int fieldId) {
        // Bit 0x8 feeds mask 0xa8, which drives the four layout visibilities.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState4(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelState, int fieldId) {
        // Bit 0x10 feeds mask 0xb0, which drives only mboundView5's visibility.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a change that arrives during this
            // pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so every branch in this pass uses the same view model; when it is null, every
        // LiveData below is null and every state reads as false.
        ToolCameraViewModel viewModel = mViewModel;
        boolean viewModelTorchStateNotValue = false;
        int viewModelScanStateVisibleGone = 0;
        int viewModelScanStateVisibleInvisible = 0;
        boolean viewModelTorchStateValue = false;
        int viewModelResultStateVisibleInvisible = 0;
        int viewModelResultStateVisibleGone = 0;
        int viewModelResultStateGoneVisible = 0;
        int viewModelResultStateInvisibleVisible = 0;
        int viewModelPreviewStateVisibleGone = 0;

        // 0xbf covers every bit except 0x40, so a pass triggered only by setProxyClick skips all
        // LiveData reads.
        if ((dirtyFlags & 0xbfL) != 0) {

            // Example: after setViewModel the flags hold 0x20, and 0x20 & 0xa1 is nonzero, so
            // torchState is read again and observer 0 moves to the new LiveData.
            if ((dirtyFlags & 0xa1L) != 0) {
                    // read viewModel.torchState
                    LiveData<Boolean> viewModelTorchState = (viewModel != null) ? viewModel.getTorchState() : null;
                    // Moves observer 0 to this LiveData and drops the previous one; passing null
                    // stops observation for id 0.
                    updateLiveDataRegistration(0, viewModelTorchState);

                    // read !viewModel.torchState.getValue()
                    viewModelTorchStateNotValue = !ViewDataBinding.safeUnbox((viewModelTorchState != null) ? viewModelTorchState.getValue() : null);
            }
            if ((dirtyFlags & 0xa2L) != 0) {
                    // read viewModel.scanState
                    LiveData<Boolean> viewModelScanState = (viewModel != null) ? viewModel.getScanState() : null;
                    updateLiveDataRegistration(1, viewModelScanState);

                    // safeUnbox turns a null value into false, so an unset scan state makes
                    // mboundView15 GONE and mboundView16 INVISIBLE.
                    boolean viewModelScanStateValue = ViewDataBinding.safeUnbox((viewModelScanState != null) ? viewModelScanState.getValue() : null);
                if((dirtyFlags & 0xa2L) != 0) {
                    if(viewModelScanStateValue) {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                    }
                }

                    viewModelScanStateVisibleGone = ((viewModelScanStateValue) ? (View.VISIBLE) : (View.GONE));
                    viewModelScanStateVisibleInvisible = ((viewModelScanStateValue) ? (View.VISIBLE) : (View.INVISIBLE));
            }
            if ((dirtyFlags & 0xa4L) != 0) {
                    // the torch state is registered a second time for the loading view
                    LiveData<Boolean> viewModelTorchStateLoading = (viewModel != null) ? viewModel.getTorchState() : null;
                    updateLiveDataRegistration(2, viewModelTorchStateLoading);

                    // The plain value here, not its negation, is what later sets the enabled state
                    // of the loading layout's root.
                    viewModelTorchStateValue = ViewDataBinding.safeUnbox((viewModelTorchStateLoading != null) ? viewModelTorchStateLoading.getValue() : null);
            }
            if ((dirtyFlags & 0xa8L) != 0) {
                    // read viewModel.resultState
                    LiveData<Boolean> viewModelResultState = (viewModel != null) ? viewModel.getResultState() : null;
                    updateLiveDataRegistration(3, viewModelResultState);

                    // With true: layoutOne INVISIBLE, layoutTwo VISIBLE, layoutThree VISIBLE,
                    // layoutFour GONE. False or null reverses each, giving VISIBLE, GONE,
                    // INVISIBLE and VISIBLE.
                    boolean viewModelResultStateValue = ViewDataBinding.safeUnbox((viewModelResultState != null) ? viewModelResultState.getValue() : null);
                if((dirtyFlags & 0xa8L) != 0) {
                    if(viewModelResultStateValue) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x100000L;
                    }
                }

                    viewModelResultStateVisibleInvisible = ((viewModelResultStateValue) ? (View.VISIBLE) : (View.INVISIBLE));
                    viewModelResultStateVisibleGone = ((viewModelResultStateValue) ? (View.VISIBLE) : (View.GONE));
                    viewModelResultStateGoneVisible = ((viewModelResultStateValue) ? (View.GONE) : (View.VISIBLE));
                    viewModelResultStateInvisibleVisible = ((viewModelResultStateValue) ? (View.INVISIBLE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0xb0L) != 0) {
                    // read viewModel.previewState
                    LiveData<Boolean> viewModelPreviewState = (viewModel != null) ? viewModel.getPreviewState() : null;
                    updateLiveDataRegistration(4, viewModelPreviewState);

                    // True shows mboundView5; false or null makes it GONE.
                    boolean viewModelPreviewStateValue = ViewDataBinding.safeUnbox((viewModelPreviewState != null) ? viewModelPreviewState.getValue() : null);
                if((dirtyFlags & 0xb0L) != 0) {
                    if(viewModelPreviewStateValue) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                    viewModelPreviewStateVisibleGone = ((viewModelPreviewStateValue) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // Visibilities are written under the same mask that computed them, so the local default of
        // 0 (VISIBLE) is never applied from a value that was not read.
        if ((dirtyFlags & 0xa8L) != 0) {
            this.layoutOne.setVisibility(viewModelResultStateInvisibleVisible);
            this.layoutTwo.setVisibility(viewModelResultStateVisibleGone);
            this.layoutThree.setVisibility(viewModelResultStateVisibleInvisible);
            this.layoutFour.setVisibility(viewModelResultStateGoneVisible);
        }
        // These plain listeners change only on a full refresh: the loading root sends id 4,
        // mboundView3 sends id 2 and mboundView6 sends id 3.
        if ((dirtyFlags & 0x80L) != 0) {
            this.mboundView191.getRoot().setOnClickListener(mCallback4);
            this.mboundView3.setOnClickListener(mCallback2);
            this.mboundView6.setOnClickListener(mCallback3);
        }
        // The loading root's enabled state follows the value read through registration 2.
        if ((dirtyFlags & 0xa4L) != 0) {
            ViewClickUtils.setViewEnabled(this.mboundView191.getRoot(), viewModelTorchStateValue);
        }
        // The included layout gets the view model whenever it changes or on a full refresh, since
        // mask 0xa0 contains both bits.
        if ((dirtyFlags & 0xa0L) != 0) {
            this.mboundView191.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            // setOnClick attaches the dispatcher and sets clickable to the negated torch state.
            // With torchState true these seven views stop being clickable; with false or null they
            // stay clickable.
            ViewBindingAdapter.setOnClick(this.mboundView10, mCallback7, viewModelTorchStateNotValue);
            ViewBindingAdapter.setOnClick(this.mboundView12, mCallback8, viewModelTorchStateNotValue);
            ViewBindingAdapter.setOnClick(this.mboundView13, mCallback9, viewModelTorchStateNotValue);
            ViewBindingAdapter.setOnClick(this.mboundView2, mCallback1, viewModelTorchStateNotValue);
            ViewBindingAdapter.setOnClick(this.mboundView8, mCallback5, viewModelTorchStateNotValue);
            ViewBindingAdapter.setOnClick(this.mboundView9, mCallback6, viewModelTorchStateNotValue);
            ViewBindingAdapter.setOnClick(this.flash, mCallback10, viewModelTorchStateNotValue);
        }
        if ((dirtyFlags & 0xa2L) != 0) {
            this.mboundView15.setVisibility(viewModelScanStateVisibleGone);
            this.mboundView16.setVisibility(viewModelScanStateVisibleInvisible);
        }
        if ((dirtyFlags & 0xb0L) != 0) {
            this.mboundView5.setVisibility(viewModelPreviewStateVisibleGone);
        }
        // Runs the included binding's pending updates after this binding's, so they pick up the
        // view model set just above.
        executeBindingsOn(mboundView191);
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        com.garrilix.smzs.ui.fragment.ToolScanFragment.ProxyClick proxyClick = mProxyClick;
        boolean proxyClickAndroidDatabindingViewDataBindingSafeUnboxProxyClick = false;
        boolean proxyClickAndroidDatabindingViewDataBindingSafeUnboxProxyClick1 = false;


        switch(sourceId) {
            case 1: {
                // proxyClick != null
                proxyClickAndroidDatabindingViewDataBindingSafeUnboxProxyClick = (proxyClick) != (null);
                if (proxyClickAndroidDatabindingViewDataBindingSafeUnboxProxyClick) {
                    proxyClick.torchSwitchClick();
                }
                break;
            }
            // Ids 2 and 3 come from mboundView3 and mboundView6, and both call captureClick.
            case 2: {
                // proxyClick != null
                proxyClickAndroidDatabindingViewDataBindingSafeUnboxProxyClick1 = (proxyClick) != (null);
                if (proxyClickAndroidDatabindingViewDataBindingSafeUnboxProxyClick1) {
                    proxyClick.captureClick();
                }
                break;
            }
            case 3: {
                // proxyClick != null
                proxyClickAndroidDatabindingViewDataBindingSafeUnboxProxyClick = (proxyClick) != (null);
                if (proxyClickAndroidDatabindingViewDataBindingSafeUnboxProxyClick) {
                    proxyClick.captureClick();
                }
                break;
            }
            case 4: {
                // proxyClick != null
                proxyClickAndroidDatabindingViewDataBindingSafeUnboxProxyClick1 = (proxyClick) != (null);
                if (proxyClickAndroidDatabindingViewDataBindingSafeUnboxProxyClick1) {
                    proxyClick.toString();
                }
                break;
            }
            case 5: {
                // proxyClick != null
                proxyClickAndroidDatabindingViewDataBindingSafeUnboxProxyClick = (proxyClick) != (null);
                if (proxyClickAndroidDatabindingViewDataBindingSafeUnboxProxyClick) {
                    proxyClick.updateTabState();
                }
                break;
            }
            case 6: {
                // proxyClick != null
                proxyClickAndroidDatabindingViewDataBindingSafeUnboxProxyClick1 = (proxyClick) != (null);
                if (proxyClickAndroidDatabindingViewDataBindingSafeUnboxProxyClick1) {
                    proxyClick.secondTabClick();
                }
                break;
            }
            case 7: {
                // proxyClick != null
                proxyClickAndroidDatabindingViewDataBindingSafeUnboxProxyClick = (proxyClick) != (null);
                if (proxyClickAndroidDatabindingViewDataBindingSafeUnboxProxyClick) {
                    proxyClick.albumClick();
                }
                break;
            }
            case 8: {
                // proxyClick != null
                proxyClickAndroidDatabindingViewDataBindingSafeUnboxProxyClick1 = (proxyClick) != (null);
                if (proxyClickAndroidDatabindingViewDataBindingSafeUnboxProxyClick1) {
                    proxyClick.switchCamera();
                }
                break;
            }
            case 9: {
                // proxyClick != null
                proxyClickAndroidDatabindingViewDataBindingSafeUnboxProxyClick = (proxyClick) != (null);
                if (proxyClickAndroidDatabindingViewDataBindingSafeUnboxProxyClick) {
                    proxyClick.optionTextClick();
                }
                break;
            }
            case 10: {
                // proxyClick != null
                proxyClickAndroidDatabindingViewDataBindingSafeUnboxProxyClick1 = (proxyClick) != (null);
                if (proxyClickAndroidDatabindingViewDataBindingSafeUnboxProxyClick1) {
                    proxyClick.flashClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
