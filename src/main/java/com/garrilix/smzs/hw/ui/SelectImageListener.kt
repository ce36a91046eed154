/*
 * Takes the first item of the picker result. For an image, it builds a Uri on the IO dispatcher
 * and passes it to the fragment's loadPickedImage on the main thread; a non-image gets a toast
 * instead. A null or empty list, a null first item or an invalid fragment state ends the call
 * silently, and cancelling does nothing.
 */
package com.garrilix.smzs.hw.ui

import android.net.Uri
import androidx.lifecycle.lifecycleScope
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.utils.ToastUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.DebugLog

class SelectImageListener internal constructor(private val fragment: ToolHwScanFragment) : OnResultCallbackListener<LocalMedia> {

    override fun onResult(list: ArrayList<LocalMedia>?) {
        DebugLog.log(fragment.logTag(), "PictureSelector onResult $list")
        if (list == null) return
        if (fragment.isStateInvalid) return
        val size = list.size
        if (size == 0) return
        val url = list[0]
        url ?: return
        if (PictureMimeType.isHasImage(url.mimeType)) {
            fragment.lifecycleScope.launch(Dispatchers.IO) {
                // 图片路径
                val uri = if (PictureMimeType.isContent(url.availablePath)
                    && !url.isCut && !url.isCompressed
                ) {
                    // Untouched content paths are parsed directly, while cut or compressed results
                    // are wrapped as file Uris.
                    Uri.parse(url.availablePath)
                } else {
                    Uri.fromFile(File(url.availablePath))
                }
                withContext(Dispatchers.Main) {
                    fragment.loadPickedImage(uri)
                }
            }
        } else {
            ToastUtils.showToast(fragment.context, "图片识别识别")
        }
    }

    override fun onCancel() = Unit

}
