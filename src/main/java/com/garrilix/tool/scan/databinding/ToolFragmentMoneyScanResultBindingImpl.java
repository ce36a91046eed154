/*
 * Binds the money scan result fragment layout: five LiveData strings from a
 * ToolScanResultViewModel fill four plain text views and one button, and two buttons forward
 * clicks to a ClickHandler. Setters and LiveData callbacks OR bits into mDirtyFlags and request a
 * rebind. executeBindings takes and clears the bits, re-reads only the LiveData whose mask
 * matches, and sets text only on the matching views. Local field ids 0 and 2 to 5 are the LiveData
 * fields and 1 is the included title bar, so the super constructor's count of 6, onFieldChange and
 * each updateLiveDataRegistration call must agree.
 */
package com.garrilix.tool.scan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.tool.scan.BindingIds;

import unnamed.ClickDispatcher;

public class ToolFragmentMoneyScanResultBindingImpl extends ToolFragmentMoneyScanResultBinding implements ClickDispatcher.ClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array has fourteen slots, and the root includes the title bar layout into slot 7.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"title_bar_transparent_black"},
            new int[] {7},
            new int[] {com.example.library_mvvm.R.layout.title_bar_transparent_black});
        // Id-only views take slots 8 to 13; slots 0 to 6 are not listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.flTranslucent, 8);
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.ivFood, 9);
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.textView15, 10);
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.textView3, 11);
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.flAd, 12);
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.guideline2, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * mboundView1 to mboundView4 show, in that order, descriptionText, subtitleText, valueText and
     * noteText.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // click listeners, by source id
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;

    /**
     * The -1 start is replaced by 0x100 when the constructor calls invalidateAll; bit meanings are
     * in the flag mapping at the end.
     */
    private long mDirtyFlags = -1;
    public ToolFragmentMoneyScanResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ToolFragmentMoneyScanResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observed local fields. The arguments follow the base constructor's
        // order, so shapeTextOne comes from slot 6 and shapeTextTwo from slot 5.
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
        setContainedBinding(this.titleBar);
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
        this.shapeTextOne.setTag(null);
        this.shapeTextTwo.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickDispatcher(this, 1);
        mCallback2 = new ClickDispatcher(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is in every mask executeBindings tests (0x17d, 0x141, 0x144, 0x148, 0x150,
                // 0x160, 0x100), so this one bit refreshes all texts and sets the listeners.
                mDirtyFlags = 0x100L;
        }
        // The nested title bar keeps separate flags, so it is invalidated on its own.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means pending work; otherwise the title bar's state decides.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // BindingIds.click selects the ClickHandler setter here; unknown ids return false and
        // change nothing.
        boolean variableSet = true;
        if (BindingIds.viewModel == variableId) {
            setViewModel((com.garrilix.smzs.viewmodel.ToolScanResultViewModel) variable);
        }
        else if (BindingIds.click == variableId) {
            setHandler((com.garrilix.smzs.ui.fragment.ToolMoneyScanResultFragment.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.smzs.viewmodel.ToolScanResultViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x40 is in all five per-field masks, so a new view model re-reads and re-registers
            // every LiveData.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }
    @Override
    public void setHandler(@Nullable com.garrilix.smzs.ui.fragment.ToolMoneyScanResultFragment.ClickHandler Handler) {
        this.handler = Handler;
        synchronized(this) {
            // 0x80 is tested by no mask because clicks read handler directly; the change is still
            // announced under BindingIds.click.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BindingIds.click);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids: 0 titleText, 1 titleBar, 2 subtitleText, 3 noteText, 4 descriptionText, 5
        // valueText. These are the same numbers used in updateLiveDataRegistration, and any other
        // id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitleText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeTitleBar((com.example.library_mvvm.databinding.TitleBarTransparentBlackBinding) object, fieldId);
            case 2 :
                return onChangeViewModelSubtitleText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelNoteText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelDescriptionText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelValueText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitleText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitleText, int fieldId) {
        // Only a whole-object change (BindingIds.all) marks bit 0x1; returning true lets the base
        // class schedule a rebind.
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleBar(com.example.library_mvvm.databinding.TitleBarTransparentBlackBinding TitleBar, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitleText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSubtitleText, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNoteText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelNoteText, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDescriptionText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDescriptionText, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelValueText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelValueText, int fieldId) {
        // Same pattern for valueText with bit 0x20; in the next pass only the 0x160 block
        // re-reads, updating mboundView3.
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
        // Copies and clears the flags under the lock, so changes arriving mid-pass set fresh bits
        // for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleTextGetValue = null;
        java.lang.String viewModelDescriptionTextGetValue = null;
        java.lang.String viewModelSubtitleTextGetValue = null;
        com.garrilix.smzs.viewmodel.ToolScanResultViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelDescriptionText = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSubtitleText = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelNoteText = null;
        java.lang.String viewModelValueTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelValueText = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitleText = null;
        java.lang.String viewModelNoteTextGetValue = null;

        // 0x17d joins every LiveData bit with viewModel and full invalidate; titleBar (0x2) and
        // handler (0x80) are left out because neither affects the texts.
        if ((dirtyFlags & 0x17dL) != 0) {

            // Each inner mask is one field bit plus 0x40 and 0x100. For example, a noteText change
            // sets 0x8, so only the 0x148 block runs and only mboundView4 gets new text.
            if ((dirtyFlags & 0x141L) != 0) {

                if (viewModel != null) {
                    // read viewModel.titleText
                    viewModelTitleText = viewModel.getTitleText();
                }
                // Runs even when viewModel is null, so the previous LiveData stops being observed
                // and the text becomes null.
                updateLiveDataRegistration(0, viewModelTitleText);


                if (viewModelTitleText != null) {
                    // read viewModel.titleText.getValue()
                    viewModelTitleTextGetValue = viewModelTitleText.getValue();
                }
            }
            if ((dirtyFlags & 0x144L) != 0) {

                if (viewModel != null) {
                    // read viewModel.subtitleText
                    viewModelSubtitleText = viewModel.getSubtitleText();
                }
                updateLiveDataRegistration(2, viewModelSubtitleText);


                if (viewModelSubtitleText != null) {
                    // read viewModel.subtitleText.getValue()
                    viewModelSubtitleTextGetValue = viewModelSubtitleText.getValue();
                }
            }
            if ((dirtyFlags & 0x148L) != 0) {

                if (viewModel != null) {
                    // read viewModel.noteText
                    viewModelNoteText = viewModel.getNoteText();
                }
                updateLiveDataRegistration(3, viewModelNoteText);


                if (viewModelNoteText != null) {
                    // read viewModel.noteText.getValue()
                    viewModelNoteTextGetValue = viewModelNoteText.getValue();
                }
            }
            if ((dirtyFlags & 0x150L) != 0) {

                if (viewModel != null) {
                    // read viewModel.descriptionText
                    viewModelDescriptionText = viewModel.getDescriptionText();
                }
                updateLiveDataRegistration(4, viewModelDescriptionText);


                if (viewModelDescriptionText != null) {
                    // read viewModel.descriptionText.getValue()
                    viewModelDescriptionTextGetValue = viewModelDescriptionText.getValue();
                }
            }
            if ((dirtyFlags & 0x160L) != 0) {

                if (viewModel != null) {
                    // read viewModel.valueText
                    viewModelValueText = viewModel.getValueText();
                }
                updateLiveDataRegistration(5, viewModelValueText);


                if (viewModelValueText != null) {
                    // read viewModel.valueText.getValue()
                    viewModelValueTextGetValue = viewModelValueText.getValue();
                }
            }
        }
        // Each setter uses the same mask as its read above. A view is written only in a pass where
        // its local was re-read; otherwise that local would still be null.
        if ((dirtyFlags & 0x150L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelDescriptionTextGetValue);
        }
        if ((dirtyFlags & 0x144L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelSubtitleTextGetValue);
        }
        if ((dirtyFlags & 0x160L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelValueTextGetValue);
        }
        if ((dirtyFlags & 0x148L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelNoteTextGetValue);
        }
        // Listeners are attached only on a full invalidate, as from the constructor, since the
        // dispatchers read the handler at click time.
        if ((dirtyFlags & 0x100L) != 0) {

            this.shapeTextOne.setOnClickListener(mCallback2);
            this.shapeTextTwo.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shapeTextTwo, viewModelTitleTextGetValue);
        }
        // The title bar's pending bindings run in every pass, regardless of the flags.
        executeBindingsOn(titleBar);
    }

    // Dispatches clicks by the source id given to ClickDispatcher
    @Override
    public final void handleClick(int sourceId, View callbackArg) {
        // handler is read at click time, and with none set the click is ignored; source 1 calls
        // onSave and source 2 calls onConfirm.
        if (sourceId == 1) {
            com.garrilix.smzs.ui.fragment.ToolMoneyScanResultFragment.ClickHandler handler = this.handler;
            if (handler != null) {
                handler.onSave();
            }
        }
        else if (sourceId == 2) {
            com.garrilix.smzs.ui.fragment.ToolMoneyScanResultFragment.ClickHandler handler = this.handler;
            if (handler != null) {
                handler.onConfirm();
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.titleText
        flag 1 (0x2L): titleBar
        flag 2 (0x4L): viewModel.subtitleText
        flag 3 (0x8L): viewModel.noteText
        flag 4 (0x10L): viewModel.descriptionText
        flag 5 (0x20L): viewModel.valueText
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): handler
        flag 8 (0x100L): null
    flag mapping end*/
}
