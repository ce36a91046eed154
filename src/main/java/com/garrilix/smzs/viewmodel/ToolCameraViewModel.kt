package com.garrilix.smzs.viewmodel

import android.graphics.Bitmap
import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrilix.common.model.scan.ToolScanMainModel
import com.garrilix.common.network.ApiRequest
import com.garrilix.smzs.utils.BitmapUtils
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.UserManager
import java.io.File

/**
 * State of the scan (camera) page: the chosen kind, the shooting / cropping / recognising states, and the
 * recognition request. A recognised picture stays in [bitmapCache] under its image url for the result page.
 */
class ToolCameraViewModel : BaseViewModel() {

    /** A recognition is running: the page ignores kind switches and most clicks meanwhile. */
    val loadingState = MutableLiveData(false)

    /** A crop is being made from the picture. */
    val croppingState = MutableLiveData(false)

    /** The "recognising" hint. */
    val scanState = MutableLiveData(false)

    /** A picture is shown for cropping (true) or the camera preview (false). */
    val resultState = MutableLiveData(false)

    /** The label under the confirm button. */
    val previewState = MutableLiveData(false)

    /** The loading overlay of the page follows the running recognition. */
    val torchState: LiveData<Boolean> get() = loadingState

    val isResultVisible = MutableLiveData(false)
    val isBottomVisible = MutableLiveData(true)
    val isContentVisible = MutableLiveData(true)

    /** The kind (ai_type) pictures are recognised as. */
    val category = MutableLiveData<Int>()
    val selectedItem = MutableLiveData<ToolScanMainModel.Result.Type.MyList?>()

    /** The server's answer to the last recognition ("data" of scan_recognize) and its kind. */
    val recognized = MutableLiveData<Pair<Int, JsonObject>>()
    val recognizeError = MutableLiveData<String>()

    private var request: ApiRequest? = null

    fun setCategory(id: Int) {
        category.value = id
    }

    fun setSelectedItem(item: ToolScanMainModel.Result.Type.MyList) {
        selectedItem.value = item
    }

    /** Back to the camera preview for the chosen kind: a running request and a shown picture are dropped. */
    fun reload() {
        request?.cancel()
        request = null
        loadingState.value = false
        scanState.value = false
        resultState.value = false
        previewState.value = false
    }

    /**
     * Recognises [bitmap] as the chosen kind: the picture is written to the cache folder, uploaded, and kept in
     * [bitmapCache] for the result page. Called from a background coroutine.
     */
    fun saveCroppedBitmap(bitmap: Bitmap, sessionId: String) {
        val type = category.value ?: -1
        val dir = File(appContext.cacheDir, "scan").apply { mkdirs() }
        val file = File(dir, "$sessionId.jpg")
        val bytes = with(BitmapUtils) { bitmap.toJpegBytes() }
        file.writeBytes(bytes)
        val imgUrl = file.absolutePath
        val params = mapOf(
            "token" to (UserManager.getInstance().getToken() ?: ""),
            "ai_type" to type.toString(),
            "img_url" to imgUrl,
            "image" to Base64.encodeToString(bytes, Base64.NO_WRAP)
        )
        viewModelScope.launch(Dispatchers.Main) {
            loadingState.value = true
            scanState.value = true
            val api = ApiRequest()
            request = api
            api.request("scan_recognize", params, JsonObject::class.java, object : ApiRequest.Callback<JsonObject> {
                override fun onSuccess(response: JsonObject?, status: Int, msg: String?) {
                    loadingState.value = false
                    scanState.value = false
                    if (response == null) {
                        recognizeError.value = msg ?: "图片识别错误"
                        return
                    }
                    bitmapCache[imgUrl] = bitmap
                    recognized.value = type to response
                }

                override fun onFailed(serverError: Boolean, errCode: Int, errMsg: String?) {
                    loadingState.value = false
                    scanState.value = false
                    recognizeError.value = if (serverError && !errMsg.isNullOrEmpty()) errMsg else "网络异常，请稍后重试"
                }
            })
        }
    }

    /** The other capture page's name for the same recognition. */
    fun saveScanBitmap(bitmap: Bitmap, scanId: String) = saveCroppedBitmap(bitmap, scanId)

    override fun onCleared() {
        super.onCleared()
        request?.cancel()
    }

    companion object {
        /** Recognised pictures by image url, taken (removed) by the result page that shows them. */
        @JvmStatic
        val bitmapCache: MutableMap<String, Bitmap> = java.util.concurrent.ConcurrentHashMap()

        @JvmStatic
        fun bitmapMap(): MutableMap<String, Bitmap> = bitmapCache
    }

    /** The same cache under the holder name the car result page uses. */
    object cacheHolder {
        fun getBitmaps(): MutableMap<String, Bitmap> = bitmapCache
    }
}
