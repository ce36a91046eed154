package com.garrilix.common.event

import com.garrilix.common.bean.walk.TabBean

/** Asks the home screen to show [tab]; [source] is who asked (may be null). */
class TabSwitchEvent(val source: Any?, val tab: TabBean)
