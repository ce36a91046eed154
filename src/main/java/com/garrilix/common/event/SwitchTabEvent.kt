package com.garrilix.common.event

import com.garrilix.common.bean.walk.TabBean

/** Asks the home screen to leave [fromTab] for [toTab]. */
class SwitchTabEvent(val fromTab: TabBean?, val toTab: TabBean)
