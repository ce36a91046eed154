package com.garrilix.common.utils

import android.content.Context
import com.garrilix.common.app.AppContext
import org.json.JSONException
import org.json.JSONObject

/**
 * The ad switch list the server sends with the app config and with each ad report: switch name to
 * value (see [FeatureSwitch]). The last list is kept, also across starts.
 */
object AdSwitchManager {
    private const val PREFS = "ad_switch"
    private const val KEY_LIST = "KEY_AD_SWITCH_LIST"

    /** A reply without a list keeps the last one. */
    fun saveAdSwitchList(list: String?) {
        if (list == null) return
        prefs().edit().putString(KEY_LIST, list).apply()
    }

    /** The value of switch [key]; 0 (off) when the list does not have it. */
    fun getSwitch(key: String): Int = parse(prefs().getString(KEY_LIST, "") ?: "")[key] ?: 0

    private fun parse(list: String): Map<String, Int> {
        val map = HashMap<String, Int>()
        if (list.isEmpty()) return map
        try {
            val json = JSONObject(list)
            for (key in json.keys()) {
                if (key.isEmpty() || json.isNull(key)) continue
                map[key] = json.getInt(key)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return map
    }

    private fun prefs() = AppContext.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
}
