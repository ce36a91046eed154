/*
 * Posts baiyuan_gold for the given uid and passes the parsed BaiYuanListBean to onResult under
 * 112. A failure reaches onLoadError only when the callback is also an ErrorCallback; otherwise it
 * is dropped.
 */
package com.garrilix.walk.home.model

import com.garrilix.common.bean.walk.BaiYuanListBean
import unnamed.ErrorCallback
import unnamed.ModelCallback

/** The hundred-yuan gold list, under [code]. */
class BaiYuanModel(private val callback: ModelCallback<Any>) {
    val code = 112
    private val request = HomeRequest()

    fun loadUserGold(uid: String?) {
        request.post<BaiYuanListBean>("baiyuan_gold", mapOf("uid" to uid), BaiYuanListBean::class.java,
            { (callback as? ErrorCallback)?.onLoadError(it) }) { callback.onResult(it, code) }
    }
}
