@file:JvmName("AppKT")

package com.garrilix.common.app

/** The app runs as the scan tool (its alternative look). */
fun isAlt(): Boolean = AppConstants.app.toolSwitch
