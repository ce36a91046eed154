package com.garrilix.walk.home.model

import com.garrilix.common.bean.walk.SignRewardBean
import unnamed.ModelCallback

/** Today's sign-in of the walk home's header, under [signCode] (a refusal's message too). */
class SignModel(private val callback: ModelCallback<Any>) {
    val signCode = 106
    private val request = HomeRequest()

    fun refreshSign() {
        request.post<SignRewardBean>("sign_refresh", emptyMap(), SignRewardBean::class.java, { callback.onEvent(it, signCode) }) {
            callback.onResult(it, signCode)
        }
    }
}
