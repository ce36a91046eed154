package unnamed

/**
 * The ad unit ids of the ad id config (reward video, full screen, feed), kept for the presenters.
 */
object AdIdConfigCache {
    @Volatile
    private var rewardVideoId = ""
    @Volatile
    private var fullScreenId = ""
    @Volatile
    private var feedId = ""

    @JvmStatic
    fun getRewardVideoId(): String = rewardVideoId

    @JvmStatic
    fun getFullScreenId(): String = fullScreenId

    @JvmStatic
    fun getFeedId(): String = feedId
}
