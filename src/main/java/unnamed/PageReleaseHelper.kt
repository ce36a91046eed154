package unnamed

/** Called when a page's view goes away; the page holds nothing in shared helpers, so this only logs. */
object PageReleaseHelper {
    @JvmStatic
    fun release() = DebugLog.d("PageReleaseHelper", "release")
}
