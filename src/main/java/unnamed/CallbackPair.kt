package unnamed

/** What to do with a request's data, and with its error. */
class CallbackPair<T, E>(val onSuccess: (T) -> Unit, val onError: (E) -> Unit)
