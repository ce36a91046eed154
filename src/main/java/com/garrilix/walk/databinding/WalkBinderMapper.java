package com.garrilix.walk.databinding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;

/**
 * Module mapper of the walk layouts of the rain, withdraw and measuring pages: layout id -> binding.
 * The app-level androidx.databinding.DataBinderMapperImpl collects it.
 */
public class WalkBinderMapper extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.fragment_red_envelop_rain) return new FragmentRedEnvelopRainBindingImpl(component, view);
        if (layoutId == R.layout.fragment_red_envelop_rain_falling) return new FragmentRedEnvelopRainFallingBindingImpl(component, view);
        if (layoutId == R.layout.fragment_red_envelop_rain_sign) return new FragmentRedEnvelopRainSignBindingImpl(component, view);
        if (layoutId == R.layout.fragment_withdraw) return new FragmentWithdrawBinding(component, view);
        if (layoutId == R.layout.fragment_measure_distance) return new FragmentMeasureDistanceBindingImpl(component, view);
        if (layoutId == R.layout.fragment_measure_distance_result) return new FragmentMeasureDistanceResultBinding(component, view);
        if (layoutId == R.layout.measure_result_top_layout) return new MeasureResultTopLayoutBindingImpl(component, view);
        if (layoutId == R.layout.measure_result_center_layout) return new MeasureResultCenterLayoutBindingImpl(component, view);
        if (layoutId == R.layout.dialog_measure_result_rule) return new DialogMeasureResultRuleBindingImpl(component, view);
        if (layoutId == R.layout.dialog_modify_height) return new DialogModifyHeightBindingImpl(component, view);
        if (layoutId == R.layout.dialog_red_ad_result) return new DialogRedAdResultBinding(component, view);
        if (layoutId == R.layout.dialog_red_ad_withdraw_result) return new DialogRedAdWithdrawResultBinding(component, view);
        if (layoutId == R.layout.dialog_withdraw_close_extra) return new DialogWithdrawCloseExtraBinding(component, view);
        if (layoutId == R.layout.dialog_withdraw) return new DialogWithdrawBinding(component, view);
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    private static final String[] NAMES = {"fragment_red_envelop_rain", "fragment_red_envelop_rain_falling",
            "fragment_red_envelop_rain_sign", "fragment_withdraw", "fragment_measure_distance",
            "fragment_measure_distance_result", "measure_result_top_layout", "measure_result_center_layout",
            "dialog_measure_result_rule", "dialog_modify_height", "dialog_red_ad_result", "dialog_red_ad_withdraw_result",
            "dialog_withdraw_close_extra", "dialog_withdraw"};
    private static final int[] IDS = {R.layout.fragment_red_envelop_rain, R.layout.fragment_red_envelop_rain_falling,
            R.layout.fragment_red_envelop_rain_sign, R.layout.fragment_withdraw, R.layout.fragment_measure_distance,
            R.layout.fragment_measure_distance_result, R.layout.measure_result_top_layout, R.layout.measure_result_center_layout,
            R.layout.dialog_measure_result_rule, R.layout.dialog_modify_height, R.layout.dialog_red_ad_result,
            R.layout.dialog_red_ad_withdraw_result, R.layout.dialog_withdraw_close_extra, R.layout.dialog_withdraw};

    /** A root's tag "layout/NAME_0" names its layout. */
    @Override
    public int getLayoutId(String tag) {
        for (int i = 0; i < NAMES.length; i++) {
            if (("layout/" + NAMES[i] + "_0").equals(tag)) return IDS[i];
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
