package unnamed

/** Takes the results of the task requests (delivered through [ModelCallback] with the task models' codes). */
interface TaskCallback
