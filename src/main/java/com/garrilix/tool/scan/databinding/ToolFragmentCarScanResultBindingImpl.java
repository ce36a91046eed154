/*
 * Binds the car-scan result layout to a ToolScanResultViewModel. Five LiveData strings (scan mode,
 * week name, month name, month and week) are observed and written into four plain text views and
 * the save button, and taps on the save and go-pose buttons go to the ClickProxy. Setters and
 * LiveData callbacks OR bits into mDirtyFlags and request a rebind. executeBindings takes and
 * clears those bits under the lock, re-fetches and re-registers only the LiveData whose masks
 * match, then sets only the affected texts. The included title bar is invalidated, given the
 * lifecycle owner and executed with this binding.
 */
package com.garrilix.tool.scan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.R;
import com.garrilix.tool.scan.BindingIds;

import unnamed.ClickDispatcher;

public class ToolFragmentCarScanResultBindingImpl extends ToolFragmentCarScanResultBinding implements ClickDispatcher.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Fourteen slots: 0 is the root, 1 to 6 are the views with expressions, 7 is the included
        // title bar and 8 to 13 are the id-only views from sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0
            , new String[] {"title_bar_transparent_black"}
            , new int[] {7}
            , new int[] {R.layout.title_bar_transparent_black});
        // Id-only views mapped to their slots, e.g. flAd to 12 and guideline2 to 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.flTranslucent, 8);
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.ivFood, 9);
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.textView15, 10);
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.textView3, 11);
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.flAd, 12);
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.guideline2, 13);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * mboundView1 to 4 are reached only through their slots. executeBindings fills them with the
     * week name, month name, month and week texts respectively.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * Built once in the constructor and attached only when the rebind-everything bit 0x100 is set.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback30;
    @Nullable
    private final android.view.View.OnClickListener mCallback29;

    public ToolFragmentCarScanResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an Object[14] from the root's view tree; the private constructor
        // unpacks it by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ToolFragmentCarScanResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 observed slots, matching cases 0 to 5 of onFieldChange. Following the base
        // constructor's order, tvGoPose is slot 6 and tvSave is slot 5.
        super(bindingComponent, root, 6
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (com.example.library_mvvm.databinding.TitleBarTransparentBlackBinding) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (com.hjq.shape.view.ShapeTextView) bindings[6]
            , (com.hjq.shape.view.ShapeTextView) bindings[5]
            );
        // Ties the title bar's invalidation and execution to this binding.
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvGoPose.setTag(null);
        this.tvSave.setTag(null);
        setRootTag(root);
        // listeners
        mCallback30 = new ClickDispatcher(this, 2);
        mCallback29 = new ClickDispatcher(this, 1);
        // The first pass then attaches listeners and reads all five texts; this replaces the
        // all-ones starting value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 on its own is in every mask of executeBindings, so it forces a full pass
                // without the other bits.
                mDirtyFlags = 0x100L;
        }
        includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending title bar rebind also counts, since executeBindings runs it.
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any other id, so the caller can tell the variable was ignored.
        if (BindingIds.viewModel == variableId) {
            setViewModel((com.garrilix.smzs.viewmodel.ToolScanResultViewModel) variable);
        }
        else if (BindingIds.click == variableId) {
            setClick((com.garrilix.smzs.ui.fragment.ToolCarScanResultFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.smzs.viewmodel.ToolScanResultViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Example: from clean flags this leaves 0x40, which is in all five field masks (0x141,
            // 0x144, 0x148, 0x150, 0x160) but not 0x100. Every LiveData is re-fetched from the new
            // model, while the click listeners stay attached.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.garrilix.smzs.ui.fragment.ToolCarScanResultFragment.ClickProxy ClickActions) {
        this.mClick = ClickActions;
        synchronized(this) {
            // Bit 0x80 is in no mask, because the listeners read mClick at tap time.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BindingIds.click);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots: 0 scan mode, 1 title bar, 2 month name, 3 week, 4 week name, 5 month. The
        // handlers OR in 0x1, 0x2, 0x4, 0x8, 0x10 and 0x20 respectively.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTextScanMode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeIncludeTitle((com.example.library_mvvm.databinding.TitleBarTransparentBlackBinding) object, fieldId);
            case 2 :
                return onChangeViewModelTextMonthName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelTextWeek((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelTextWeekName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelTextMonth((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTextScanMode(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTextScanMode, int fieldId) {
        // Only a whole-object change (BindingIds.all) marks the text dirty. Other field ids return
        // false and cause no rebind.
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.example.library_mvvm.databinding.TitleBarTransparentBlackBinding IncludeTitle, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                // Bit 0x2 is in no mask; the title bar is refreshed by
                // executeBindingsOn(includeTitle) at the end of each pass.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTextMonthName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTextMonthName, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTextWeek(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTextWeek, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTextWeekName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTextWeekName, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTextMonth(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTextMonth, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes that arrive during the pass set fresh
            // bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTextScanMode = null;
        java.lang.String viewModelTextMonthName = null;
        java.lang.String viewModelTextWeek = null;
        java.lang.String viewModelTextWeekName = null;
        java.lang.String viewModelTextMonth = null;
        com.garrilix.smzs.viewmodel.ToolScanResultViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTextScanMode1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTextMonthName1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTextWeek1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTextWeekName1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTextMonth1 = null;

        // 0x17d is the union of the five field masks; it leaves out title bar 0x2 and click 0x80.
        if ((dirtyFlags & 0x17dL) != 0) {


                // Each inner mask is rebind-all 0x100, viewModel 0x40 and one field bit. Example:
                // a week change sets 0x8, only the 0x148 block runs, and only mboundView4 is
                // rewritten.
                if ((dirtyFlags & 0x141L) != 0) {
                    if (viewModel != null) {
                        viewModelTextScanMode1 = viewModel.getTextScanMode();
                    }
                    // Called even with null; the slot 0 registration is then dropped, so an old
                    // model's LiveData stops triggering rebinds.
                    updateLiveDataRegistration(0, viewModelTextScanMode1);


                    // A null model or null LiveData leaves the string null, and the view is set to
                    // null text.
                    if (viewModelTextScanMode1 != null) {
                        viewModelTextScanMode = viewModelTextScanMode1.getValue();
                    }
                }
                if ((dirtyFlags & 0x144L) != 0) {

                        if (viewModel != null) {
                            viewModelTextMonthName1 = viewModel.getTextMonthName();
                        }
                        updateLiveDataRegistration(2, viewModelTextMonthName1);


                        if (viewModelTextMonthName1 != null) {
                            viewModelTextMonthName = viewModelTextMonthName1.getValue();
                        }
                }
                if ((dirtyFlags & 0x148L) != 0) {

                        if (viewModel != null) {
                            viewModelTextWeek1 = viewModel.getTextWeek();
                        }
                        updateLiveDataRegistration(3, viewModelTextWeek1);


                        if (viewModelTextWeek1 != null) {
                            viewModelTextWeek = viewModelTextWeek1.getValue();
                        }
                }
                if ((dirtyFlags & 0x150L) != 0) {

                        if (viewModel != null) {
                            viewModelTextWeekName1 = viewModel.getTextWeekName();
                        }
                        updateLiveDataRegistration(4, viewModelTextWeekName1);


                        if (viewModelTextWeekName1 != null) {
                            viewModelTextWeekName = viewModelTextWeekName1.getValue();
                        }
                }
                if ((dirtyFlags & 0x160L) != 0) {

                        if (viewModel != null) {
                            viewModelTextMonth1 = viewModel.getTextMonth();
                        }
                        updateLiveDataRegistration(5, viewModelTextMonth1);


                        if (viewModelTextMonth1 != null) {
                            viewModelTextMonth = viewModelTextMonth1.getValue();
                        }
                }
        }
        // Each setText uses the same mask as its fetch block above, so a text is written only in a
        // pass where its value was just read; otherwise the local would still be null.
        if ((dirtyFlags & 0x150L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelTextWeekName);
        }
        if ((dirtyFlags & 0x144L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelTextMonthName);
        }
        if ((dirtyFlags & 0x160L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelTextMonth);
        }
        if ((dirtyFlags & 0x148L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelTextWeek);
        }
        // Only a full rebind attaches listeners, which happens on the first pass and after
        // invalidateAll.
        if ((dirtyFlags & 0x100L) != 0) {

            this.tvGoPose.setOnClickListener(mCallback30);
            this.tvSave.setOnClickListener(mCallback29);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            // tvSave's label comes from the scan mode text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSave, viewModelTextScanMode);
        }
        // Runs the title bar's pending bindings in the same pass, after this layout's own views.
        executeBindingsOn(includeTitle);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // mClick is read at tap time; when it is null, a tap does nothing.
        com.garrilix.smzs.ui.fragment.ToolCarScanResultFragment.ClickProxy click = mClick;
        if (sourceId == 1) {

            if (click != null) {
                click.onSaveClick();
            }
        }
        else if (sourceId == 2) {

            if (click != null) {
                // The go-pose button leads to onGoToScanClick on the proxy.
                click.onGoToScanClick();
            }
        }
    }
    /* dirty flags
        0x1L: viewModel scan mode text
        0x2L: includeTitle
        0x4L: viewModel month name text
        0x8L: viewModel week text
        0x10L: viewModel week name text
        0x20L: viewModel month text
        0x40L: viewModel
        0x80L: click
        0x100L: rebind everything
    */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
