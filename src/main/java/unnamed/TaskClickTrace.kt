package unnamed

/** Marks the task-list click handler as traced. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.BINARY)
annotation class TaskClickTrace
