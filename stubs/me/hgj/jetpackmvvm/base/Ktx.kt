// Stand-in for JetpackMvvm's application-context holder (library not served): appContext, set once at app start.
@file:JvmName("Ktx")

package me.hgj.jetpackmvvm.base

import android.app.Application

/** The Application, set by [initAppContext] from the app's Application.onCreate. */
lateinit var appContext: Application
    private set

/** Called once at app start: `me.hgj.jetpackmvvm.base.initAppContext(this)` (Java: `Ktx.initAppContext(this)`). */
fun initAppContext(app: Application) {
    appContext = app
}
