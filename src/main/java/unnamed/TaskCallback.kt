package unnamed

import android.os.Bundle
import android.view.View

/** A page's presenter as its fragment drives it: its content view, its view's life and its timers. */
interface TaskCallback {
    fun getContentView(): View
    fun initView(savedInstanceState: Bundle?)
    fun startTimer()
    fun stopTimer()
    fun releaseView()
}
