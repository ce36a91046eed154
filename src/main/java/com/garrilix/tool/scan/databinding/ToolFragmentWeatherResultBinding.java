/*
 * Abstract binding for tool_fragment_weather_result that exposes the result screen's views. It
 * holds the view model and the back-click handler as bindable variables, which are set through
 * abstract setters. The constructor stores the frame, the included title bar binding, the recycler
 * view, the shape layout and three text views, then points the alias fields at those same objects.
 * The LinearLayoutCompat it receives is not kept in any field. The inflate and bind factories
 * reach the concrete subclass through ViewDataBinding for this layout id.
 */
package com.garrilix.tool.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.library_mvvm.databinding.TitleBarWhiteBinding;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.garrilix.smzs.ui.fragment.ToolWeatherResultFragment;
import com.garrilix.smzs.viewmodel.ToolWeatherResultViewModel;
import com.garrilix.tool.scan.R;

public abstract class ToolFragmentWeatherResultBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Binding of the included title bar layout; its views are reached through this object rather
   * than as fields here.
   */
  @NonNull
  public final TitleBarWhiteBinding titleBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShapeLinearLayout shapeLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView hintText;

  /**
   * Source of the screen's bound values; it is assigned through setViewModel so the subclass can
   * react to the change.
   */
  @Bindable
  protected ToolWeatherResultViewModel mViewModel;

  /**
   * Receiver of the back click; it is assigned through setHandler.
   */
  @Bindable
  protected ToolWeatherResultFragment.BackClickHandler mHandler;

  /** The views the bound texts and the back click go to: the same views under their bound names. */
  public final View ivBack;
  /**
   * These fields are final and assigned only in the constructor, so each alias stays identical to
   * its source: tvWeatherTip == titleText, tvExtra == subtitleText, tvTip == hintText.
   */
  public final TextView tvWeatherTip, tvExtra, tvTip;

  /**
   * The linearLayout argument is accepted but stored in no field, so it can only be reached
   * through the view tree.
   */
  protected ToolFragmentWeatherResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout frameLayout, TitleBarWhiteBinding titleBar,
      LinearLayoutCompat linearLayout, RecyclerView recyclerView, ShapeLinearLayout shapeLayout,
      TextView titleText, TextView subtitleText, TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.titleBar = titleBar;
    this.recyclerView = recyclerView;
    this.shapeLayout = shapeLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
    // ivBack is typed as View, so code that needs ShapeLinearLayout methods must use shapeLayout
    // instead.
    this.ivBack = shapeLayout;
    this.tvWeatherTip = titleText;
    this.tvExtra = subtitleText;
    this.tvTip = hintText;
  }

  public abstract void setViewModel(@Nullable ToolWeatherResultViewModel viewModel);

  public abstract void setHandler(@Nullable ToolWeatherResultFragment.BackClickHandler handler);

  @NonNull
  public static ToolFragmentWeatherResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentWeatherResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToParent false returns a detached root that the caller must add
    // itself.
    return ViewDataBinding.<ToolFragmentWeatherResultBinding>inflateInternal(inflater, R.layout.tool_fragment_weather_result, null, false, component);
  }

  @NonNull
  public static ToolFragmentWeatherResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentWeatherResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true the root is added to parent; otherwise parent only supplies layout
    // parameters.
    return ViewDataBinding.<ToolFragmentWeatherResultBinding>inflateInternal(inflater, R.layout.tool_fragment_weather_result, parent, attachToParent, component);
  }

  public static ToolFragmentWeatherResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentWeatherResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from tool_fragment_weather_result; the layout id tells ViewDataBinding
    // which binding class to build.
    return (ToolFragmentWeatherResultBinding)bind(component, view, R.layout.tool_fragment_weather_result);
  }
}
