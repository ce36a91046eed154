package unnamed

import android.os.Bundle
import android.view.View

/**
 * Takes the results of the walk home's models: [onResult] with the data and the reporting model's code, [onEvent]
 * with a message (an error) and that code; the page presenter that implements it also has its view's lifecycle here.
 */
interface ModelCallback<T> {
    fun onResult(data: T?, code: Int)

    fun onEvent(message: String?, code: Int)

    fun getContentView(): View

    fun initView(savedInstanceState: Bundle?)

    fun startTimer()

    fun stopTimer()

    fun releaseView()
}
