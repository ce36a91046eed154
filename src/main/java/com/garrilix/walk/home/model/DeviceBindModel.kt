package com.garrilix.walk.home.model

import unnamed.ErrorCallback

/** Ties the device id to the user. */
class DeviceBindModel(private val callback: ErrorCallback) {
    private val request = HomeRequest()

    fun bindDeviceId(did: String) {
        request.post<Any>("device_bind", mapOf("did" to did), Any::class.java, { callback.onLoadError(it) }) {}
    }
}
