/*
 * Loads the tool scan data and exposes the first scan type's lists, the baike items and the server
 * message to the UI. It also mirrors the first type into the app-wide mainScanType, while
 * showInterAd just forwards to the interstitial presenter.
 */
package com.garrilix.smzs.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.app.appData
import com.garrilix.common.model.scan.ToolScanMainModel
import com.garrilix.common.network.RequestLauncher
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResultWrapper

class ToolMainViewModel : BaseViewModel() {
    val hint = MutableLiveData<String>()
    var message = MutableLiveData<String>()
        private set
    var myLists = MutableLiveData<List<ToolScanMainModel.Result.Type.MyList>>()
        private set
    var scanItems = MutableLiveData<List<ToolScanMainModel.Result.BaikeItem>>()
        private set
    val scanType = MutableLiveData<ToolScanMainModel.Result.Type>()

    fun showInterAd(activity: Activity, position: Int) {
        InterFullSinglePresenter.getInstance(activity).show(position, activity)
    }


    fun requestMain() {
        RequestLauncher.from(this).requestToolScanData(ResultWrapper { result: ToolScanMainModel.Result? ->
            result?.let {
                if (result.types.isNotEmpty()) {
                    // myLists gets the server's own list, while scanType and mainScanType get a
                    // Type built around a copy; when types is empty, all three are skipped.
                    myLists.value = result.types[0].myLists
                    val list = arrayListOf<ToolScanMainModel.Result.Type.MyList>()
                    list.addAll(result.types[0].myLists)
                    val type = ToolScanMainModel.Result.Type(list)
                    scanType.value = type
                    appData().mainScanType.value = type
                }
                // These two are set even when types is empty, and a null message becomes an empty
                // string.
                scanItems.value = result.baikeItems
                message.value = result.message ?: ""
            }
        })
    }
}
