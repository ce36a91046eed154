package unnamed

/** A full-screen ad callback whose pages may name the failure [onAdFail] instead of [onAdError]. */
interface FullScreenAdListener : AdCallback {
    fun onAdFail() {}

    override fun onAdError() = onAdFail()
}
