package unnamed

import com.garrilix.common.bean.GoldBean

/** What a reward-video play tells its caller: the gold it earned, and that it finished. */
interface PlayRewardCallback {
    fun onRewardVideo(t: GoldBean?, msg: String?)
    fun onRewardFinish(msg: String?)
}
