package com.garrilix.common.network

/** A failed request: the server's code and message, or code -1 when no reply came. */
class ApiError(val serverError: Boolean, val errCode: Int, val errMsg: String?)
