/*
 * Exposes the second scan type from the tool scan request and tracks a free-use counter stored in
 * SpUtils under new_free_num. Creating the model resets that counter to AppConfig's free_use_num
 * and registers the model with EventBus; each ScanSuccessEvent, delivered on the main thread, then
 * spends one use until onCleared unregisters it.
 */
package com.garrilix.smzs.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.app.appData
import com.garrilix.common.event.ScanSuccessEvent
import com.garrilix.common.model.scan.ToolScanMainModel
import com.garrilix.common.network.RequestLauncher
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppConfig
import unnamed.ResultWrapper
import unnamed.SpUtils

class ToolCalculateViewModel : BaseViewModel() {

    var myLists = MutableLiveData<List<ToolScanMainModel.Result.Type.MyList>>()
        private set
    val scanType = MutableLiveData<ToolScanMainModel.Result.Type>()

    init {
        if (!EventBus.getDefault().isRegistered(this@ToolCalculateViewModel)) {
            EventBus.getDefault().register(this@ToolCalculateViewModel)
        }
        SpUtils.put("new_free_num", AppConfig.config.free_use_num)
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this@ToolCalculateViewModel)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onScanSuccessEvent(scanSuccessEvent: ScanSuccessEvent?) {
        // Clamps at zero: a stored 3 becomes 2, while a stored 0 would give -1 and is written back
        // as 0.
        val remainingNum = SpUtils.getInt("new_free_num", 0) - 1
        if (remainingNum >= 0) {
            SpUtils.put("new_free_num", remainingNum)
        } else {
            SpUtils.put("new_free_num", 0)
        }
    }

    var isRequested = false

    fun showInterAd(activity: Activity, position: Int) {
        InterFullSinglePresenter.getInstance(activity).show(position, activity)
    }


    fun requestMain() {
        RequestLauncher.from(this).requestToolScanData(ResultWrapper { result: ToolScanMainModel.Result? ->
            result?.let {
                // Only the second entry of types is used, so fewer than two entries leaves the
                // LiveData untouched; the Type built around a copy of its list goes both here and
                // to the app-wide calculateScanType.
                if (result.types.size >= 2) {
                    myLists.value = result.types[1].myLists
                    val list = arrayListOf<ToolScanMainModel.Result.Type.MyList>()
                    list.addAll(result.types[1].myLists)
                    val type = ToolScanMainModel.Result.Type(list)
                    scanType.value = type
                    appData().calculateScanType.value = type
                }
                // Changes only when a non-null result arrives, and is true only when code is 1.
                isRequested = result.code == "1"
            }
        })
    }
}
