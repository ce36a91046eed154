package unnamed

/** A countdown's start value from the model answering under [code]. */
interface CountdownListener<T> {
    fun onCountdown(value: T, code: Int)
}
