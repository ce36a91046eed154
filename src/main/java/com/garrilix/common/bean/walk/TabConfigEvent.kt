package com.garrilix.common.bean.walk

/** Asks the home screen to reload its tab config. */
class TabConfigEvent
