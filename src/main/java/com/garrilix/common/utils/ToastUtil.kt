package com.garrilix.common.utils

import com.garrilix.common.helper.ToastHelper

/** Another name of [ToastHelper]. */
object ToastUtil {
    @JvmStatic fun show(msg: String?) = ToastHelper.show(msg)
    @JvmStatic fun showShort(msg: String?) = ToastHelper.show(msg)
}
