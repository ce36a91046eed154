/*
 * Posts withdraw_records with a page number and hands the parsed list to onSuccess with 1; a
 * failure's message goes to onFailure with -1.
 */
package com.garrilix.walk.home.model

import com.garrilix.common.bean.walk.WithdrawBeanList
import com.google.gson.reflect.TypeToken
import unnamed.ResultCallback
import unnamed.UserManager

/** A page of the user's withdrawal records (20 a page, newest first). */
class WithdrawModel(private val callback: ResultCallback<MutableList<WithdrawBeanList.WithdrawInfo>>) {
    private val request = HomeRequest()

    /**
     * userId defaults to UserManager's userId at each call. Because it is sent as uid, it replaces
     * the uid HomeRequest put in first, and a null goes as an empty string.
     */
    fun requestRecords(userId: String? = UserManager.getInstance().userId, page: String) {
        request.post<MutableList<WithdrawBeanList.WithdrawInfo>>("withdraw_records", mapOf("uid" to userId, "page" to page),
            object : TypeToken<MutableList<WithdrawBeanList.WithdrawInfo>>() {}.type, { callback.onFailure(it, -1) }) {
            callback.onSuccess(it, 1)
        }
    }
}
