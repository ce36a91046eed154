/*
 * Posts the uid and device id to device_gold and passes the returned GoldBean, which may be null,
 * to onGoldReceived with an empty label. A failure's message goes to onError.
 */
package com.garrilix.walk.home.model

import com.garrilix.common.bean.GoldBean
import unnamed.GoldCallback

/** The gold of binding the device to the user. */
class DeviceGoldModel(private val callback: GoldCallback) {
    private val request = HomeRequest()

    fun bindDevice(uid: String?, did: String) {
        request.post<GoldBean>("device_gold", mapOf("uid" to uid, "did" to did), GoldBean::class.java, { callback.onError(it) }) {
            callback.onGoldReceived(it, "")
        }
    }
}
