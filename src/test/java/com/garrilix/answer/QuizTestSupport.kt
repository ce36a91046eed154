package com.garrilix.answer

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.lxj.xpopup.core.BasePopupView
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Runs the main looper [ms] of clock time ahead (animations, delayed posts, timers). */
fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** The showing popup of type [T], if any. */
inline fun <reified T : BasePopupView> shownPopup(): T? = ShadowDialog.getShownDialogs()
    .filter { it.isShowing }
    .mapNotNull { d -> d.window?.decorView?.let { find(it) { v -> v is T } } as T? }
    .lastOrNull()

/** The shown view that reads [text] in any showing dialog (popups and dialog fragments). */
fun shownDialogText(text: String): View? = ShadowDialog.getShownDialogs().filter { it.isShowing }
    .mapNotNull { d -> d.window?.decorView?.let { find(it) { v -> v is TextView && v.text.toString() == text && v.isShown } } }
    .lastOrNull()

fun find(root: View, test: (View) -> Boolean): View? {
    if (test(root)) return root
    if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), test)?.let { return it }
    return null
}

/** Clicks the view under [root] that shows [text]. */
fun clickText(root: View, text: String) {
    val view = find(root) { it is TextView && it.text.toString() == text && it.isShown }
        ?: throw AssertionError("no \"$text\" shown")
    view.performClick()
}

inline fun <reified F : Fragment> FragmentActivity.fragment(): F = supportFragmentManager.fragments
    .flatMap { listOf(it) + it.childFragmentManager.fragments }.filterIsInstance<F>().first()
