package unnamed

import android.content.Context
import com.garrilix.common.app.AppContext
import com.garrilix.common.bean.AdIdConfigBean

/**
 * The ad unit ids of the last ad id config (reward video, full screen, feed, TA ad), kept for the
 * presenters, also across starts.
 */
object AdIdConfigCache {
    private const val PREFS = "ad_id_config"
    private const val KEY_REWARD_VIDEO = "reward_video_id"
    private const val KEY_FULL_SCREEN = "full_screen_id"
    private const val KEY_FEED = "feed_id"
    private const val KEY_TA_AD = "ta_ad_id"

    @JvmStatic
    fun save(bean: AdIdConfigBean) {
        prefs().edit()
            .putString(KEY_REWARD_VIDEO, bean.reward_video_id ?: "")
            .putString(KEY_FULL_SCREEN, bean.full_screen_id ?: "")
            .putString(KEY_FEED, bean.feed_id ?: "")
            .putString(KEY_TA_AD, bean.ta_ad_id ?: "")
            .apply()
    }

    /** Forgets the ids: no ad loads until the config is fetched again. */
    @JvmStatic
    fun clear() {
        prefs().edit().clear().apply()
    }

    @JvmStatic
    fun getRewardVideoId(): String = get(KEY_REWARD_VIDEO)

    @JvmStatic
    fun getFullScreenId(): String = get(KEY_FULL_SCREEN)

    @JvmStatic
    fun getFeedId(): String = get(KEY_FEED)

    @JvmStatic
    fun getTaAdId(): String = get(KEY_TA_AD)

    private fun get(key: String): String = prefs().getString(key, "") ?: ""

    private fun prefs() = AppContext.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
}
