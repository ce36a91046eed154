package unnamed

/** Marks a click lambda as an analytics event (source only, like every annotation on an expression). */
@Target(AnnotationTarget.EXPRESSION)
@Retention(AnnotationRetention.SOURCE)
annotation class AnalyticsEvent(val name: String = "", val key: String = "", val desc: String = "")
