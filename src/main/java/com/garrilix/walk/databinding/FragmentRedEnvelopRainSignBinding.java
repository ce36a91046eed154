/*
 * Exposes twelve views of R.layout.fragment_red_envelop_rain_sign as public final fields, with no
 * bindable variable. The static inflate and bind methods go through ViewDataBinding, which creates
 * the concrete binding for that layout id. That binding passes the views it found into the
 * protected constructor, which copies them into the fields. Callers inflate or bind first and then
 * reach views such as ensureTv, closeIv or signContainer directly.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;
import com.garrilix.common.widget.NumberFlipView;
import com.garrilix.common.widget.RoundedImageView;
import com.garrilix.walk.R;

public abstract class FragmentRedEnvelopRainSignBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView avatarIv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ShapeTextView ensureTv;

  @NonNull
  public final TextView signDaysTv;

  @NonNull
  public final RoundedImageView resultAvatarIv;

  @NonNull
  public final ImageView coinIv;

  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView moneyTv;

  @NonNull
  public final ConstraintLayout signContainer;

  @NonNull
  public final ConstraintLayout dialogRoot;

  @NonNull
  public final TextView tipTv;

  /**
   * Two parameters fill fields with other names: signButton goes to ensureTv and rewardIv goes to
   * resultAvatarIv. The other stored parameters keep their names.
   */
  protected FragmentRedEnvelopRainSignBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundedImageView avatarIv, ImageView closeIv, ShapeTextView signButton,
      ImageView signIconIv, TextView signDaysTv, RoundedImageView rewardIv, ImageView coinIv,
      ImageView arrowIv, TextView rewardTv, TextView titleTv, TextView coinCountTv, ImageView bgIv,
      NumberFlipView numberFlipView, TextView moneyTv, TextView tipDescTv,
      ConstraintLayout signContainer, ConstraintLayout dialogRoot, ImageView decorIv, TextView tipTv,
      TextView extraTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarIv = avatarIv;
    this.closeIv = closeIv;
    this.ensureTv = signButton;
    this.signDaysTv = signDaysTv;
    this.resultAvatarIv = rewardIv;
    this.coinIv = coinIv;
    this.arrowIv = arrowIv;
    this.titleTv = titleTv;
    this.moneyTv = moneyTv;
    this.signContainer = signContainer;
    this.dialogRoot = dialogRoot;
    this.tipTv = tipTv;
  }

  @NonNull
  public static FragmentRedEnvelopRainSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRedEnvelopRainSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentRedEnvelopRainSignBinding>inflateInternal(inflater, R.layout.fragment_red_envelop_rain_sign, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRedEnvelopRainSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRedEnvelopRainSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and does not attach, so the caller must add getRoot() to a view hierarchy
    // itself.
    return ViewDataBinding.<FragmentRedEnvelopRainSignBinding>inflateInternal(inflater, R.layout.fragment_red_envelop_rain_sign, null, false, component);
  }

  public static FragmentRedEnvelopRainSignBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRedEnvelopRainSignBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a fragment_red_envelop_rain_sign layout, because the binding
    // found for that layout id is cast to this type.
    return (FragmentRedEnvelopRainSignBinding)bind(component, view, R.layout.fragment_red_envelop_rain_sign);
  }
}
