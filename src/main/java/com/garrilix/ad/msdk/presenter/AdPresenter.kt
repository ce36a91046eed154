package com.garrilix.ad.msdk.presenter

import android.app.Activity
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback
import com.garrilix.ad.msdk.AdEvents
import unnamed.AdIdConfigCache
import unnamed.PlayRewardCallback

/**
 * Reward video. The caller sets the ad position (with task id and did), then shows it; a video
 * watched to its end leads the flow on to its reward when it is closed (callback, listener and the
 * events the flows wait for), a video closed before its end only tells the listener, and a video
 * that cannot be shown tells the listener and posts the skip event.
 */
class AdPresenter private constructor(private val activity: Activity?) {

    /** Every method has a default: callers implement only what they need. */
    interface RewardVideoListener {
        fun onAdShow() {}
        fun onRewardVerify() {}
        fun onAdClose(rewarded: Boolean) {}
        fun onAdError() {}
    }

    private var position = 0
    private var taskId = ""
    private var did = ""
    private var callback: PlayRewardCallback? = null
    private var listener: RewardVideoListener? = null

    /** The eCPM of the ad this presenter showed last ("0" before one was shown). */
    var ecpm = "0"
        private set

    fun setTaskInfo(position: Int, taskId: String?, did: String?) {
        this.position = position
        this.taskId = taskId ?: ""
        this.did = did ?: ""
    }

    fun setParams(position: Int, taskId: String?, did: String?) = setTaskInfo(position, taskId, did)
    fun setRewardInfo(position: Int, taskId: String?, did: String?) = setTaskInfo(position, taskId, did)
    fun setAdPosition(position: Int, taskId: String?, did: String?) = setTaskInfo(position, taskId, did)
    fun setAdInfo(position: Int, taskId: String?, did: String?) = setTaskInfo(position, taskId, did)
    fun load(position: Int, taskId: String?, did: String?) = setTaskInfo(position, taskId, did)

    fun setCallback(callback: PlayRewardCallback?) {
        this.callback = callback
    }

    fun setListener(listener: RewardVideoListener?) {
        this.listener = listener
    }

    /**
     * Shows the reward video. [type] is the flow's own tag for this play (e.g. 5000), handed back
     * in the continue event.
     */
    fun show(type: Int, activity: Activity?) {
        val act = activity ?: this.activity
        val play = Play(type, position, taskId, did, callback, listener)
        val unitId = AdIdConfigCache.getRewardVideoId()
        val ad = GMRewardAd(act, unitId)
        ad.setRewardAdListener(object : GMRewardedAdListener {
            override fun onRewardedAdShow() {
                ecpm = ad.showEcpm.preEcpm
                play.listener?.onAdShow()
                AdEvents.report(unitId, AdEvents.REWARD_VIDEO, AdEvents.SHOW, "${play.position}", ad.showEcpm.preEcpm)
            }

            override fun onRewardClick() {
                AdEvents.report(unitId, AdEvents.REWARD_VIDEO, AdEvents.CLICK, "${play.position}", ad.showEcpm.preEcpm)
            }

            override fun onRewardVerify() {
                play.rewarded = true
                play.listener?.onRewardVerify()
                AdEvents.report(unitId, AdEvents.REWARD_VIDEO, AdEvents.REWARD, "${play.position}", ad.showEcpm.preEcpm)
                AdEvents.grantReward(play.taskId, play.did, play.callback)
            }

            override fun onRewardedAdClosed() {
                play.listener?.onAdClose(play.rewarded)
                if (play.rewarded) {
                    play.callback?.onRewardFinish(play.did)
                    AdEvents.postRewarded(play.type, play.position, play.did)
                }
            }

            override fun onVideoError() {
                play.listener?.onAdError()
                AdEvents.postSkipped(play.position)
            }
        })
        ad.loadAd(object : GMRewardedAdLoadCallback {
            override fun onRewardVideoAdLoad() {
                ad.showRewardAd(act)
            }

            override fun onRewardVideoLoadFail(code: Int, msg: String) {
                play.listener?.onAdError()
                AdEvents.postSkipped(play.position)
            }
        })
    }

    fun showVideo(type: Int, activity: Activity?) = show(type, activity)
    fun loadVideo(type: Int, activity: Activity?) = show(type, activity)
    fun showRewardVideo(type: Int, activity: Activity?) = show(type, activity)
    fun showAd(type: Int, activity: Activity?) = show(type, activity)

    /** What one play was started with, so a later setter does not change a play under way. */
    private class Play(
        val type: Int,
        val position: Int,
        val taskId: String,
        val did: String,
        val callback: PlayRewardCallback?,
        val listener: RewardVideoListener?
    ) {
        var rewarded = false
    }

    companion object {
        @JvmStatic
        fun create(activity: Activity?): AdPresenter = AdPresenter(activity)

        @JvmStatic
        fun newInstance(activity: Activity?): AdPresenter = create(activity)

        @JvmStatic
        fun getInstance(activity: Activity?): AdPresenter = create(activity)
    }
}
