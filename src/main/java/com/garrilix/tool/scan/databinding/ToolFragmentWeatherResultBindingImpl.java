/*
 * Binds the weather-result screen's views to a ToolWeatherResultViewModel and a back-click
 * handler. Setters and LiveData change callbacks set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the lock, reads only the LiveData whose
 * bits are set (or whose view model changed, or all of them on a full refresh) and writes their
 * values into three text views. The included title bar binding is kept in step with this one: it
 * shares the lifecycle owner, is invalidated at the same time and runs its own bindings at the end
 * of each pass. Clicks on ivBack reach onViewClick, which forwards them to whichever handler is
 * current.
 */
package com.garrilix.tool.scan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.R;
import com.garrilix.tool.scan.BR;

import unnamed.ClickListenerHost;

public class ToolFragmentWeatherResultBindingImpl extends ToolFragmentWeatherResultBinding implements ClickListenerHost.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The include table is sized for the 9 binding slots: slot 0, the root, contains a
        // title_bar_white layout, and that layout's binding is stored in slot 5, which the private
        // constructor casts to TitleBarWhiteBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"title_bar_white"}, new int[]{5}, new int[]{R.layout.title_bar_white});
    }

    static {
        // These views are located by id rather than by tag: rvResult, linearLayoutCompat and flAd
        // go into slots 6, 7 and 8, which the private constructor casts to RecyclerView,
        // LinearLayoutCompat and FrameLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.rvResult, 6);

        sViewsWithIds.put(com.garrilix.tool.scan.R.id.linearLayoutCompat, 7);

        sViewsWithIds.put(com.garrilix.tool.scan.R.id.flAd, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * The listener is built once per binding and set on ivBack only when a pass carries the
     * full-refresh bit 0x40.
     */
    @Nullable
    private final android.view.View.OnClickListener ivBackAndroidViewViewOnClickListener;

    public ToolFragmentWeatherResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 9-entry array, slots 0 to 8, using view tags, the id table and the
        // include table; the private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    // dirty flag
    private long mDirtyFlags = -1L;

    private ToolFragmentWeatherResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local observable fields, ids 0 to 3, which match the cases
        // handled in onFieldChange.
        super(bindingComponent, root, 4
                , (android.widget.FrameLayout) bindings[8]
                , (com.example.library_mvvm.databinding.TitleBarWhiteBinding) bindings[5]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (com.hjq.shape.layout.ShapeLinearLayout) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[1]
        );
        // Registering the title bar as a contained binding makes its changes arrive through
        // onFieldChange with id 1.
        setContainedBinding(this.titleBar);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags are reset on the root and on the four views that this class writes to or listens
        // on, after mapBindings has used them to locate those views.
        this.rootLayout.setTag(null);
        this.ivBack.setTag(null);
        this.tvExtra.setTag(null);
        this.tvTip.setTag(null);
        this.tvWeatherTip.setTag(null);
        setRootTag(root);
        // listeners
        ivBackAndroidViewViewOnClickListener = new ClickListenerHost(this, 1);
        // Sets the full-refresh bit and schedules the first executeBindings, which applies all
        // three texts and the click listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // mDirtyFlags is read under the lock because setters and change callbacks may modify it
        // from other threads. The result is true while any bit of this binding is set or the title
        // bar has work pending.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x40 instead of OR-ing it discards the individual bits. No update is lost,
            // because every mask tested in executeBindings includes 0x40, so all three texts and
            // the listener are rewritten.
            mDirtyFlags = 0x40L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0, 2 and 3 are the LiveData registered in executeBindings, and id 1 is the title
        // bar. Each handler marks itself dirty and returns true only for BR._all. Any other id
        // returns false, and no rebind follows.
        switch (localFieldId) {
            case 0:
                return onFirstDataChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1:
                return onTitleBarChanged((com.example.library_mvvm.databinding.TitleBarWhiteBinding) object, fieldId);
            case 2:
                return onSecondDataChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3:
                return onFourthDataChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Field 0 is viewModel.tipTextLiveData. Its bit 0x1 appears only in the 0x51 mask, so a change
     * rewrites tvWeatherTip alone.
     */
    private boolean onFirstDataChanged(androidx.lifecycle.MutableLiveData<java.lang.String> Object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 is tested by no mask in executeBindings. The title bar refreshes itself through
     * executeBindingsOn.
     */
    private boolean onTitleBarChanged(com.example.library_mvvm.databinding.TitleBarWhiteBinding Object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 2 is viewModel.extraTextLiveData. Its bit 0x4 is part of the 0x54 mask, which rewrites
     * tvTip.
     */
    private boolean onSecondDataChanged(androidx.lifecycle.MutableLiveData<java.lang.String> Object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 3 is viewModel.weatherTipLiveData. Its bit 0x8 is part of the 0x58 mask, which
     * rewrites tvExtra.
     */
    private boolean onFourthDataChanged(androidx.lifecycle.MutableLiveData<java.lang.String> Object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passing the owner on gives the LiveData observed by both bindings the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for the viewModel and handler ids. Any other id changes nothing and
        // returns false, and a value of the wrong type fails in the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.garrilix.smzs.viewmodel.ToolWeatherResultViewModel) variable);
        }
        else if (BR.handler == variableId) {
            setHandler((com.garrilix.smzs.ui.fragment.ToolWeatherResultFragment.BackClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.smzs.viewmodel.ToolWeatherResultViewModel ViewModel) {
        // Bit 0x10 is part of all three text masks, so a new view model re-reads and re-registers
        // all three LiveData. A null view model removes those registrations and sets null text.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setHandler(@Nullable com.garrilix.smzs.ui.fragment.ToolWeatherResultFragment.BackClickHandler Handler) {
        // Bit 0x20 is tested by no mask in executeBindings. onViewClick reads mHandler at the
        // moment of the click, so replacing the handler needs no view update.
        this.mHandler = Handler;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared inside one lock. A change that arrives during the pass
        // sets fresh bits and triggers another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String weatherTipLiveDataGet = null;
        java.lang.String viewModelExtraTextLiveDataGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTipTextLiveData = null;
        com.garrilix.smzs.viewmodel.ToolWeatherResultViewModel viewModel = mViewModel;
        java.lang.String viewModelTipTextLiveDataGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelWeatherTipLiveData = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelExtraTextLiveData = null;

        // 0x5d is the union of the three masks below. Each mask combines one LiveData bit with
        // 0x10 (view model) and 0x40 (full refresh). For example, if flags hold only 0x4, the 0x51
        // and 0x58 tests fail and 0x54 passes, so only extraTextLiveData is read and only tvTip is
        // set.
        if ((dirtyFlags & 0x5dL) != 0) {


            if ((dirtyFlags & 0x51L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tipTextLiveData
                        viewModelTipTextLiveData = viewModel.getTipTextLiveData();
                    }
                    // Registering under id 0 moves the observer to the current LiveData, or drops
                    // it when there is no view model or the getter returns null. Later value
                    // changes then come back as onFieldChange(0, …).
                    updateLiveDataRegistration(0, viewModelTipTextLiveData);


                if (viewModelTipTextLiveData != null) {
                    // read viewModel.tipTextLiveData.getValue()
                    viewModelTipTextLiveDataGet = viewModelTipTextLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x54L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.extraTextLiveData
                        viewModelExtraTextLiveData = viewModel.getExtraTextLiveData();
                    }
                    updateLiveDataRegistration(2, viewModelExtraTextLiveData);


                if (viewModelExtraTextLiveData != null) {
                    // read viewModel.extraTextLiveData.getValue()
                    viewModelExtraTextLiveDataGet = viewModelExtraTextLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x58L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.weatherTipLiveData
                        viewModelWeatherTipLiveData = viewModel.getWeatherTipLiveData();
                    }
                    updateLiveDataRegistration(3, viewModelWeatherTipLiveData);


                if (viewModelWeatherTipLiveData != null) {
                    // read viewModel.weatherTipLiveData.getValue()
                    weatherTipLiveDataGet = viewModelWeatherTipLiveData.getValue();
                }
            }
        }
        // The listener is attached only on a full refresh and never changes afterwards, because
        // the handler is looked up when the click happens.
        if ((dirtyFlags & 0x40L) != 0) {

            this.ivBack.setOnClickListener(ivBackAndroidViewViewOnClickListener);
        }
        // tvExtra shows the value of weatherTipLiveData. A null value, or no view model, sets null
        // text.
        if ((dirtyFlags & 0x58L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvExtra, weatherTipLiveDataGet);
        }
        // tvTip shows the value of extraTextLiveData.
        if ((dirtyFlags & 0x54L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTip, viewModelExtraTextLiveDataGet);
        }
        // tvWeatherTip shows the value of tipTextLiveData.
        if ((dirtyFlags & 0x51L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWeatherTip, viewModelTipTextLiveDataGet);
        }
        // The included title bar runs its pending bindings after this layout's own texts are set.
        executeBindingsOn(titleBar);
    }
    // callback impls
    @Override
    public final void onViewClick(int callbackArg_0, android.view.View callbackArg_1) {
        // localize variables for thread safety
        // handler
        com.garrilix.smzs.ui.fragment.ToolWeatherResultFragment.BackClickHandler handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;

        // mHandler is copied into a local once, so a concurrent setHandler cannot change it
        // between the null test and the call. Both callback arguments are ignored, and a null
        // handler makes the click do nothing.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {

            handler.onBack();
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.tipTextLiveData
        flag 1 (0x2L): titleBar
        flag 2 (0x4L): viewModel.extraTextLiveData
        flag 3 (0x8L): viewModel.weatherTipLiveData
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): handler
        flag 6 (0x40L): null
    flag mapping end*/
}
