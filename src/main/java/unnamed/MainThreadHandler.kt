package unnamed

import android.os.Handler
import android.os.Looper

/** Runs tasks on the main thread after a delay. [postDelayed] is the one operation; [post] is its alias. */
object MainThreadHandler {
    @JvmStatic
    fun postDelayed(task: DelayedTask, delayMs: Long) {
        Handler(Looper.getMainLooper()).postDelayed({ task.run() }, delayMs)
    }

    @JvmStatic fun post(task: DelayedTask, delayMs: Long) = postDelayed(task, delayMs)
}
