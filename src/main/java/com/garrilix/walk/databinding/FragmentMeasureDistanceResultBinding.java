/*
 * Exposes the measure result page's views through SimpleBinding.find. The top and center included
 * parts are wrapped in their own binding classes, so their views are reached through topLayout and
 * centerLayout.
 */
package com.garrilix.walk.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.walk.R;

/** Binding of R.layout.fragment_measure_distance_result with its two included parts. */
public class FragmentMeasureDistanceResultBinding extends SimpleBinding {
    public final View flTranslucent;
    public final View backImage;
    public final View ruleText;
    /**
     * Typed as FrameLayout so callers can add an ad view into it directly.
     */
    public final FrameLayout adContainer;
    public final MeasureResultTopLayoutBinding topLayout;
    public final MeasureResultCenterLayoutBinding centerLayout;

    public FragmentMeasureDistanceResultBinding(@Nullable androidx.databinding.DataBindingComponent component, @NonNull View root) {
        super(component, root);
        flTranslucent = find(R.id.fl_translucent);
        backImage = find(R.id.back_image);
        ruleText = find(R.id.rule_text);
        adContainer = find(R.id.ad_container);
        // Each nested bind receives the include root that find returns for its id, so the
        // include's views are looked up through that binding.
        topLayout = MeasureResultTopLayoutBinding.bind(find(R.id.top_layout));
        centerLayout = MeasureResultCenterLayoutBinding.bind(find(R.id.center_layout));
    }
}
