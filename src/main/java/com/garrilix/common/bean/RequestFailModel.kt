package com.garrilix.common.bean

/** A request that failed: its error code and message. */
class RequestFailModel(var errCode: Int = 0, var errMsg: String? = "")
