package unnamed

/** Marks a function as a tracking point of its page. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.BINARY)
annotation class TrackPoint(val desc: String = "", val key: String = "", val name: String = "")
