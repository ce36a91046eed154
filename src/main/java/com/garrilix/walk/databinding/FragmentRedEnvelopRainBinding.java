/*
 * Gives typed access to the views of R.layout.fragment_red_envelop_rain and holds one bindable
 * click handler. The static inflate and bind methods all go through ViewDataBinding, which creates
 * the concrete binding for that layout id. That binding passes the views it located into the
 * protected constructor, which copies them into the public final fields. The usual order is to
 * inflate or bind first, then call setClickHandler so that presses on the screen's buttons reach
 * the fragment's ProxyClick.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.layout.ShapeRecyclerView;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.common.widget.RoundedImageView;
import com.garrilix.jxjb.redenveloprain.fragment.RedEnvelopRainFragment;
import com.garrilix.walk.R;

public abstract class FragmentRedEnvelopRainBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView avatarIv;

  @NonNull
  public final ShapeTextView tvSurplus;

  @NonNull
  public final ShapeTextView actionButton;

  @NonNull
  public final LottieAnimationView rocketLottieAnim;

  @NonNull
  public final FrameLayout flStatusBar;

  @NonNull
  public final ImageView rotateIv;

  @NonNull
  public final TextView tvForeTip;

  @NonNull
  public final TextView moneyTv;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ShapeRecyclerView recycler;

  @NonNull
  public final ShapeTextView tvStart;

  @NonNull
  public final LottieAnimationView ivStartGuide;

  @NonNull
  public final TextView tvAddGold;

  @NonNull
  public final TextView tvBackCoin;

  @NonNull
  public final TextView tvLeft100;

  @NonNull
  public final ShapeTextView closeButton;

  @NonNull
  public final ShapeTextView withdrawButton;

  /**
   * Handler that the click listeners read when a click happens; while it is null, clicks do
   * nothing.
   */
  @Bindable
  protected RedEnvelopRainFragment.ProxyClick mClickHandler;

  /**
   * Several parameter names differ from the fields they fill: chanceNumTv goes to tvSurplus,
   * redEnvelopAnim to rocketLottieAnim, moneyDescTv to tvForeTip, moneyLeftTv to tvLeft100,
   * nickNameTv to tvName, recyclerView to recycler, startButton to tvStart, startGuideAnim to
   * ivStartGuide, tipTv to tvAddGold and timeDescTv to tvBackCoin, so trace a field back to its
   * layout id through the parameter name.
   */
  protected FragmentRedEnvelopRainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView avatarIv, ShapeTextView chanceNumTv, ShapeTextView actionButton,
      LottieAnimationView redEnvelopAnim, FrameLayout flStatusBar, ImageView rotateIv, View leftLine,
      TextView moneyDescTv, TextView moneyLeftTv, TextView moneyTv, TextView nickNameTv,
      ShapeRecyclerView recyclerView, View rightLine, ShapeTextView startButton,
      ImageView smallBg, LottieAnimationView startGuideAnim, TextView tipTv, TextView taskTopText,
      TextView timeDescTv, ImageView topBg, ShapeTextView closeButton, ShapeTextView withdrawButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarIv = avatarIv;
    this.tvSurplus = chanceNumTv;
    this.actionButton = actionButton;
    this.rocketLottieAnim = redEnvelopAnim;
    this.flStatusBar = flStatusBar;
    this.rotateIv = rotateIv;
    this.tvForeTip = moneyDescTv;
    this.moneyTv = moneyTv;
    this.tvName = nickNameTv;
    this.recycler = recyclerView;
    this.tvStart = startButton;
    this.ivStartGuide = startGuideAnim;
    this.tvAddGold = tipTv;
    this.tvBackCoin = timeDescTv;
    this.tvLeft100 = moneyLeftTv;
    this.closeButton = closeButton;
    this.withdrawButton = withdrawButton;
  }

  /**
   * The subclass stores the handler, raises its dirty flag and requests a rebind; passing null
   * makes later clicks do nothing.
   */
  public abstract void setClickHandler(@Nullable RedEnvelopRainFragment.ProxyClick clickHandler);

  @NonNull
  public static FragmentRedEnvelopRainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the app-wide default binding component from DataBindingUtil, which is null
    // when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRedEnvelopRainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding; when attachToRoot is true the
    // inflated views are added to root, otherwise root only supplies layout parameters.
    return ViewDataBinding.<FragmentRedEnvelopRainBinding>inflateInternal(inflater, R.layout.fragment_red_envelop_rain, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRedEnvelopRainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRedEnvelopRainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a view
    // hierarchy itself.
    return ViewDataBinding.<FragmentRedEnvelopRainBinding>inflateInternal(inflater, R.layout.fragment_red_envelop_rain, null, false, component);
  }

  public static FragmentRedEnvelopRainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRedEnvelopRainBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a fragment_red_envelop_rain layout, because the binding found
    // for that layout id is cast to this type.
    return (FragmentRedEnvelopRainBinding)bind(component, view, R.layout.fragment_red_envelop_rain);
  }
}
