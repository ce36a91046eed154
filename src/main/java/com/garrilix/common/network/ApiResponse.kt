package com.garrilix.common.network

import androidx.annotation.DrawableRes

/** The state of a request as a screen shows it: its status, its data, and for errors a message and an icon. */
data class ApiResponse<T>(
    val status: Status,
    val data: T?,
    val message: String? = null,
    val subMessage: String? = null,
    @DrawableRes val icon: Int = 0
) {
    companion object {
        @JvmStatic
        fun <T> success(data: T?): ApiResponse<T> = ApiResponse(Status.SUCCESS, data)

        @JvmStatic
        fun <T> empty(data: T?): ApiResponse<T> = ApiResponse(Status.EMPTY, data)

        @JvmStatic
        fun <T> loading(data: T?): ApiResponse<T> = ApiResponse(Status.LOADING, data)

        @JvmStatic
        fun <T> error(msg: String?): ApiResponse<T> = ApiResponse(Status.ERROR, null, msg)

        @JvmStatic
        fun <T> getShowLoading(data: T?, msg: String?): ApiResponse<T> = ApiResponse(Status.LOADING, data, msg)

        @JvmStatic
        fun <T> getShowError(msg: String?, data: T?, sub: String?, @DrawableRes icon: Int): ApiResponse<T> =
            ApiResponse(Status.ERROR, data, msg, sub, icon)
    }
}

enum class Status { SUCCESS, EMPTY, LOADING, ERROR }
