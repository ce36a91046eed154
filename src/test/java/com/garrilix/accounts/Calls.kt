package com.garrilix.accounts

import com.garrilix.common.network.ApiRequest
import com.garrilix.walk.idleUntil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/** Makes one request as the app does and waits for its answer (test setup through the server's own api). */
fun call(api: String, vararg params: String) {
    var done = false
    ApiRequest().request(api, ApiRequest.params(*params), Any::class.java, object : ApiRequest.Callback<Any> {
        override fun onSuccess(response: Any?, status: Int, msg: String?) {
            done = true
        }

        override fun onFailed(serverError: Boolean, errCode: Int, errMsg: String?) = throw AssertionError("$api: $errMsg")
    })
    idleUntil { done }
}

/** Collects the events of one type posted on EventBus while registered. */
class Events<T : Any>(private val type: Class<T>) {
    val got = ArrayList<T>()

    init {
        EventBus.getDefault().register(this)
    }

    @Subscribe
    fun on(event: Any) {
        if (type.isInstance(event)) got += type.cast(event)!!
    }

    fun close() = EventBus.getDefault().unregister(this)
}
