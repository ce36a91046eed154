package com.garrilix.walk.home.model

import com.garrilix.common.bean.GoldBean
import unnamed.GoldCallback

/** The gold of a watched red-envelope video, by the ad's eCPM. */
class EcpmModel(private val callback: GoldCallback) {
    private val request = HomeRequest()

    fun requestEcpm(ecpm: String) {
        request.post<GoldBean>("ecpm_reward", mapOf("ecpm" to ecpm), GoldBean::class.java, { callback.onError(it) }) {
            callback.onGoldReceived(it, "")
        }
    }
}
