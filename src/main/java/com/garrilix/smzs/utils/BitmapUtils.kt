/*
 * Encodes bitmaps to JPEG files or bytes, decodes a content or file Uri under a pixel and memory
 * budget, shrinks an already decoded bitmap under a byte limit, and warms Glide's cache for a URL.
 * decodeUriWithLimit and limitAllocation both decode again with a doubling inSampleSize until the
 * result fits; limitAllocation first re-encodes the bitmap through toJpegBytes so it has bytes to
 * decode from.
 */
package com.garrilix.smzs.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.yalantis.ucrop.util.BitmapLoadUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

object BitmapUtils {

/**
 * 保存为 JPEG 格式
 */
suspend fun Bitmap.saveAsJpeg(path: String?): Boolean {
    // A null or empty path returns false before any file is opened; an exception while opening or
    // writing is caught and also reported as false, otherwise the result is what compress returns.
    if (path.isNullOrEmpty()) return false
    return runCatching {
        val file = File(path)
        FileOutputStream(file).use { fos ->
            compress(Bitmap.CompressFormat.JPEG, 100, fos)
        }
    }.getOrElse { false }
}

/**
 * 转字节数组（JPEG）
 */
fun Bitmap.toJpegBytes(): ByteArray {
    val bitStream = ByteArrayOutputStream()
    compress(Bitmap.CompressFormat.JPEG, 100, bitStream)
    return bitStream.toByteArray()
}

/**
 * 带内存限制的 Bitmap 解码（支持分辨率与内存双重控制）
 *
 * @param context 上下文
 * @param uri  图片 Uri（content:// / file://）
 * @param reqWidth 目标宽度（像素）
 * @param reqHeight 目标高度（像素）
 * @param maxBytes 最大允许内存占用（默认 100MB）
 * @return 限制后的 Bitmap（可能为 null）
 */
fun decodeUriWithLimit(
    context: Context,
    uri: Uri,
    reqWidth: Int,
    reqHeight: Int,
    maxBytes: Int = 100 * 1024 * 1024 // 默认 100 MB
): Bitmap? {
    val options = BitmapFactory.Options().apply {
        inJustDecodeBounds = true
    }

    // 先只解码边界，计算缩放比例
    if (reqHeight != -1 && reqWidth != -1) {
        runCatching {
            context.contentResolver.openInputStream(uri)?.use {
                BitmapFactory.decodeStream(it, null, options)
            }
        }
        options.inSampleSize = BitmapLoadUtils.calculateInSampleSize(options, reqWidth, reqHeight)
    } else {
        options.inSampleSize = 1
    }
    options.inMutable = true
    options.inJustDecodeBounds = false

    // Asks for another pass only when the decoded bitmap exceeds maxBytes, doubling inSampleSize
    // as a side effect; a null bitmap counts as 0 bytes, so a failed decode ends the loop.
    // Example: 8000x6000 ARGB_8888 is 192,000,000 bytes, over the 100 MB default, so the next pass
    // uses sample 2 and gives 4000x3000 at 48,000,000 bytes.
    fun shouldRetry(bitmap: Bitmap?, options: BitmapFactory.Options): Boolean {
        val currentBytes = bitmap?.byteCount ?: 0
        return if (currentBytes > maxBytes) {
            options.inSampleSize *= 2 // 仅当需要重试时加倍
            true
        } else {
            false
        }
    }

    var bitmap: Bitmap? = null
    var retry = true

    while (retry) {
        try {
            // 新建 InputStream，每次解码都需要新开流
            val inputStream = context.contentResolver.openInputStream(uri) ?: return null
            bitmap = inputStream.use { BitmapFactory.decodeStream(it, null, options) }
            retry = shouldRetry(bitmap, options) // 使用抽离的逻辑
        } catch (e: Throwable) {
            // An out-of-memory error doubles the sample size and keeps retry true so the loop
            // decodes again; any other error ends the loop and returns the last bitmap assigned.
            if (e is OutOfMemoryError) {
                options.inSampleSize *= 2
            } else {
                retry = false
            }
        }
    }
    return bitmap
}

/**
 * 限制 Bitmap 实际内存占用（适用于动态缩放场景）
 *
 * @param bitmap 原始 Bitmap
 * @param maxBytes 最大允许内存
 */
fun limitAllocation(bitmap: Bitmap?, maxBytes: Int): Bitmap? {
    if (bitmap == null) return null
    if (bitmap.allocationByteCount <= maxBytes) return bitmap

    val bytes = bitmap.toJpegBytes()
    val options = BitmapFactory.Options().apply {
        inJustDecodeBounds = false
        inMutable = true
        inSampleSize = 2
    }

    var safeBitmap: Bitmap? = null
    var attempt = 1
    // Runs at most ten decodes, at sample sizes 2, 4, 8 and so on up to 1024; if none fits under
    // maxBytes, or a non-memory error is thrown, null is returned. Example: a 4000x3000 ARGB_8888
    // image decoded at sample 2 is 2000x1500, 12,000,000 bytes, so a 20 MB limit accepts it on the
    // first try.
    while (safeBitmap == null && attempt++ <= 10) {
        try {
            safeBitmap =
                BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
            if ((safeBitmap?.allocationByteCount ?: Int.MAX_VALUE) <= maxBytes) {
                break
            } else {
                safeBitmap?.recycle()
                safeBitmap = null
                System.gc()
                options.inSampleSize *= 2
            }
        } catch (e: Throwable) {
            if (e is OutOfMemoryError) {
                options.inSampleSize *= 2
                continue
            }
            break
        }
    }

    return safeBitmap
}


/**
 * 预加载 Bitmap
 *
 * @param context 上下文
 * @param url  图片 URL
 * @param result 加载完成后的回调
 */
fun preloadBitmap(context: Context, url: String, result: (Bitmap?) -> Unit) {
    // The callback receives null on failure and the drawable converted to a bitmap on success, and
    // anything it throws is swallowed. Returning isFirstResource decides whether Glide treats the
    // event as handled, and preload fills Glide's cache without a view.
    Glide.with(context)
        .load(url)
        .addListener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                // 图片加载失败
                kotlin.runCatching { result.invoke(null) }
                return isFirstResource
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                kotlin.runCatching { result.invoke(resource.toBitmap()) }
                // 图片加载成功
                return isFirstResource
            }
        })
        .preload()
}
}
