// Stand-in for JetpackMvvm's view extensions (library not served): gone() and visible().
package me.hgj.jetpackmvvm.ext.view

import android.view.View

/** Hides the view and frees its space. */
fun View.gone() {
    visibility = View.GONE
}

/** Shows the view. */
fun View.visible() {
    visibility = View.VISIBLE
}
