package unnamed

/** Marks a step ("start", "end") of a traced flow; read at run time. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class TraceEvent(val desc: String = "")
