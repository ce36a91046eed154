package com.garrilix.common.bean.walk

import com.google.gson.annotations.SerializedName

/** The gold the accumulated walking flow gave. */
class FlowRewardBean(@SerializedName("gold") var gold: Int = 0)
