package unnamed

import com.garrilix.common.bean.walk.HomeTask

/** A task of the home list was clicked (and reported). */
interface TaskItemCallback {
    fun onTaskClick(mListBean: HomeTask.DataBean.ListBean?)
}
