package com.garrilix.common.bean

/** The server's check of a captcha: whether it passed. */
class YiDunVerifyBean(var isResult: Boolean = false) {
    class Result(var result: Boolean? = false)
}
