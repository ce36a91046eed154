package unnamed

/** What a request model tells its owner: the data of a reply under the model's [code], or a failure's message. */
interface ModelCallback<T> {
    fun onResult(data: T?, code: Int)
    fun onEvent(message: String?, code: Int)
}
