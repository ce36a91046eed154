/*
 * Drives the tool home screen. It loads the main request into type, result-list, message and
 * status LiveData. It also tracks the free-use count stored in SpUtils under "new_free_num" and
 * runs a countdown timer. The view model registers with EventBus on creation and unregisters in
 * onCleared. A continue event carrying the free-unlock code chains an unlock request into a
 * free-info refresh. A scan-success event lowers the stored count before re-requesting free info.
 */
package com.garrilix.aismjl.viewmodel

import android.app.Activity
import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.ad.msdk.presenter.FullScreenPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.app.sharedData
import com.garrilix.common.event.LoginConstants
import com.garrilix.common.event.ScanSuccessEvent
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.model.scan.ToolScanMainModel
import com.garrilix.common.network.RequestLauncher
import com.garrilix.common.HomeFreeInfo
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ResultCallback
import unnamed.FullScreenAdListener
import java.util.ArrayList

class ToolMainViewModel : BaseViewModel() {
    //消息提示
    var messageData = MutableLiveData<String>()

    // 类型列表数据
    var typeListData = MutableLiveData<List<ToolScanMainModel.Result.Type.MyList>>()

    // 结果列表数据
    var resultListData = MutableLiveData<List<ToolScanMainModel.Result.BaikeItem>>()

    val typeData = MutableLiveData<ToolScanMainModel.Result.Type>()

    val statusData = MutableLiveData<String>()

    var freeInfoData = MutableLiveData<HomeFreeInfo>()

    private var fullScreenPresenter: FullScreenPresenter? = null

    /**
     * Only the unlock path sets this. requestHomeFreeInfo updates freeInfoData and the stored
     * count but leaves this value unchanged.
     */
    var freeNum:MutableLiveData<Int> = MutableLiveData()


    /**
     * An ad_level of 2 shows a full-screen ad through the singleton presenter, with callbacks that
     * do nothing. Any other level reuses one lazily created AdPresenter, which loads ad_type and
     * then calls show with 5000.
     */
    fun showAd(activity: Activity, ad_type: Int,ad_level:Int) {
       if(ad_level == 2){//表示全屏
           fullScreenPresenter= FullScreenPresenter.getInstance(activity)
           fullScreenPresenter?.show(ad_type,object :FullScreenAdListener{
               override fun onAdClose() {
               }

               override fun onAdShow() {
               }

               override fun onAdFail() {
               }
           },activity)
       }else{//表示普通广告
           if (null == adPresenter) {
               adPresenter = AdPresenter.newInstance(activity)
           }
           adPresenter?.load(ad_type, "", "")
           adPresenter?.setListener(null)
           adPresenter?.show(5000, activity)
       }


    }

    private var adPresenter: AdPresenter? = null


    fun requestMain() {
        RequestLauncher.request(this)
            .onResult(ResultCallback { result ->
                if (result != null) {
                    // The first type group is copied into a new ArrayList, so typeData owns a
                    // separate list instance. That object is then shared as selectedTypeData.
                    if (result.types.isNotEmpty()) {
                        typeListData.value = result.types[0].myList
                        val list = ArrayList<ToolScanMainModel.Result.Type.MyList>()
                        list.addAll(result.types[0].myList)
                        typeData.value = ToolScanMainModel.Result.Type(list)
                        sharedData().selectedTypeData.value = typeData.value
                    }
                    resultListData.value = result.baikeList
                    messageData.value = result.message ?: ""
                    statusData.value = result.status
                }
            })
    }

    /**
     * The guard avoids registering twice, which EventBus rejects. The matching unregister happens
     * in onCleared.
     */
    init {
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
    }

    /**
     * The second request starts only inside the unlock callback, so the refreshed count is fetched
     * after the unlock returns.
     */
    private fun requestHomeFreeUnlock(){
        RequestLauncher.request(this).onUnlock(ResultCallback {
            RequestLauncher.request(this).onSuccess(ResultCallback {
                // With !!, a null response or null num ends this callback with a
                // NullPointerException.
                val newFreeNum = it?.num!!
                unnamed.SpUtils.encode("new_free_num", newFreeNum)
                freeNum.value = newFreeNum
                freeInfoData.value = it
            })
        })
    }

    /**
     * Stops the timer and EventBus delivery so that neither outlives the view model.
     */
    override fun onCleared() {
        super.onCleared()
        countDownTimer?.cancel()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: ContinueEvent?) {
        // A null event or any other code is ignored.
        if(event?.code == LoginConstants.CONTINUE_FREE_UNLOCK){
            requestHomeFreeUnlock()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onScanSuccessEvent(event: ScanSuccessEvent?) {
        // 扫描成功后，刷新首页余额信息
        var freeNum = unnamed.SpUtils.decodeInt("new_free_num", 0)
        freeNum--
        unnamed.SpUtils.encode("new_free_num", if(freeNum >= 0) freeNum else 0)
        // 异步请求用户余额信息
        requestHomeFreeInfo()
    }

     fun requestHomeFreeInfo() {
        RequestLauncher.request(this)
            .onSuccess(ResultCallback {
                val newFreeNum = it?.num!!
                unnamed.SpUtils.encode("new_free_num", newFreeNum)           // 保存免费次数
                freeInfoData.value = it
            })
    }

    var countDownTimer: CountDownTimer? = null
    var timerText = MutableLiveData<String>()
    var remainingSeconds = MutableLiveData<Long>() // 剩余秒数状态
    fun startCountDown(seconds: Int) {
        // Any running timer is cancelled first, so only one countdown runs at a time.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(seconds * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // 更新剩余秒数的状态
                remainingSeconds.value = millisUntilFinished / 1000
                timerText.value = unnamed.TimeFormatUtils.formatTime(millisUntilFinished / 1000)
            }

            override fun onFinish() {
                countDownTimer?.cancel()       // 取消倒计时
                // "-1" in timerText signals completion instead of a formatted time.
                // remainingSeconds keeps its last tick value.
                timerText.value="-1"
            }
        }
        countDownTimer?.start()
    }
    fun showInterstitialAd(activity: Activity,ad_type: Int){
        InterFullSinglePresenter.getInstance(activity).show(ad_type,activity)
    }

}
