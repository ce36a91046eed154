package unnamed

/** The kinds of request errors a page shows. */
interface ErrorCallback {
    fun onDependencyError(errMsg: String)

    fun onToastError(errMsg: String)

    fun onLoadError(errMsg: String)

    fun onShowError(errMsg: String)
}
