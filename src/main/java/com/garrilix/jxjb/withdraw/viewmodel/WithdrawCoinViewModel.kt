/*
 * Loads the withdraw page's coin reward through RainRequest into one LiveData. That LiveData is
 * exposed both as withdrawCoin and through getCoinLiveData. loadWithdrawCoin only forwards to
 * loadData, so either name starts the same request.
 */
package com.garrilix.jxjb.withdraw.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.tx.WithdrawCoinBean
import com.garrilix.jxjb.redenveloprain.viewmodel.RainRequest
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** The coin reward of the withdraw page: the gold given and the user's gold after it. */
class WithdrawCoinViewModel : BaseViewModel() {
    private val request = RainRequest()
    private val coin = MutableLiveData<WithdrawCoinBean>()

    val withdrawCoin: LiveData<WithdrawCoinBean> get() = coin

    fun getCoinLiveData(): LiveData<WithdrawCoinBean> = coin

    fun loadData() = request.post<WithdrawCoinBean>("withdraw_coin", emptyMap(), WithdrawCoinBean::class.java) {
        // A null reply leaves the last value in place, so observers get no update for it.
        if (it != null) coin.value = it
    }

    fun loadWithdrawCoin() = loadData()

    override fun onCleared() {
        // The request is cancelled before the base class clears, when the view model is no longer
        // used.
        request.cancel()
        super.onCleared()
    }
}
