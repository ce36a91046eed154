/*
 * Abstract binding for the settings screen layout: it exposes the title bar, the translucent frame
 * and four text views as public fields. It keeps a ToolSettingViewModel in mViewModel as its one
 * bindable variable. The inflate and bind overloads create or attach to tool_fragment_ai_setting
 * views and return the concrete subclass, which fills tvCacheSize from the view model's cache
 * total.
 */
package com.garrilix.aismjl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.hjq.bar.TitleBar;
import com.garrilix.aismjl.R;
import com.garrilix.aismjl.viewmodel.ToolSettingViewModel;

public abstract class ToolFragmentAiSettingBinding extends ViewDataBinding {

    /**
     * The subclass sets this through setViewModel and reads it in executeBindings to find the
     * totalCache LiveData; a null value means no LiveData is registered.
     */
    @Bindable
    protected ToolSettingViewModel mViewModel;
    /**
     * The field has the same simple name as its type. Inside this class and its subclasses, an
     * expression like TitleBar.x resolves to the field, so static members of the class need the
     * full name com.hjq.bar.TitleBar.
     */
    @NonNull
    public final TitleBar TitleBar;
    @NonNull
    public final FrameLayout flTranslucent;
    @NonNull
    public final AppCompatTextView tvCacheSize;
    @NonNull
    public final AppCompatTextView tvTitleClearCache;
    @NonNull
    public final AppCompatTextView tvTitleDestroyAccount;
    @NonNull
    public final AppCompatTextView tvTitleRecallAuth;

    /**
     * Views arrive already cast from the subclass's bindings array. The subclass passes 1 as
     * _localFieldCount, reserving the slot for the observed cache LiveData.
     */
    protected ToolFragmentAiSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, TitleBar TitleBar, FrameLayout flTranslucent, AppCompatTextView tvCacheSize, AppCompatTextView tvContentDestroyAccount, AppCompatTextView tvTitleClearCache, AppCompatTextView tvTitleDestroyAccount, AppCompatTextView tvTitleRecallAuth, View vLineOne, View vLineTwo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.TitleBar = TitleBar;
        this.flTranslucent = flTranslucent;
        this.tvCacheSize = tvCacheSize;
        this.tvTitleClearCache = tvTitleClearCache;
        this.tvTitleDestroyAccount = tvTitleDestroyAccount;
        this.tvTitleRecallAuth = tvTitleRecallAuth;
    }

    public abstract void setViewModel(@Nullable ToolSettingViewModel ViewModel);

    @NonNull
    public static ToolFragmentAiSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ToolFragmentAiSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses no parent and attachToRoot false, so the caller must add the returned root to a
        // hierarchy.
        return ViewDataBinding.<ToolFragmentAiSettingBinding>inflateInternal(inflater, R.layout.tool_fragment_ai_setting, null, false, component);
    }

    @NonNull
    public static ToolFragmentAiSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ToolFragmentAiSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ToolFragmentAiSettingBinding>inflateInternal(inflater, R.layout.tool_fragment_ai_setting, root, attachToRoot, component);
    }

    public static ToolFragmentAiSettingBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ToolFragmentAiSettingBinding bind(@NonNull View view, @Nullable Object component) {
        // The binding is looked up by the same layout id that inflate uses, so the cast to this
        // type matches.
        return (ToolFragmentAiSettingBinding) ViewDataBinding.bind(component, view, R.layout.tool_fragment_ai_setting);
    }
}
