package unnamed

import com.garrilix.common.bean.walk.HomeSignTask
import com.garrilix.common.bean.walk.NewHomeMainUserInfo

/** What the walk home list's rows ask of the list: the user's data, and a tap on the sign-in task. */
interface HomeCallback {
    fun getHomeUserInfo(): NewHomeMainUserInfo?
    fun onSignTask(task: HomeSignTask)
}
