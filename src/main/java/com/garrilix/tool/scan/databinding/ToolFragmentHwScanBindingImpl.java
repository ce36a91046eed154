/*
 * Binds the hardware scan fragment layout to a camera view model and a click proxy. Setters and
 * LiveData change callbacks record what changed as bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits and updates only the views whose masks match.
 * Six ClickDispatcher listeners are created once in the constructor and route clicks to
 * _internalCallbackOnClick, which forwards to whatever proxy is set at click time. The included
 * result layout binding gets the same click proxy, lifecycle owner, invalidation and pending
 * check, and it is executed at the end of each pass.
 */
package com.garrilix.tool.scan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.garrilix.tool.scan.R;
import com.garrilix.tool.scan.BindingIds;

import unnamed.ClickDispatcher;

public class ToolFragmentHwScanBindingImpl extends ToolFragmentHwScanBinding implements ClickDispatcher.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The view at index 13 contains the tool_result_hw_layout include, whose binding takes
        // index 14. The 18 passed here is the total number of binding slots, indices 0 to 17.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(13, 
            new String[] {"tool_result_hw_layout"},
            new int[] {14},
            new int[] {R.layout.tool_result_hw_layout});
        // Views that have ids but no expressions get fixed indices 15 to 17, so mapBindings can
        // place them in the same array as the tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.camera, 15);
        sViewsWithIds.put(R.id.uCropView, 16);
        sViewsWithIds.put(R.id.optionLay, 17);
    }
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * This progress bar's indeterminate drawable is chosen from AppKT.isAlt() only during a full
     * invalidation pass.
     */
    @NonNull
    private final ProgressBar mboundView12;
    /**
     * This container holds the included result layout; it is shown or hidden by the view model's
     * isResultVisible value.
     */
    @NonNull
    private final ConstraintLayout mboundView13;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final ImageView mboundView3;
    @NonNull
    private final ImageView mboundView5;
    @NonNull
    private final TextView textTitle;
    @NonNull
    private final TextView textTip;
    @NonNull
    private final TextView textOption;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Each callback is a ClickDispatcher carrying a fixed source id from 1 to 6.
     * _internalCallbackOnClick switches on that id, so changing an id changes which proxy method a
     * view triggers.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    /**
     * mapBindings walks the root's view tree once and fills an array of 18 slots, indexed as in
     * sIncludes and sViewsWithIds. The private constructor then casts those slots into fields.
     */
    public ToolFragmentHwScanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ToolFragmentHwScanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots: 0, 2 and 3 hold the view model's LiveData and 1
        // holds the included binding, matching the cases in onFieldChange.
        super(bindingComponent, root, 4
            , (com.otaliastudios.cameraview.CameraView) bindings[15]
            , (android.widget.ImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.garrilix.tool.scan.databinding.ToolResultHwLayoutBinding) bindings[14]
            , (com.yalantis.ucrop.view.UCropView) bindings[16]
            );
        // Clearing the tag of each located view removes the binding tag the layout used so
        // mapBindings could find it.
        this.imageView.setTag(null);
        this.imgAnim.setTag(null);
        this.lineSuccess.setTag(null);
        this.lineAnim.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView12 = (android.widget.ProgressBar) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.textTitle = (android.widget.TextView) bindings[6];
        this.textTitle.setTag(null);
        this.textTip = (android.widget.TextView) bindings[8];
        this.textTip.setTag(null);
        this.textOption = (android.widget.TextView) bindings[9];
        this.textOption.setTag(null);
        this.tipLayout.setTag(null);
        // Registers the included result binding as contained in this one, so rebind requests from
        // it are routed through this binding.
        setContainedBinding(this.resultBinding);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickDispatcher(this, 2);
        mCallback4 = new ClickDispatcher(this, 4);
        mCallback5 = new ClickDispatcher(this, 5);
        mCallback3 = new ClickDispatcher(this, 3);
        mCallback1 = new ClickDispatcher(this, 1);
        mCallback6 = new ClickDispatcher(this, 6);
        // Only the full-invalidation bit is left set, so the first executeBindings pass sets every
        // visibility, listener and drawable.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR. Bit 0x40 is part of every mask tested in
                // executeBindings, so it alone forces every branch. The included binding is
                // invalidated too, and a rebind is scheduled.
                mDirtyFlags = 0x40L;
        }
        resultBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any recorded change bit means a pass is still due. Otherwise the answer depends on
            // the included result binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (resultBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a generic variable id to its typed setter and returns false for any other id,
        // telling the caller the variable does not belong to this layout. A value of the wrong
        // type fails with ClassCastException at the cast.
        boolean variableSet = true;
        if (BindingIds.viewModel == variableId) {
            setViewModel((com.garrilix.smzs.viewmodel.ToolCameraViewModel) variable);
        }
        else if (BindingIds.click == variableId) {
            setClickProxy((com.garrilix.smzs.hw.ui.ToolHwScanFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.smzs.viewmodel.ToolCameraViewModel ViewModel) {
        // The field is written before the dirty bit is set, so the next executeBindings, which
        // reads mViewModel after taking the bits, sees the new instance. Bit 0x10 is in all three
        // LiveData masks, so every visibility group is recomputed and its LiveData re-registered.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }
    @Override
    public void setClickProxy(@Nullable com.garrilix.smzs.hw.ui.ToolHwScanFragment.ProxyClick ClickProxy) {
        // Bit 0x20 only reaches the 0x60 mask, which hands the proxy to the included result
        // binding. The click listeners need no rebinding because they read mClickProxy on every
        // click.
        this.mClickProxy = ClickProxy;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingIds.click);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passing the owner down lets the included binding observe its own LiveData under the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        resultBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot: 0 is isResultVisible, 1 the included binding, 2
        // isBottomVisible and 3 isContentVisible, as passed to updateLiveDataRegistration.
        // Returning true tells the base class to schedule a rebind; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLiveData1((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeIncludedBinding((com.garrilix.tool.scan.databinding.ToolResultHwLayoutBinding) object, fieldId);
            case 2 :
                return onChangeLiveData2((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeLiveData3((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludedBinding(com.garrilix.tool.scan.databinding.ToolResultHwLayoutBinding IncludedBinding, int fieldId) {
        // Only a whole-object change (_all) sets bit 0x2; any other field id is ignored and
        // returns false.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 is the isBottomVisible LiveData; a change sets bit 0x4, which the 0x54 mask uses to
     * refresh lineAnim.
     */
    private boolean onChangeLiveData2(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LiveData, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 is the isContentVisible LiveData; bit 0x8 feeds the 0x58 mask, which sets four
     * visibilities.
     */
    private boolean onChangeLiveData3(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LiveData, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 0 is the isResultVisible LiveData; bit 0x1 feeds the 0x51 mask for the result
     * container.
     */
    private boolean onChangeLiveData1(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LiveData, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the pending bits under the lock. A change that arrives during this pass
        // then sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidXViewModelIsResultVisibleGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsBottomVisibleGetValue = null;
        com.garrilix.smzs.viewmodel.ToolCameraViewModel viewModel = mViewModel;
        boolean androidXViewModelIsBottomVisibleGetValue = false;
        com.garrilix.smzs.hw.ui.ToolHwScanFragment.ProxyClick clickProxy = mClickProxy;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsContentVisibleGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsResultVisibleGetValue = null;
        boolean androidXViewModelIsContentVisibleGetValue = false;
        boolean viewModelIsContentVisibleGetValue_inverse = false;
        int viewModelIsContentVisibleGetValue_inverseViewVISIBLEViewINVISIBLE = 0;
        int androidXViewModelIsBottomVisibleGetValueViewVISIBLEViewGONE = 0;
        int androidXViewModelIsContentVisibleGetValueViewVISIBLEViewGONE = 0;
        int androidXViewModelIsContentVisibleGetValueViewVISIBLEViewINVISIBLE = 0;
        int viewModelIsResultVisibleGetValueViewVISIBLEViewGONE = 0;

        // 0x5d is the union of the three LiveData masks below. Each of those masks also contains
        // 0x10 and 0x40, so a new view model or a full invalidation recomputes all three.
        if ((dirtyFlags & 0x5dL) != 0) {


            if ((dirtyFlags & 0x51L) != 0) {

                    // read viewModel != null ? viewModel.isResultVisible() : null
                    viewModelIsResultVisibleGetValue = ((viewModel != null) ? viewModel.isResultVisible() : null);
                    // Re-registering slot 0 makes the binding observe the LiveData that the
                    // current view model returns. With a null view model the LiveData is null,
                    // safeUnbox yields false, and the container becomes GONE.
                    updateLiveDataRegistration(0, viewModelIsResultVisibleGetValue);


                    // read viewModel.isResultVisible().getValue()
                    androidXViewModelIsResultVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox((viewModelIsResultVisibleGetValue != null) ? viewModelIsResultVisibleGetValue.getValue() : null);
                if((dirtyFlags & 0x51L) != 0) {
                    if(androidXViewModelIsResultVisibleGetValue) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isResultVisible().getValue()) ? View.VISIBLE : View.GONE
                    viewModelIsResultVisibleGetValueViewVISIBLEViewGONE = ((androidXViewModelIsResultVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // With isBottomVisible true, lineAnim is VISIBLE. With false, null or no view model,
            // it is GONE and takes no layout space.
            if ((dirtyFlags & 0x54L) != 0) {

                    // read viewModel != null ? viewModel.isBottomVisible() : null
                    viewModelIsBottomVisibleGetValue = ((viewModel != null) ? viewModel.isBottomVisible() : null);
                    updateLiveDataRegistration(2, viewModelIsBottomVisibleGetValue);


                    // read viewModel.isBottomVisible().getValue()
                    androidXViewModelIsBottomVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox((viewModelIsBottomVisibleGetValue != null) ? viewModelIsBottomVisibleGetValue.getValue() : null);
                if((dirtyFlags & 0x54L) != 0) {
                    if(androidXViewModelIsBottomVisibleGetValue) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isBottomVisible().getValue()) ? View.VISIBLE : View.GONE
                    androidXViewModelIsBottomVisibleGetValueViewVISIBLEViewGONE = ((androidXViewModelIsBottomVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Example: isContentVisible true gives imgAnim, textTitle and tipLayout VISIBLE and
            // lineSuccess INVISIBLE. False gives GONE, GONE, INVISIBLE and VISIBLE, so lineSuccess
            // shows opposite to the other three, and tipLayout keeps its space while hidden.
            if ((dirtyFlags & 0x58L) != 0) {

                    // read viewModel != null ? viewModel.isContentVisible() : null
                    viewModelIsContentVisibleGetValue = ((viewModel != null) ? viewModel.isContentVisible() : null);
                    updateLiveDataRegistration(3, viewModelIsContentVisibleGetValue);


                    // read viewModel.isContentVisible().getValue()
                    androidXViewModelIsContentVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox((viewModelIsContentVisibleGetValue != null) ? viewModelIsContentVisibleGetValue.getValue() : null);
                if((dirtyFlags & 0x58L) != 0) {
                    if(androidXViewModelIsContentVisibleGetValue) {
                            dirtyFlags |= 0x4000L;
                                                dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                                                dirtyFlags |= 0x20000L;
                    }
                }
                    // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isContentVisible().getValue())
                    viewModelIsContentVisibleGetValue_inverse = !androidXViewModelIsContentVisibleGetValue;
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isContentVisible().getValue()) ? View.VISIBLE : View.GONE
                    androidXViewModelIsContentVisibleGetValueViewVISIBLEViewGONE = ((androidXViewModelIsContentVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isContentVisible().getValue()) ? View.VISIBLE : View.INVISIBLE
                    androidXViewModelIsContentVisibleGetValueViewVISIBLEViewINVISIBLE = ((androidXViewModelIsContentVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                if((dirtyFlags & 0x58L) != 0) {
                    if(viewModelIsContentVisibleGetValue_inverse) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isContentVisible().getValue()) ? View.VISIBLE : View.INVISIBLE
                    viewModelIsContentVisibleGetValue_inverseViewVISIBLEViewINVISIBLE = ((viewModelIsContentVisibleGetValue_inverse) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }
        if ((dirtyFlags & 0x40L) != 0) {
            if(com.garrilix.common.app.AppKT.isAlt()) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }

        // Listeners and the progress drawable are set only on full invalidation. The callbacks are
        // final and resolve the proxy at click time, so later setter calls need not touch them.
        if ((dirtyFlags & 0x40L) != 0) {

            this.imageView.setOnClickListener(mCallback6);
            // AppKT.isAlt() selects between the two circle drawables. Because this runs only under
            // bit 0x40, a change in isAlt takes effect after the next invalidateAll.
            this.mboundView12.setIndeterminateDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView12.getContext(), com.garrilix.common.app.AppKT.isAlt() ? R.drawable.tool_progressbar_circle : R.drawable.progressbar_circle));
            this.mboundView2.setOnClickListener(mCallback1);
            this.mboundView3.setOnClickListener(mCallback2);
            this.mboundView5.setOnClickListener(mCallback3);
            this.textTip.setOnClickListener(mCallback4);
            this.textOption.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x58L) != 0) {

            this.imgAnim.setVisibility(androidXViewModelIsContentVisibleGetValueViewVISIBLEViewGONE);
            this.lineSuccess.setVisibility(viewModelIsContentVisibleGetValue_inverseViewVISIBLEViewINVISIBLE);
            this.textTitle.setVisibility(androidXViewModelIsContentVisibleGetValueViewVISIBLEViewGONE);
            this.tipLayout.setVisibility(androidXViewModelIsContentVisibleGetValueViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            this.lineAnim.setVisibility(androidXViewModelIsBottomVisibleGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            this.mboundView13.setVisibility(viewModelIsResultVisibleGetValueViewVISIBLEViewGONE);
        }
        // 0x60 covers a proxy change or a full invalidation; the included layout receives the same
        // click proxy as this one.
        if ((dirtyFlags & 0x60L) != 0) {

            this.resultBinding.setClick(clickProxy);
        }
        // The included binding is executed in the same pass, after this binding's own views are
        // set.
        executeBindingsOn(resultBinding);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mClickProxy into a local once, so the null check and the call use the
        // same reference even if the setter runs on another thread. With no proxy set, a click
        // does nothing. Ids 1 (mboundView2) and 5 (textOption) call onTap, 2 (mboundView3) and 3
        // (mboundView5) call onSwitch, 4 (textTip) calls onTip, and 6 (imageView) calls onOption.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;
                // clickProxy
                com.garrilix.smzs.hw.ui.ToolHwScanFragment.ProxyClick clickProxy = mClickProxy;



                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {




                    clickProxy.onSwitch();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // clickProxy
                com.garrilix.smzs.hw.ui.ToolHwScanFragment.ProxyClick clickProxy = mClickProxy;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;



                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {




                    clickProxy.onTip();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // clickProxy
                com.garrilix.smzs.hw.ui.ToolHwScanFragment.ProxyClick clickProxy = mClickProxy;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;



                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {




                    clickProxy.onTap();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // clickProxy
                com.garrilix.smzs.hw.ui.ToolHwScanFragment.ProxyClick clickProxy = mClickProxy;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;



                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {




                    clickProxy.onSwitch();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;
                // clickProxy
                com.garrilix.smzs.hw.ui.ToolHwScanFragment.ProxyClick clickProxy = mClickProxy;



                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {




                    clickProxy.onTap();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // clickProxy
                com.garrilix.smzs.hw.ui.ToolHwScanFragment.ProxyClick clickProxy = mClickProxy;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;



                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {




                    clickProxy.onOption();
                }
                break;
            }
        }
    }

}
