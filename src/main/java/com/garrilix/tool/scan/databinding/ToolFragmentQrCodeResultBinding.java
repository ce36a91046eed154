/*
 * Declares the typed handle for the QR-code result layout: three public view fields, two bindable
 * variables, and static factories that inflate or attach the layout. Each factory without a
 * component argument passes DataBindingUtil's default component to a deprecated overload. Those
 * overloads hand the layout resource to ViewDataBinding's inflateInternal or bind. A subclass
 * implements the abstract setters and decides how assigning the view model or click proxy
 * schedules a rebind.
 */
package com.garrilix.tool.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.databinding.TitleBarTransparentBlackBinding;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.smzs.ui.fragment.ToolQRCodeResultFragment;
import com.garrilix.smzs.viewmodel.ToolScanResultViewModel;
import com.garrilix.tool.scan.R;

public abstract class ToolFragmentQrCodeResultBinding extends ViewDataBinding {
  @NonNull
  public final ShapeTextView actionButton;

  @NonNull
  public final TitleBarTransparentBlackBinding titleBar;

  @NonNull
  public final TextView resultText;

  /**
   * Kept here for subclasses; their setter assigns it and then requests a rebind, and the text
   * binding reads it.
   */
  @Bindable
  protected ToolScanResultViewModel viewModel;

  @Bindable
  protected ToolQRCodeResultFragment.ProxyClick proxyClick;

  /**
   * Only subclasses construct this. _localFieldCount tells the base class how many observable
   * fields the subclass will register.
   */
  protected ToolFragmentQrCodeResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBarTransparentBlackBinding titleBar, TextView resultText, ShapeTextView actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.resultText = resultText;
    this.actionButton = actionButton;
  }

  public abstract void setViewModel(@Nullable ToolScanResultViewModel viewModel);

  public abstract void setProxyClick(@Nullable ToolQRCodeResultFragment.ProxyClick proxyClick);

  @NonNull
  public static ToolFragmentQrCodeResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolFragmentQrCodeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentQrCodeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root; the overload below passes a null
    // root and false, so it only inflates.
    return ViewDataBinding.<ToolFragmentQrCodeResultBinding>inflateInternal(inflater, R.layout.tool_fragment_qr_code_result, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ToolFragmentQrCodeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ToolFragmentQrCodeResultBinding>inflateInternal(inflater, R.layout.tool_fragment_qr_code_result, null, false, component);
  }

  public static ToolFragmentQrCodeResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentQrCodeResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout instead of inflating a new one. The cast
    // relies on the base lookup returning this layout's binding type.
    return (ToolFragmentQrCodeResultBinding)bind(component, view, R.layout.tool_fragment_qr_code_result);
  }
}
