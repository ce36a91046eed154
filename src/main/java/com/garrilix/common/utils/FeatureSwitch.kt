package com.garrilix.common.utils

/**
 * Feature switches of the ad switch list: 0 off, 1 on, 2 on for the experiment group, 3 forced on.
 */
object FeatureSwitch {
    const val OFF = 0
    const val ON = 1
    const val EXPERIMENT = 2
    const val FORCED = 3

    fun isEnabled(key: String): Boolean = AdSwitchManager.getSwitch(key) != OFF

    fun isExperiment(key: String): Boolean = AdSwitchManager.getSwitch(key) == EXPERIMENT

    fun isForced(key: String): Boolean = AdSwitchManager.getSwitch(key) == FORCED
}
