/*
 * Process-wide Context, set to the Application in App.onCreate.
 */
package com.garrilix.common.app

import android.content.Context

object AppContext {
    @JvmStatic
    lateinit var context: Context
}
