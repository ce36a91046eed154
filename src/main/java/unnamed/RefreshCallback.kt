package unnamed

/** The user's gold was reloaded. */
interface RefreshCallback {
    fun onGoldRefresh()
}
