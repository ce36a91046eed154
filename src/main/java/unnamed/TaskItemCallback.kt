package unnamed

import com.garrilix.common.bean.walk.HomeTask

/** A task row's click, once the server took it. */
interface TaskItemCallback {
    fun onTaskClick(mListBean: HomeTask.DataBean.ListBean?)
}
