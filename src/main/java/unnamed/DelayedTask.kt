package unnamed

/** A task to run later on the main thread (see [MainThreadHandler]). */
fun interface DelayedTask {
    fun run()
}
