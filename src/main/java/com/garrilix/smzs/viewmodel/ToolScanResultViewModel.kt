package com.garrilix.smzs.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.scan.ToolCarScanResultModel
import com.garrilix.common.model.scan.ToolScanResultModel
import com.garrilix.common.network.ApiRequest
import com.google.gson.Gson
import com.google.gson.JsonObject
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.UserManager

/**
 * State of a result page: its texts, and saving / deleting its record (and loading one) on the server.
 * The result pages name the same texts differently; the aliases below are those names.
 */
class ToolScanResultViewModel : BaseViewModel() {

    /** Outcome of the last save or delete. */
    val saveResult = MutableLiveData<Boolean>()
    val saveResultEvent get() = saveResult
    fun saveResultLiveData() = saveResult

    /** A loaded car-model record. */
    val scanResultEvent = MutableLiveData<ToolCarScanResultModel.Result>()

    /** The save / delete button's label. */
    val saveButtonText = MutableLiveData<String>()
    val titleText get() = saveButtonText
    val buttonText get() = saveButtonText
    val textScanMode get() = saveButtonText
    fun titleLiveData() = saveButtonText

    /** The recognised content. */
    val contentLiveData = MutableLiveData<String>()
    val headerText get() = contentLiveData
    val resultText get() = contentLiveData
    val textScanResult get() = contentLiveData
    val data get() = contentLiveData
    fun textLiveData() = contentLiveData

    /** Car model page: title, name, kind and likelihood of the best match. */
    val titleLiveData = MutableLiveData<String>()
    val nameLiveData = MutableLiveData<String>()
    val typeLiveData = MutableLiveData<String>()
    val percentLiveData = MutableLiveData<String>()
    val textWeekName get() = titleLiveData
    val textMonthName get() = nameLiveData
    val textMonth get() = typeLiveData
    val textWeek get() = percentLiveData

    /** Money page. */
    val subtitleText = MutableLiveData<String>()
    val noteText = MutableLiveData<String>()
    val descriptionText = MutableLiveData<String>()
    val valueText = MutableLiveData<String>()

    private val requests = ArrayList<ApiRequest>()

    fun getImagePath(model: ToolScanResultModel?): String = model?.imgUrl ?: ""

    /** Saves the recognised record (the server keeps it from recognition on; saving lists it). */
    fun saveRecord(model: ToolScanResultModel?, bitmap: android.graphics.Bitmap?) {
        post("scan_record_save", mapOf("record_id" to (model?.recordId ?: "")))
    }

    fun deleteRecord(model: ToolScanResultModel?) {
        post("scan_record_delete", mapOf("ids" to (model?.recordId ?: "")))
    }

    /** Loads a car-model record by id into [scanResultEvent]. */
    fun loadRecord(recordId: String) {
        call("scan_record_get", mapOf("record_id" to recordId), onData = { data ->
            val res = data?.get("ai_res")?.asString
            if (res != null) scanResultEvent.value = Gson().fromJson(res, ToolCarScanResultModel.Result::class.java)
        })
    }

    private fun post(api: String, params: Map<String, String>) {
        call(api, params, { saveResult.value = true }) { saveResult.value = false }
    }

    private fun call(
        api: String, params: Map<String, String>, onData: (JsonObject?) -> Unit, onFail: () -> Unit = {}
    ) {
        val request = ApiRequest()
        requests.add(request)
        request.request(api, params + ("token" to (UserManager.getInstance().getToken() ?: "")),
            JsonObject::class.java, object : ApiRequest.Callback<JsonObject> {
                override fun onSuccess(response: JsonObject?, status: Int, msg: String?) = onData(response)
                override fun onFailed(serverError: Boolean, errCode: Int, errMsg: String?) = onFail()
            })
    }

    override fun onCleared() {
        super.onCleared()
        requests.forEach { it.cancel() }
    }

    companion object {
        /** A record's image url as the list shows it (local paths as file urls). */
        @JvmStatic
        fun formatImageUrl(url: String?): String? =
            if (url != null && url.startsWith("/")) "file://$url" else url
    }
}
