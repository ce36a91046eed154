package com.garrilix.walk.home.model

import unnamed.ErrorCallback
import unnamed.UserManager

/** Opens the walk home with the server: the user gets a uid if it has none yet. */
class InitModel(private val callback: ErrorCallback) {
    private val request = HomeRequest()

    fun loadInitData() {
        request.post<String>("home_init", emptyMap(), String::class.java, { callback.onDependencyError(it) }) {
            if (!it.isNullOrEmpty() && UserManager.getInstance().uid.isNullOrEmpty()) UserManager.getInstance().uid = it
        }
    }
}
