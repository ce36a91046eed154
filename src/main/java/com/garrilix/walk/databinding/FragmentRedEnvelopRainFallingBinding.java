/*
 * Gives typed access to the views of R.layout.fragment_red_envelop_rain_falling as public final
 * fields, with no bindable variable. The static inflate and bind methods go through
 * ViewDataBinding, which creates the concrete binding for that layout id. That binding passes the
 * views it located into the protected constructor, which copies them into the fields. Callers
 * inflate or bind first and then work directly with views such as redPacketFallingView and
 * clickResultView.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.jxjb.redenveloprain.view.RedPacketClickResultView;
import com.garrilix.jxjb.redenveloprain.view.RedPacketFallingView;
import com.garrilix.walk.R;

public abstract class FragmentRedEnvelopRainFallingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView leftTimeBg;

  @NonNull
  public final ImageView countDownBg;

  @NonNull
  public final FrameLayout flStatusBar;

  @NonNull
  public final Group groupRain;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView leftTimeUnitTv;

  @NonNull
  public final ImageView redTipIv;

  @NonNull
  public final RedPacketFallingView redPacketFallingView;

  @NonNull
  public final RedPacketClickResultView clickResultView;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Some parameter names differ from the fields they fill: statusBarLayout goes to flStatusBar,
   * countDownGroup to groupRain, leftTimeTv to tvCountDown, redFallingView to redPacketFallingView
   * and redTipView to clickResultView.
   */
  protected FragmentRedEnvelopRainFallingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView leftTimeBg, ImageView countDownBg, FrameLayout statusBarLayout,
      Group countDownGroup, TextView leftTimeTv, TextView leftTimeUnitTv, TextView leftTimeUnit,
      ImageView redTipIv, RedPacketFallingView redFallingView, RedPacketClickResultView redTipView,
      ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftTimeBg = leftTimeBg;
    this.countDownBg = countDownBg;
    this.flStatusBar = statusBarLayout;
    this.groupRain = countDownGroup;
    this.tvCountDown = leftTimeTv;
    this.leftTimeUnitTv = leftTimeUnitTv;
    this.redTipIv = redTipIv;
    this.redPacketFallingView = redFallingView;
    this.clickResultView = redTipView;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static FragmentRedEnvelopRainFallingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRedEnvelopRainFallingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentRedEnvelopRainFallingBinding>inflateInternal(inflater, R.layout.fragment_red_envelop_rain_falling, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRedEnvelopRainFallingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRedEnvelopRainFallingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and does not attach, so the caller must add getRoot() to the hierarchy.
    return ViewDataBinding.<FragmentRedEnvelopRainFallingBinding>inflateInternal(inflater, R.layout.fragment_red_envelop_rain_falling, null, false, component);
  }

  public static FragmentRedEnvelopRainFallingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRedEnvelopRainFallingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout, because the binding found for it is cast to this
    // type.
    return (FragmentRedEnvelopRainFallingBinding)bind(component, view, R.layout.fragment_red_envelop_rain_falling);
  }
}
