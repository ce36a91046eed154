/*
 * Decodes the cropped image at resultUri, shrinks it when its allocation is 4 MB or more, and
 * passes it to the view model with the session id for saving. A null bitmap or any thrown error
 * clears the loading flag and shows a toast on the main thread instead. The decoded bitmap is
 * stored in the caller's bitmapRef.
 */
package com.garrilix.smzs.ui.fragment

import android.graphics.Bitmap
import android.net.Uri
import com.garrilix.smzs.utils.BitmapUtils
import com.garrilix.smzs.viewmodel.ToolCameraViewModel
import com.luck.picture.lib.utils.ToastUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.getAppContext

internal suspend fun ToolScanFragment.handleCroppedBitmap(
    bitmapRef: Ref.ObjectRef<Bitmap?>,
    resultUri: Uri
) {
    if (isReleased()) return
    // The decode result goes into the shared ref first, so the caller can reach the bitmap from
    // outside this function.
    bitmapRef.element = BitmapUtils.decodeUriWithLimit(getAppContext(), resultUri, -1, -1)
    try {
        var processedBitmap = bitmapRef.element
        // Shrink bitmaps of 4 MB or more before handing them to the view model
        if (processedBitmap != null && processedBitmap.allocationByteCount >= 4 * 1024 * 1024) {
            val limitedBitmap = BitmapUtils.limitAllocation(processedBitmap, 4 * 1024 * 1024)
            // Only a different object returned by limitAllocation frees the original, so a bitmap
            // passed back unchanged is not recycled while still in use.
            if (limitedBitmap != processedBitmap) {
                processedBitmap?.recycle()
            }
            // Immutable results are copied into a mutable RGB_565 bitmap, and the immutable one is
            // then freed unless copy returned the same object.
            processedBitmap = if (limitedBitmap != null && !limitedBitmap.isMutable) {
                val mutableBitmap = limitedBitmap.copy(Bitmap.Config.RGB_565, true)
                if (mutableBitmap != limitedBitmap) {
                    limitedBitmap.recycle()
                }
                mutableBitmap
            } else {
                limitedBitmap
            }
        }
        if (processedBitmap != null) {
            mViewModel.saveCroppedBitmap(processedBitmap, sessionId.toString())
        } else {
            withContext(Dispatchers.Main) {
                (mViewModel as ToolCameraViewModel).loadingState.value = false
                ToastUtils.showToast(context, "图片裁剪失败")
            }
        }
    } catch (e: Throwable) {
        e.printStackTrace()
        withContext(Dispatchers.Main) {
            // On an exception, resultUri is passed to scanImageUri before the loading flag is
            // cleared.
            scanImageUri(resultUri)
            (mViewModel as ToolCameraViewModel).loadingState.value = false
            ToastUtils.showToast(context, "图片裁剪失败")
        }
    }
}
