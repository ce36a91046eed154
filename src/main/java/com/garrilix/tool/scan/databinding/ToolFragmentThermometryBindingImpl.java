/*
 * Concrete binding for tool_fragment_thermometry that pushes two view-model LiveData values into
 * views and routes two clicks to the handler. Setters and LiveData change callbacks OR bits into
 * mDirtyFlags and request a rebind. executeBindings takes and clears the flags under the lock,
 * then updates only the views whose masks overlap them. The bits are 0x1 for a buttonVisible
 * change, 0x2 for a loadingText change, 0x4 when the view model is set, 0x8 when the handler is
 * set, and 0x10 for full invalidation.
 */
package com.garrilix.tool.scan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.tool.scan.BR;
import com.garrilix.tool.scan.R;

public class ToolFragmentThermometryBindingImpl extends ToolFragmentThermometryBinding implements unnamed.ClickListenerHost.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the camera is looked up by id, into slot 5; mapBindings fills slots 0 to 4 with the
        // other views this binding touches.
        sViewsWithIds.put(R.id.camera, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Clickable container whose clicks arrive as sourceId 1 and call onStartClick.
     */
    @NonNull
    private final com.hjq.shape.layout.ShapeLinearLayout mboundView1;
    /**
     * Receives the value of viewModel.loadingText.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Clickable image whose clicks arrive as sourceId 2 and call onBackClick.
     */
    @NonNull
    private final android.widget.ImageView mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public ToolFragmentThermometryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ToolFragmentThermometryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of 2 reserves observer slots 0 and 1 for buttonVisible and loadingText, matching
        // the two cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[2]
            , (com.otaliastudios.cameraview.CameraView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Each bound view's tag is reset to null after lookup, and setRootTag then records this
        // binding on the root view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.hjq.shape.layout.ShapeLinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.overlayImage.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new unnamed.ClickListenerHost(this, 1);
        mCallback4 = new unnamed.ClickListenerHost(this, 2);
        // Sets 0x10, which overlaps all three masks in executeBindings, so the first pass reads
        // both LiveData and installs the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids other than viewModel and handler leave variableSet false, telling the caller this
        // binding has no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((com.garrilix.smzs.viewmodel.ToolThermometryViewModel) variable);
        }
        else if (BR.handler == variableId) {
            setHandler((com.garrilix.smzs.dw.ToolThermometryFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.smzs.viewmodel.ToolThermometryViewModel Viewmodel) {
        this.mViewModel = Viewmodel;
        synchronized(this) {
            // Bit 0x4 is in both masks 0x15 and 0x16, so a new view model makes the next pass read
            // and observe both LiveData again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setHandler(@Nullable com.garrilix.smzs.dw.ToolThermometryFragment.ProxyClick Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x8 appears in no mask in executeBindings, because the handler is read only when
            // a click arrives.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 for buttonVisible and 1
        // for loadingText.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelButtonVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelLoadingText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelButtonVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelButtonVisible, int fieldId) {
        // Only a whole-value change marks the field dirty; any other fieldId returns false and
        // leads to no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLoadingText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so changes that arrive during this pass
        // set fresh bits and cause another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelButtonVisible = null;
        int viewModelButtonVisibleViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLoadingText = null;
        java.lang.Boolean viewModelButtonVisibleGetValue = null;
        boolean viewModelButtonVisibleUnboxed = false;
        com.garrilix.smzs.viewmodel.ToolThermometryViewModel viewModel = mViewModel;
        java.lang.String viewModelLoadingTextGetValue = null;

        // 0x17 is 0x10, 0x4, 0x2 and 0x1 combined; if none of them is set, no LiveData is read at
        // all.
        if ((dirtyFlags & 0x17L) != 0) {

            // 0x15 covers full invalidation, a new view model or a buttonVisible change; for
            // example, a dirty value of 0x2 alone fails this test and the overlay keeps its
            // visibility.
            if ((dirtyFlags & 0x15L) != 0) {

                if (viewModel != null) {
                    // read viewModel.buttonVisible
                    viewModelButtonVisible = viewModel.getButtonVisible();
                }
                // Registering on every pass keeps observer slot 0 on whatever LiveData the current
                // view model returns, including null when there is no view model.
                updateLiveDataRegistration(0, viewModelButtonVisible);


                if (viewModelButtonVisible != null) {
                    // read viewModel.buttonVisible.getValue()
                    viewModelButtonVisibleGetValue = viewModelButtonVisible.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.buttonVisible.getValue())
                viewModelButtonVisibleUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelButtonVisibleGetValue);
                if((dirtyFlags & 0x15L) != 0) {
                    if(viewModelButtonVisibleUnboxed) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.buttonVisible.getValue()) ? View.VISIBLE : View.GONE
                viewModelButtonVisibleViewVISIBLEViewGONE = ((viewModelButtonVisibleUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x16 applies the same rule to the loading text: full invalidation, a new view model,
            // or a loadingText change.
            if ((dirtyFlags & 0x16L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loadingText
                    viewModelLoadingText = viewModel.getLoadingText();
                }
                // Keeps observer slot 1 on the current view model's loadingText LiveData.
                updateLiveDataRegistration(1, viewModelLoadingText);


                if (viewModelLoadingText != null) {
                    // read viewModel.loadingText.getValue()
                    viewModelLoadingTextGetValue = viewModelLoadingText.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // safeUnbox turns a null value into false, so the overlay stays GONE until
            // buttonVisible holds true.
            this.overlayImage.setVisibility(viewModelButtonVisibleViewVISIBLEViewGONE);
        }
        // Listeners are set only on full invalidation; they never need resetting because they read
        // mHandler at click time.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView1.setOnClickListener(mCallback3);
            this.mboundView4.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // A null value, from a missing view model or an unset LiveData, is passed to setText
            // unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelLoadingTextGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Case 1 comes from the container mboundView1 and case 2 from the image mboundView4,
        // following the ids given to ClickListenerHost.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.garrilix.smzs.dw.ToolThermometryFragment.ProxyClick handler = mHandler;



                handlerJavaLangObjectNull = (handler) != (null);
                // Without a handler the start click is ignored.
                if (handlerJavaLangObjectNull) {



                    handler.onStartClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.garrilix.smzs.dw.ToolThermometryFragment.ProxyClick handler = mHandler;



                handlerJavaLangObjectNull = (handler) != (null);
                // Without a handler the back click is ignored.
                if (handlerJavaLangObjectNull) {



                    handler.onBackClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
