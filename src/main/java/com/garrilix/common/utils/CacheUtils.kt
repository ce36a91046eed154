package com.garrilix.common.utils

import android.content.Context
import java.io.File

/** The app's cache folders (internal and external): their size in whole MB, and emptying them. */
object CacheUtils {
    private fun dirs(context: Context): List<File> = listOfNotNull(context.cacheDir, context.externalCacheDir)

    @JvmStatic
    fun getCacheSize(context: Context): Int {
        val bytes = dirs(context).sumOf { dir -> dir.walkTopDown().filter { it.isFile }.sumOf { it.length() } }
        return (bytes / (1024 * 1024)).toInt()
    }

    @JvmStatic
    fun clearCache(context: Context) {
        dirs(context).forEach { dir -> dir.listFiles()?.forEach { it.deleteRecursively() } }
    }
}
