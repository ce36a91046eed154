/*
 * Shows an image-load failure toast and ignores any throwable raised while showing it.
 */
package com.garrilix.smzs.ui.fragment

import com.luck.picture.lib.utils.ToastUtils

internal fun com.garrilix.smzs.ui.fragment.ToolScanFragment.onLoadFailure() {
    try {
        ToastUtils.showToast(context, "图片加载失败")
    }catch (e:Throwable){}
}
