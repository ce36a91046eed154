/*
 * Handles a failed crop by clearing the view model's cropping flag and showing a failure toast.
 */
package com.garrilix.smzs.ui.fragment

import com.garrilix.smzs.viewmodel.ToolCameraViewModel
import com.luck.picture.lib.utils.ToastUtils

internal fun com.garrilix.smzs.ui.fragment.ToolScanFragment.onCropFailure() {
    (mViewModel as ToolCameraViewModel).croppingState.value = false
    ToastUtils.showToast(context, "图片裁剪失败")
}
