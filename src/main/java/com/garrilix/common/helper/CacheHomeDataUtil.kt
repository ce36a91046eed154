package com.garrilix.common.helper

import com.garrilix.common.app.AppContext
import java.io.File

/** Keeps the last home data (JSON) fetched from the server in the app's files. */
object CacheHomeDataUtil {
    private const val FILE_NAME = "home_data.json"

    fun saveHomeData(json: String) {
        File(AppContext.context.filesDir, FILE_NAME).writeText(json)
    }
}
