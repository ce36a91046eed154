// Stand-in for JetpackMvvm (library not served): the function form getAppContext() some callers import.
@file:JvmName("AppContextFunction")

package me.hgj.jetpackmvvm.base

import android.app.Application

/** The same Application as [appContext], for callers that import it as a function. */
fun getAppContext(): Application = appContext
