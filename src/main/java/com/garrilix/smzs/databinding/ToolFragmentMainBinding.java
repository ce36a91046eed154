/*
 * Declares the typed binding for the tool_fragment_main layout. It holds the view model and click
 * handler as bindable fields and six of the layout's views as public fields. The subclass
 * constructor passes the views in, and its setters fill the two bindable fields. The static
 * inflate and bind overloads add the default DataBindingComponent and end in inflateInternal or
 * bind with this layout id.
 */
package com.garrilix.smzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeTextView;
import com.garrilix.smzs.R;
import com.garrilix.smzs.ui.fragment.ToolMainFragment;
import com.garrilix.smzs.viewmodel.ToolMainViewModel;

public abstract class ToolFragmentMainBinding extends ViewDataBinding {
  /**
   * Read by the subclass during a rebind pass to fetch the hint LiveData. When it is null, the
   * hint text is set to null.
   */
  @Bindable
  protected ToolMainViewModel viewModel;

  /**
   * Read at click time rather than during rebinding, so while it is null, clicks do nothing.
   */
  @Bindable
  protected ToolMainFragment.ClickHandler clickHandler;

  @NonNull
  public final AppCompatImageView ivAlbum;

  @NonNull
  public final FrameLayout flTranslucent;

  @NonNull
  public final AppCompatImageView ivAppCompat;

  @NonNull
  public final ShapeTextView tvScan;

  @NonNull
  public final RecyclerView rvScan;

  @NonNull
  public final AppCompatImageView ivTopBigScan;

  /**
   * The subclass fills these from its mapped view array. topBigScan arrives last and is stored as
   * ivTopBigScan. appCompatImageView4, appCompatImageView9 and linearLayoutCompat are not stored.
   */
  protected ToolFragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivAlbum, AppCompatImageView appCompatImageView4,
      AppCompatImageView appCompatImageView9, FrameLayout flTranslucent,
      AppCompatImageView ivAppCompat, LinearLayoutCompat linearLayoutCompat,
      RecyclerView rvScan, ShapeTextView tvScan, AppCompatImageView topBigScan) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAlbum = ivAlbum;
    this.flTranslucent = flTranslucent;
    this.ivAppCompat = ivAppCompat;
    this.tvScan = tvScan;
    this.rvScan = rvScan;
    this.ivTopBigScan = topBigScan;
  }

  public abstract void setViewModel(@Nullable ToolMainViewModel viewModel);

  public abstract void setClickHandler(@Nullable ToolMainFragment.ClickHandler clickHandler);

  @NonNull
  public static ToolFragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolFragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolFragmentMainBinding>inflateInternal(inflater, R.layout.tool_fragment_main, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ToolFragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the returned root.
    return ViewDataBinding.<ToolFragmentMainBinding>inflateInternal(inflater, R.layout.tool_fragment_main, null, false, component);
  }

  public static ToolFragmentMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the lookup can match view to this binding class, then casts the
    // result.
    return (ToolFragmentMainBinding)bind(component, view, R.layout.tool_fragment_main);
  }
}
