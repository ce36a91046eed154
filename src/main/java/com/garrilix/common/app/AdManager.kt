package com.garrilix.common.app

import com.garrilix.common.model.AdIdConfigModel
import unnamed.AdIdConfigCache

/** The app's ads as a whole. */
class AdManager private constructor() {

    /**
     * The server refused an ad report because its ad ids are no longer handed out: forgets them and
     * fetches the ad id config again; ads load with the new ids once it arrives.
     */
    fun resetAds() {
        AdIdConfigCache.clear()
        AdIdConfigModel(null).loadData()
    }

    companion object {
        private val INSTANCE = AdManager()

        @JvmStatic
        fun getInstance(): AdManager = INSTANCE
    }
}
