package com.garrilix.common.bean.walk

import com.google.gson.annotations.SerializedName

/** The gold a sign-in gave. */
class SignRewardBean(@SerializedName("gold") var gold: Int = 0)
