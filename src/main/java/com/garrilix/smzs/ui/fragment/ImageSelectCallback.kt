/*
 * Handles PictureSelector results by taking only the first picked item. If its mime type is an
 * image, a Uri is built on an IO coroutine in the fragment's lifecycle scope, then passed to
 * fragment.scanImageUri on the main thread. A non-image pick shows a toast instead, and cancelling
 * does nothing.
 */
package com.garrilix.smzs.ui.fragment

import android.net.Uri
import androidx.lifecycle.lifecycleScope
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.DebugLog
import java.io.File

class ImageSelectCallback(private val fragment: ToolScanFragment) : OnResultCallbackListener<LocalMedia> {

    override fun onResult(result: ArrayList<LocalMedia>?) {
        DebugLog.d(fragment.TAG, "PictureSelector onResult $result")
        // A null result, a released fragment, an empty list or a null first item each return
        // without any feedback.
        if (result == null) return
        if (fragment.isReleased()) return
        if (result.isEmpty()) return
        val first = result[0]
        first ?: return
        if (PictureMimeType.isHasImage(first.mimeType)) {
            fragment.lifecycleScope.launch(Dispatchers.IO) {
                // Content URIs of untouched media are used directly, otherwise the local file path
                val uri = if (PictureMimeType.isContent(first.availablePath) && !first.isCut && !first.isCompressed) {
                    Uri.parse(first.availablePath)
                } else {
                    // Cropped or compressed media, and any path that is not a content URI, are
                    // wrapped as a file URI.
                    Uri.fromFile(File(first.availablePath))
                }
                withContext(Dispatchers.Main) {
                    fragment.scanImageUri(uri)
                }
            }
        } else {
            ToastUtils.showToast(fragment.context, "图片识别错误")
        }
    }

    /**
     * Cancelling the picker leaves the fragment unchanged.
     */
    override fun onCancel() {}
}
