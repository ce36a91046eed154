package com.garrilix.ad.msdk

import com.garrilix.common.bean.GoldBean
import com.garrilix.common.event.AdContinueEvent
import com.garrilix.common.event.AdSkipEvent
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.event.LoginConstants
import com.garrilix.common.event.RewardVideoEvent
import com.garrilix.common.event.WithdrawEvent
import com.garrilix.common.model.AdReportModel
import com.garrilix.common.model.AddGoldDoubleModel
import org.greenrobot.eventbus.EventBus
import unnamed.GoldListener
import unnamed.PlayRewardCallback
import unnamed.UserManager
import java.util.UUID

/**
 * What the presenters tell the rest of the app: ad reports to the server, and the events the flows
 * wait for after a reward video.
 */
object AdEvents {
    const val BIG_TYPE = "GroMore"
    const val REWARD_VIDEO = "激励视频"
    const val FULL_SCREEN = "全屏视频"
    const val FEED = "信息流"
    const val DIALOG_FEED = "弹窗信息流"

    const val SHOW = "1"
    const val CLICK = "2"
    /** A reward video watched to its end. */
    const val REWARD = "3"

    /** Reports an ad event (shown, clicked, rewarded) of an ad unit in a module or position, with the ad's eCPM ("0": none given). */
    fun report(unitId: String, kind: String, eventType: String, module: String, ecpm: String = "0") {
        AdReportModel().adReport(unitId, BIG_TYPE, kind, eventType, ecpm, module, UUID.randomUUID().toString())
    }

    /** After a watched reward video that doubles a gold award (did), asks the server for it. */
    fun grantReward(taskId: String, did: String, callback: PlayRewardCallback?) {
        if (did.isEmpty() || callback == null) return
        AddGoldDoubleModel(object : GoldListener {
            override fun onFail(errMsg: String?, errCode: Int) = callback.onRewardVideo(null, errMsg)

            override fun onSuccess(bean: GoldBean?, status: Int) = callback.onRewardVideo(bean, did)
        }).addGoldDouble(UserManager.getInstance().uid, did, taskId)
    }

    /**
     * A reward video at [position] was watched and closed: each flow waits for one of these
     * events and checks its own position (or the play's [type]).
     */
    fun postRewarded(type: Int, position: Int, did: String) {
        val bus = EventBus.getDefault()
        bus.post(RewardVideoEvent(did, position))
        // The free-use unlock video (TYPE_UNLOCK) continues as CONTINUE_FREE_UNLOCK.
        val code = if (position == LoginConstants.TYPE_UNLOCK) LoginConstants.CONTINUE_FREE_UNLOCK else position
        bus.post(ContinueEvent(code, type, position, position))
        bus.post(AdContinueEvent(position))
        // Only the wallet's withdrawal waits for its video as a WithdrawEvent; others would show it as a result.
        if (position == LoginConstants.WALLET_AD_POSITION) bus.post(WithdrawEvent().apply { this.type = position })
    }

    /** The reward video at [position] could not be shown: the flows waiting for it skip it. */
    fun postSkipped(position: Int) {
        EventBus.getDefault().post(AdSkipEvent(position))
    }
}
