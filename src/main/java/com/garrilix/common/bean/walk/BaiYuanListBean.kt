package com.garrilix.common.bean.walk

import com.google.gson.annotations.SerializedName

/** The "baiyuan" (hundred-yuan) reward list. */
class BaiYuanListBean(@SerializedName("list") var list: List<Any>? = null)
