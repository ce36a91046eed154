package com.garrilix.common.bean

/** A request's plain answer: its status code and message. */
open class BaseRequestModel(var code: Int = 0, var msg: String? = "")
