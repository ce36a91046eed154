/*
 * Loads the main request and publishes its second type group, both as a plain list and wrapped in
 * a type object that is also pushed into the app-wide shared data. isFinished records whether the
 * response code equals "1". Ads are shown through a singleton interstitial presenter.
 */
package com.garrilix.aismjl.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.app.sharedData
import com.garrilix.common.model.scan.ToolScanMainModel
import com.garrilix.common.network.RequestLauncher
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResultCallback
import java.util.ArrayList

class ToolCalculateViewModel : BaseViewModel() {
    var typeList = MutableLiveData<List<ToolScanMainModel.Result.Type.MyList>>()

    var isFinished: Boolean = false

    val typeData = MutableLiveData<ToolScanMainModel.Result.Type>()

    fun showAd(activity: Activity, ad_type: Int) {
        //全插屏广告
        InterFullSinglePresenter.getInstance(activity).show(ad_type,activity)
    }
    fun requestMain() {
        RequestLauncher.request(this)
            .onResult(ResultCallback { result ->
                if (result != null) {
                    // Index 1 is read, so at least two type groups are required. With fewer
                    // groups, both LiveData keep their old values, but isFinished is still updated
                    // below.
                    if (result.types.size >= 2) {
                        typeList.value = result.types[1].myList
                        val list = ArrayList<ToolScanMainModel.Result.Type.MyList>()
                        list.addAll(result.types[1].myList)
                        typeData.value = ToolScanMainModel.Result.Type(list)
                        sharedData().typeData.value = typeData.value

                    }
                    isFinished = result.code == "1"
                }
            })
    }
}
