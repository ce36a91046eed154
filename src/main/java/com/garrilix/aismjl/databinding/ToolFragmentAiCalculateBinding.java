/*
 * Abstract binding for the tool_fragment_ai_calculate screen. It keeps the back and more icons,
 * two frame containers and the RecyclerView as public fields. It declares setters for a
 * ToolCalculateViewModel and a ToolAICalculateFragment.ScanNavigator click proxy. Instances come
 * from the static inflate and bind helpers, which pass DataBindingUtil's default component to
 * overloads naming R.layout.tool_fragment_ai_calculate.
 */
package com.garrilix.aismjl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.aismjl.R;
import com.garrilix.aismjl.ui.fragment.ToolAICalculateFragment;
import com.garrilix.aismjl.viewmodel.ToolCalculateViewModel;

public abstract class ToolFragmentAiCalculateBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView backIcon;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView moreIcon;

  @NonNull
  public final android.widget.FrameLayout contentContainer;

  /**
   * Filled from the constructor's adContainer argument.
   */
  @NonNull
  public final android.widget.FrameLayout flTranslucent;

  /**
   * Filled from the constructor's recyclerView argument.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvCalculate;

  /**
   * Written through the subclass's setClickProxy implementation.
   */
  @Bindable
  protected ToolAICalculateFragment.ScanNavigator clickProxy;

  /**
   * The views must arrive in this parameter order. adContainer is stored as flTranslucent and
   * recyclerView as rvCalculate, so a caller that reorders arguments puts the wrong views in those
   * fields.
   */
  protected ToolFragmentAiCalculateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, androidx.appcompat.widget.AppCompatImageView backIcon,
      androidx.appcompat.widget.AppCompatImageView moreIcon,
      androidx.appcompat.widget.AppCompatImageView top,
      android.widget.FrameLayout contentContainer, android.widget.FrameLayout adContainer,
      androidx.constraintlayout.widget.Guideline guideline,
      androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView tvFive,
      android.widget.TextView tvTwenty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.moreIcon = moreIcon;
    this.contentContainer = contentContainer;
    this.flTranslucent = adContainer;
    this.rvCalculate = recyclerView;
  }

  public abstract void setViewModel(@Nullable ToolCalculateViewModel viewModel);

  public abstract void setClickProxy(@Nullable ToolAICalculateFragment.ScanNavigator clickProxy);

  @NonNull
  public static ToolFragmentAiCalculateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Shorthand for the overload below with DataBindingUtil's default component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolFragmentAiCalculateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolFragmentAiCalculateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentAiCalculateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates R.layout.tool_fragment_ai_calculate and returns its binding; with attachToParent
    // true the root is added to parent.
    return ViewDataBinding.<ToolFragmentAiCalculateBinding>inflateInternal(inflater, R.layout.tool_fragment_ai_calculate, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ToolFragmentAiCalculateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ToolFragmentAiCalculateBinding>inflateInternal(inflater, R.layout.tool_fragment_ai_calculate, null, false, component);
  }

  @Deprecated
  public static ToolFragmentAiCalculateBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view already inflated from this layout and casts it to this
    // abstract type.
    return (ToolFragmentAiCalculateBinding)bind(component, view, R.layout.tool_fragment_ai_calculate);
  }
}
