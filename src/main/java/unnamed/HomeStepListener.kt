package unnamed

import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.MainHeaderTaskBean

/** What the walk home list asks of the page that hosts it (dialogs, other pages, reloads). */
interface HomeStepListener {
    fun onThousandsClick()
    fun openFloatingTask()
    fun openRewardCenter()
    fun refreshTasks()
    fun hideStep()
    fun showSignReward(signData: MainHeaderTaskBean.SignData?, fromClick: Boolean)
    fun showGoldDialog(gold: String)
    fun showGoldReward(gold: Int, fromSignIn: Boolean)
    fun showWithdrawInfo(info: HomeWithdrawMoneyInfo)
}
