/*
 * Follows the same flow as the main HuaWei model, but over listTwo and AdItemTwo, and the
 * resulting Type is kept only in this model's scanType without touching app-wide data. A null
 * result leaves both LiveData unchanged.
 */
package com.garrilix.smzs.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.scan.ScanResult
import com.garrilix.common.model.scan.ToolScanMainModel
import com.garrilix.common.network.RequestLauncher
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResultWrapper

class ToolHuaWeiScanTextViewModel : BaseViewModel() {
    var scanResult = MutableLiveData<ScanResult>()
        private set
    val scanType = MutableLiveData<ToolScanMainModel.Result.Type>()


    fun requestMain() {
        RequestLauncher.from(this).requestHuaWeiData(ResultWrapper { result: ScanResult? ->
            result?.let {
                scanResult.value = result
                val list = arrayListOf<ToolScanMainModel.Result.Type.MyList>()
                for (i in 0..<result.listTwo.size) {
                    // A listTwo element of another type makes this cast throw ClassCastException;
                    // the fields are passed by position, so their order must match the MyList
                    // constructor.
                    val data = result.listTwo[i] as ScanResult.AdItemTwo
                    val item = ToolScanMainModel.Result.Type.MyList(data.aiType,data.insideTabShow,
                        data.isTanAdUnlock,data.isCloseTanNum,data.bottomText,data.pic,data.topText,
                        data.adType,data.freeUseCount,data.unlockNum
                    )
                    list.add(item)
                }
                val type = ToolScanMainModel.Result.Type(list)
                scanType.value = type
            }
        })
    }
}
