/*
 * Posts gold_subsidy for the given uid and delivers the GoldBean, which may be null, under 111. A
 * refusal's message goes to onToastError only when the callback also implements ErrorCallback.
 */
package com.garrilix.walk.home.model

import com.garrilix.common.bean.GoldBean
import unnamed.ErrorCallback
import unnamed.ModelCallback

/** The day's gold subsidy, under [goldCode]. */
class GoldModel(private val callback: ModelCallback<Any>) {
    val goldCode = 111
    private val request = HomeRequest()

    fun loadGoldInfo(uid: String?) {
        request.post<GoldBean>("gold_subsidy", mapOf("uid" to uid), GoldBean::class.java,
            { (callback as? ErrorCallback)?.onToastError(it) }) { callback.onResult(it, goldCode) }
    }
}
