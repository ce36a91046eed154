package com.garrilix.common.bean.walk

/** Tells whether the home task list's title shows. */
class HomeShowListTitleEvent(val show: Boolean)
