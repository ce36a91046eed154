/*
 * Copies a scan bitmap, shrinks any copy of 4 MiB or more, and saves it through the view model
 * under the scan id. The result is set to true only when a save is made.
 */
package com.garrilix.smzs.hw.ui

import android.graphics.Bitmap
import com.garrilix.smzs.utils.BitmapUtils
import kotlin.jvm.internal.Ref

internal suspend fun ToolHwScanFragment.copyAndSaveScanPicture(bitmap: Bitmap?, result: Ref.BooleanRef) {
    if (isStateInvalid) return
    try {
        var availableBitmap: Bitmap? = bitmap?.copy(bitmap.config, true)
        // Copies of 4 MiB or more are shrunk before saving
        availableBitmap?.takeIf {
            it.allocationByteCount >= 4194304
        }?.let { target ->
            val scaled =
                BitmapUtils.limitAllocation(target, 4194304)
            // Recycle only when a new bitmap came back; otherwise the bitmap about to be saved
            // would be freed.
            if (scaled != target) {
                target.recycle()
            }
            availableBitmap = scaled
        }
        result.element = availableBitmap?.let { target ->
            mViewModel.saveScanBitmap(target, scanId().toString())
            true
        } ?: false
    } catch (e: Throwable) {
        e.printStackTrace()
        result.element = false
    }
}
