package unnamed

/** What a full-screen / interstitial ad tells its page: shown, closed, or not shown at all. */
interface AdCallback {
    fun onAdShow()
    fun onAdClose()
    fun onAdError()
}
