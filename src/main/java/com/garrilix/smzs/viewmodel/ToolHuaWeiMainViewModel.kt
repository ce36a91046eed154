/*
 * Requests the HuaWei data, exposes the raw ScanResult, and converts each listOne entry into a
 * MyList. The resulting Type is published both here and to the app-wide mainScanType, which
 * ToolMainViewModel also writes.
 */
package com.garrilix.smzs.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.app.appData
import com.garrilix.common.model.scan.ScanResult
import com.garrilix.common.model.scan.ToolScanMainModel
import com.garrilix.common.network.RequestLauncher
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResultWrapper

class ToolHuaWeiMainViewModel : BaseViewModel() {

    var scanResult = MutableLiveData<ScanResult>()
        private set
    val scanType = MutableLiveData<ToolScanMainModel.Result.Type>()

    fun requestMain() {
        RequestLauncher.from(this).requestHuaWeiData(ResultWrapper { result: ScanResult? ->
            result?.let {
                scanResult.value = result
                val list = arrayListOf<ToolScanMainModel.Result.Type.MyList>()
                for (i in 0..<result.listOne.size) {
                    // Every listOne element is cast to AdItemOne, so any other element type throws
                    // ClassCastException; ten fields are passed in the order of the MyList
                    // constructor.
                    val data = result.listOne[i] as ScanResult.AdItemOne
                    val item = ToolScanMainModel.Result.Type.MyList(data.aiType,data.insideTabShow,
                        data.isTanAdUnlock,data.isCloseTanNum,data.bottomText,data.pic,data.topText,
                        data.adType,data.freeUseCount,data.unlockNum
                    )
                    list.add(item)
                }
                val type = ToolScanMainModel.Result.Type(list)
                scanType.value = type
                appData().mainScanType.value = type
            }
        })
    }
}
