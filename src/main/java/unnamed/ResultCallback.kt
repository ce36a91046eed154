package unnamed

/** The outcome of a request: its data and status code, or a message and code. */
interface ResultCallback<T> {
    fun onSuccess(response: T?, code: Int)

    fun onFailure(message: String?, code: Int)
}

/** A [ResultCallback] that takes only the data; a failure is dropped. */
fun <T> ResultCallback(onSuccess: (T?) -> Unit): ResultCallback<T> = ResultCallback(onSuccess) {}

/** A [ResultCallback] from two lambdas: the data, and the failure's message. */
fun <T> ResultCallback(onSuccess: (T?) -> Unit, onError: (String?) -> Unit): ResultCallback<T> =
    object : ResultCallback<T> {
        override fun onSuccess(response: T?, code: Int) = onSuccess(response)

        override fun onFailure(message: String?, code: Int) = onError(message)
    }
