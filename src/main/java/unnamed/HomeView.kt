package unnamed

import com.garrilix.common.bean.GoldBean

/** The walk home list as its presenter drives it. */
interface HomeView {
    fun onSignReward(goldBean: GoldBean, msg: String)
    fun onHide()
    fun onError(errMsg: String)
}
