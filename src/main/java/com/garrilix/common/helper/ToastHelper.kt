package com.garrilix.common.helper

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.garrilix.common.app.AppContext

/** Shows a short (or long) toast from any thread. [show] is the one operation; the other names are aliases. */
object ToastHelper {
    @JvmStatic
    @JvmOverloads
    fun show(msg: String?, longDuration: Boolean = false) {
        msg ?: return
        val toast = Runnable {
            Toast.makeText(AppContext.context, msg, if (longDuration) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
        }
        if (Looper.myLooper() == Looper.getMainLooper()) toast.run() else Handler(Looper.getMainLooper()).post(toast)
    }

    @JvmStatic fun showToast(message: String?) = show(message)
}
