package com.garrilix.common.bean.walk

import com.google.gson.annotations.SerializedName

/** The walk home page's withdrawal offer: the amount. */
class HomeWithdrawMoneyInfo(@SerializedName("money") var money: String? = null)
