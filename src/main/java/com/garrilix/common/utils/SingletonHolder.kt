package com.garrilix.common.utils

/** Base of a companion object that creates its class's one instance on first use (thread-safe). */
open class SingletonHolder<T>(creator: () -> T) {
    private var creator: (() -> T)? = creator

    @Volatile
    private var instance: T? = null

    fun getInstance(): T {
        instance?.let { return it }
        return synchronized(this) {
            instance ?: creator!!().also {
                instance = it
                creator = null
            }
        }
    }
}
