/*
 * Fetches home_step as raw JSON and turns each element of its list array into the bean class that
 * ROWS maps its row string to, so the list can tell rows apart by class. The rows go out first,
 * then the countdown, each through onResult with its own code. A failure's message goes through
 * onEvent under the step code.
 */
package com.garrilix.walk.home.model

import com.garrilix.common.bean.walk.ATMTaskInfo
import com.garrilix.common.bean.walk.HomeImageTask
import com.garrilix.common.bean.walk.HomeLotteryTask
import com.garrilix.common.bean.walk.HomeMeDivider
import com.garrilix.common.bean.walk.HomeSingleImageTask
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.HomeTaskCategoryTitle
import com.garrilix.common.bean.walk.HomeToolImageTask
import com.garrilix.common.bean.walk.NewHomeDoubleTask
import com.garrilix.common.bean.walk.NewHomeMainUserInfo
import com.garrilix.common.bean.walk.NewHomeSingleTask
import com.garrilix.common.bean.walk.VideoTaskInfo
import com.google.gson.Gson
import com.google.gson.JsonObject
import unnamed.ModelCallback

/**
 * The walk home list: the server's rows, each `{"row": ..., ...}`, become the list's row beans ([ROWS]; unknown
 * types are skipped) under [stepCode]; a `count_down` (seconds) goes under [countCode].
 */
class NewHomeStepModel(private val callback: ModelCallback<Any>) {
    val stepCode = 101
    val countCode = 102
    private val request = HomeRequest()

    fun getHomeStepData(uid: String?) {
        request.post<JsonObject>("home_step", mapOf("uid" to uid), JsonObject::class.java, { callback.onEvent(it, stepCode) }) { reply ->
            val rows = ArrayList<Any>()
            reply?.getAsJsonArray("list")?.forEach { row ->
                val type = ROWS[row.asJsonObject.get("row")?.asString] ?: return@forEach
                // Gson parses the whole row object, including its row field, into the mapped
                // class. JSON fields the class lacks are ignored.
                rows.add(GSON.fromJson(row, type))
            }
            // The list is sent on each success, even when it is empty or the reply was null.
            callback.onResult(rows, stepCode)
            // count_down goes out only when it is present and not JSON null. For example, 30 is
            // delivered as the Int 30 under 102, after the rows.
            reply?.get("count_down")?.let { if (!it.isJsonNull) callback.onResult(it.asInt, countCode) }
        }
    }

    companion object {
        private val GSON = Gson()
        /**
         * Keys are the server's row values. A row type not listed here never reaches the list.
         */
        val ROWS: Map<String, Class<*>> = mapOf(
            "user_info" to NewHomeMainUserInfo::class.java,
            "task" to HomeTask.DataBean.ListBean::class.java,
            "task_list" to HomeTask::class.java,
            "video" to VideoTaskInfo::class.java,
            "baiyuan" to NewHomeSingleTask::class.java,
            "title" to HomeTaskCategoryTitle::class.java,
            "divider" to HomeMeDivider::class.java,
            "atm" to ATMTaskInfo::class.java,
            "lottery" to HomeLotteryTask::class.java,
            "image" to HomeImageTask::class.java,
            "single_image" to HomeSingleImageTask::class.java,
            "tool_image" to HomeToolImageTask::class.java,
            "double" to NewHomeDoubleTask::class.java,
        )
    }
}
