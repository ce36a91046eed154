package com.garrilix.common.app

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.scan.ToolScanMainModel
import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData

/**
 * App-wide state shared by the screens: login events, the scan tool's types and its page events. Reached as
 * `appViewModel` / `appViewModel()` / `getAppViewModel()`; the scan types also through `appData()` and `sharedData()`.
 */
class AppViewModel {
    /** Login (true) and logout (false) events; set by UserManager. */
    val loginStatus = EventLiveData<Boolean>()

    /** The idiom pass game finished. */
    val finishCgEvent = EventLiveData<Boolean>()
    val passFinishEvent get() = finishCgEvent

    val scanPageFlag = MutableLiveData<Boolean>()

    /** The result page's interstitial switch. */
    val switchState = MutableLiveData<Boolean>()
    val recordSaved = MutableLiveData<Boolean>()
    val finishEvent = MutableLiveData<Boolean>()
    val exitEvent = MutableLiveData<Boolean>()

    /** The scan types of the tool's main page. */
    val mainScanType = MutableLiveData<ToolScanMainModel.Result.Type>()
    val selectedTypeData get() = mainScanType
    val scanTypes get() = mainScanType
    val defaultResultTypes get() = mainScanType

    /** The scan types of the tool's count (calculate) page. */
    val calculateScanType = MutableLiveData<ToolScanMainModel.Result.Type>()
    val typeData get() = calculateScanType
    val resultTypes get() = calculateScanType

    fun loginState() = loginStatus
    fun switchLiveData() = switchState
    fun recordSavedLiveData() = recordSaved
    fun scanTypeLiveData() = mainScanType

    operator fun invoke() = this
}

@get:JvmName("appViewModel")
val appViewModel = AppViewModel()

fun getAppViewModel() = appViewModel

fun appData() = appViewModel

fun sharedData() = appViewModel
