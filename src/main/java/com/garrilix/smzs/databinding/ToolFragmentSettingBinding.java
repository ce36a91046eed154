/*
 * Declares the typed binding for the tool_fragment_setting layout, keeping a bindable view model,
 * the title bar, a container and four option text views as fields. A subclass constructor passes
 * the views in and implements setViewModel. The static inflate and bind overloads add the default
 * DataBindingComponent and end in inflateInternal or bind with this layout id.
 */
package com.garrilix.smzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.bar.TitleBar;
import com.garrilix.smzs.R;
import com.garrilix.smzs.viewmodel.ToolSettingViewModel;

public abstract class ToolFragmentSettingBinding extends ViewDataBinding {
  @Bindable
  protected ToolSettingViewModel viewModel;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final AppCompatTextView tvOption1;

  @NonNull
  public final AppCompatTextView tvOption2;

  @NonNull
  public final AppCompatTextView tvOption3;

  @NonNull
  public final AppCompatTextView tvOption4;

  /**
   * Nine views arrive in a fixed order and six are kept. appCompatTextView, view2 and view3 are
   * not stored, so any caller must still pass them in their positions.
   */
  protected ToolFragmentSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBar titleBar, FrameLayout flContainer, AppCompatTextView tvOption1,
      AppCompatTextView appCompatTextView, AppCompatTextView tvOption2, AppCompatTextView tvOption3,
      AppCompatTextView tvOption4, View view2, View view3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.flContainer = flContainer;
    this.tvOption1 = tvOption1;
    this.tvOption2 = tvOption2;
    this.tvOption3 = tvOption3;
    this.tvOption4 = tvOption4;
  }

  public abstract void setViewModel(@Nullable ToolSettingViewModel viewModel);

  @NonNull
  public static ToolFragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates to the four-argument form, which inflates this
    // layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolFragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolFragmentSettingBinding>inflateInternal(inflater, R.layout.tool_fragment_setting, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ToolFragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the caller must attach the returned root.
    return ViewDataBinding.<ToolFragmentSettingBinding>inflateInternal(inflater, R.layout.tool_fragment_setting, null, false, component);
  }

  public static ToolFragmentSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the lookup can match view to this binding class, then casts the
    // result.
    return (ToolFragmentSettingBinding)bind(component, view, R.layout.tool_fragment_setting);
  }
}
