/*
 * Reacts to the crop view's image load: success starts the scan-line animation and failure shows a
 * toast. Either way the listener unregisters itself, so it handles only the first load result.
 */
package com.garrilix.smzs.hw.ui

import androidx.lifecycle.lifecycleScope
import com.luck.picture.lib.utils.ToastUtils
import com.yalantis.ucrop.view.TransformImageView
import kotlinx.coroutines.launch

class CropImageListener internal constructor(
    private val fragment: ToolHwScanFragment
) : TransformImageView.TransformImageListener {
    override fun onLoadComplete() {
        fragment.lifecycleScope.launch {
            fragment.scanLine.startScanAnimation()
        }
        fragment.cropImageView.setTransformImageListener(null)
    }

    override fun onRotate(currentAngle: Float) = Unit

    override fun onScale(currentScale: Float) = Unit

    override fun onLoadFailure(e: Exception) {
        fragment.lifecycleScope.launch {
            // runCatching swallows any exception thrown while showing the toast.
            runCatching {
                ToastUtils.showToast(fragment.context, "图片加载失败")
            }
        }
        fragment.cropImageView.setTransformImageListener(null)
    }
}
