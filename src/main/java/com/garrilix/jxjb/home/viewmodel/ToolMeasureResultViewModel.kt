/*
 * Decides whether the measurement result is locked behind an ad and keeps per-tool free-use
 * counters in preferences keyed by homeItem.ai_type, plus a shared "new_free_num" counter.
 * checkNeedShowAd publishes needShowResultAd and, when no ad is needed, consumes a use at once.
 * When an ad ends (the full-screen close callback, or an AdSkipEvent/AdContinueEvent for
 * MEASURE_RESULT), applyAdUnlock stores the unlock state, consumes a use and sets adClosed to true
 * for the fragment. homeItem must be assigned before these run, and the instance is on the default
 * EventBus from construction until onCleared.
 */
package com.garrilix.jxjb.home.viewmodel

import android.app.Activity
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.garrilix.ad.msdk.presenter.FullScreenPresenter
import com.garrilix.ad.msdk.presenter.VideoAdPresenter
import com.garrilix.common.bean.HomeItemBean
import com.garrilix.common.event.AdContinueEvent
import com.garrilix.common.event.AdSkipEvent
import com.garrilix.common.event.BindPosition
import com.garrilix.common.event.ToolUseEvent
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.FullScreenAdListener
import unnamed.PreferencesUtil

class ToolMeasureResultViewModel : BaseViewModel() {

    private val adClosed   = MutableLiveData<Boolean>(false)
    val adClosedEvent: MutableLiveData<Boolean> get() = adClosed
    // 判断是否需要显示结算广告
    val needShowResultAd = MutableLiveData<Boolean>(false)
    var showAdDialog = false
    var homeItem: HomeItemBean? = null
    private var adPresenter: VideoAdPresenter?=null


    private var fullScreenPresenter: FullScreenPresenter? = null
    init {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdSkipEvent(event: AdSkipEvent) {
        // Every registered subscriber receives these events, so only the MEASURE_RESULT position
        // is handled here.
        if (event.position == BindPosition.MEASURE_RESULT) {
            applyAdUnlock()
            adClosed.value = true
        }
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }


    /**
     * 广告关闭事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(message: AdContinueEvent?) {
        if (message?.position == BindPosition.MEASURE_RESULT) {
            applyAdUnlock()
            adClosed.value = true
        }
    }

    /**
     * 广告解锁逻辑
     */
    private fun applyAdUnlock(){
        // An unlock_num of 1 marks the tool as done for today; otherwise the per-tool count is
        // reset to free_use_count, e.g. 3, which decrementFreeCount below may lower to 2 if
        // "new_free_num" drops below zero.
        val isUnLock = homeItem?.unlock_num == 1
        if (isUnLock) {
            PreferencesUtil.putBoolean("${homeItem?.ai_type}_ad_finish_today",true)
        } else {
            PreferencesUtil.putBoolean("${homeItem?.ai_type}_ad_finish_today",false)
            //未解锁
            PreferencesUtil.putInt("${homeItem?.ai_type}",
                homeItem?.free_use_count!!)
        }
        //如果是广告3先变为广告2模式，并记录已解锁广告3
        if (homeItem?.ad_type == 3) {
            homeItem?.ad_type = 2
            PreferencesUtil.putBoolean("is_unlock_ad_type_3", true)
        }

        decrementFreeCount()

    }



    /**
     * 检测是否需要显示广告
     */
    fun checkNeedShowAd() {
        //如果解锁过广告3，不再显示广告3,变为广告2模式
        if (PreferencesUtil.getBoolean("is_unlock_ad_type_3", false)) {
            homeItem?.ad_type = 2
        }
        val isFinishAdToday = PreferencesUtil.getBoolean("${homeItem?.ai_type}_ad_finish_today", false)
        val freeUseCount = PreferencesUtil.getInt("${homeItem?.ai_type}",0)
        val new_free_num = PreferencesUtil.getInt("new_free_num", 0)
        // Every condition must hold, e.g. showAdDialog false, not finished today, new_free_num 0,
        // per-tool count 0 and ad_type 2 give true; a per-tool count of 1 gives false.
        needShowResultAd.value = !showAdDialog && !isFinishAdToday && new_free_num <= 0 && freeUseCount == 0 && homeItem?.ad_type != 0
        // On the ad-free path the use is charged immediately, whereas the ad path charges it in
        // applyAdUnlock.
        if (needShowResultAd.value == false) {
            decrementFreeCount()
        }
        Log.e("xiaoming","isShowAdDialog:${showAdDialog}")
        Log.e("xiaoming","leftFreeCount:${freeUseCount}")
        Log.e("xiaoming","todayIsFinishAd:${isFinishAdToday}")
        Log.e("xiaoming","freeNum:${new_free_num}")
        Log.e("xiaoming","ad_type:${homeItem?.ad_type}")
        Log.e("xiaoming","isNeedShowResultAd:${needShowResultAd.value}")
    }

    /**
     * 使用功能次数
     */
    fun decrementFreeCount() {
        EventBus.getDefault().post(ToolUseEvent(homeItem?.ai_type!!))
        var todayIsFinishAd = PreferencesUtil.getBoolean("${homeItem?.ai_type}_ad_finish_today", false)
        // 活动免费次数
        val freeNum = PreferencesUtil.getInt("new_free_num", 0)
        // The shared counter is lowered on every call even below zero, e.g. 0 becomes -1 and then
        // -2; the per-tool count is touched only once this value is negative.
        val newFreeNum = freeNum - 1
        PreferencesUtil.putInt("new_free_num", newFreeNum)
        Log.e("xiaoming","更新缓存:${newFreeNum}")
        // After today's ad is finished, the per-tool count is left unchanged; it is never lowered
        // below zero.
        if (!todayIsFinishAd) {
            if (newFreeNum < 0) {
                var leftFreeCount = PreferencesUtil.getInt("${homeItem?.ai_type}",0)
                if (leftFreeCount > 0) {
                    leftFreeCount--
                    PreferencesUtil.putInt("${homeItem?.ai_type}", leftFreeCount)
                }
            }
        }
    }

    /**
     * 显示测距结果页面的结算广告
     */
    fun showResultAd(activity: Activity,position:Int,adType:Int) {
        // Type 3 falls back to 2 once is_unlock_ad_type_3 has been stored.
        val current_ad_type = if (adType == 3 && PreferencesUtil.getBoolean("is_unlock_ad_type_3", false)) 2 else adType
        //广告类型为2时展示全屏广告
        if (current_ad_type == 2) {
            fullScreenPresenter = FullScreenPresenter.getInstance(activity)
            fullScreenPresenter?.showFullScreenAd(position, object : FullScreenAdListener {
                override fun onAdClose() {
                    applyAdUnlock()
                    adClosed.value = true
                }

                override fun onAdShow() {

                }

                override fun onAdError() {

                }

            }, activity)
        } else {
            // The video presenter is fetched once and reused on later calls.
            if (adPresenter == null) {
                adPresenter =  VideoAdPresenter.getInstance(activity)
            }
            adPresenter?.setAdInfo(position,"","")
            adPresenter?.setListener(null)
            adPresenter?.showAd(5000,activity)
        }
    }


}
