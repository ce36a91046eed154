package com.garrilix.jxjb.redenveloprain.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.jxjb.redenveloprain.bean.SignInfo
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** The sign-up of the rain: the chosen pay type earns the first money. */
class RedEnvelopRainSignViewModel : BaseViewModel() {
    private val request = RainRequest()
    val infoBean = MutableLiveData<SignInfo?>()

    fun requestSign(payType: String) =
        request.post<SignInfo>("red_sign", mapOf("pay_type" to payType), SignInfo::class.java) { infoBean.value = it }

    override fun onCleared() {
        request.cancel()
        super.onCleared()
    }
}
