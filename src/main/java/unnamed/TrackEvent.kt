package unnamed

/**
 * Marks a function or a click lambda as a tracked event (a tracking point of the page). Annotations on
 * expressions can only have SOURCE retention, so it is not readable at run time.
 */
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.EXPRESSION)
@Retention(AnnotationRetention.SOURCE)
annotation class TrackEvent(val key: String = "", val name: String = "", val desc: String = "")
