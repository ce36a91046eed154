/*
 * Posts user_gold. On success the gold is saved as text under KEY_USER_GOLD and a GoldUpdateEvent
 * is posted, both before onGoldRefresh runs.
 */
package com.garrilix.walk.home.model

import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.walk.GoldUpdateEvent
import org.greenrobot.eventbus.EventBus
import unnamed.ErrorCallback
import unnamed.RefreshCallback
import unnamed.SpUtils

/** Reloads the user's gold: stores it, tells the pages showing it, then the owner. */
class PageRefreshModel(private val callback: RefreshCallback) {
    private val request = HomeRequest()

    fun refreshPage() {
        // A failure reaches onDependencyError only when the callback is also an ErrorCallback, and
        // onGoldRefresh is then not called.
        request.post<GoldBean>("user_gold", emptyMap(), GoldBean::class.java, { (callback as? ErrorCallback)?.onDependencyError(it) }) {
            // A null bean skips the store and the event, but onGoldRefresh still runs.
            if (it != null) {
                SpUtils.putString("KEY_USER_GOLD", "${it.user_gold}")
                EventBus.getDefault().post(GoldUpdateEvent())
            }
            callback.onGoldRefresh()
        }
    }
}
