package unnamed

/** Takes a request's data, or null when the request failed. */
fun interface ResultWrapper<T> {
    fun onResult(result: T?)
}
