package unnamed

/** The page refresh request changed the user's gold. */
interface RefreshCallback {
    fun onGoldRefresh()
}
