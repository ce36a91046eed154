package unnamed

/**
 * Failures of the walk home's requests, by what the page does with them: a request the page waits on
 * ([onDependencyError]), a plain toast ([onToastError]), a background load ([onLoadError]), a request whose progress
 * is shown ([onShowError]).
 */
interface ErrorCallback {
    fun onDependencyError(errMsg: String)
    fun onToastError(errMsg: String)
    fun onLoadError(errMsg: String)
    fun onShowError(errMsg: String)
}
