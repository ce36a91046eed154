package com.garrilix.walk.utils

import android.app.Activity
import android.widget.Toast

/** A short toast of the walk pages, shown while [activity] is alive. */
object WalkToastUtils {
    @JvmStatic
    fun show(activity: Activity?, text: String?) {
        if (activity == null || activity.isFinishing || activity.isDestroyed || text.isNullOrEmpty()) return
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic fun showToast(activity: Activity?, text: String?) = show(activity, text)
}
