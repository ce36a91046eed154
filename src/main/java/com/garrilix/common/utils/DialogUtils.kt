package com.garrilix.common.utils

import android.app.Activity
import com.lxj.xpopup.XPopup

/** A popup builder for an activity; [createBuilder] and [builder] are the same. */
object DialogUtils {
    @JvmStatic fun createBuilder(activity: Activity): XPopup.Builder = XPopup.Builder(activity)
    @JvmStatic fun builder(activity: Activity): XPopup.Builder = createBuilder(activity)
}
