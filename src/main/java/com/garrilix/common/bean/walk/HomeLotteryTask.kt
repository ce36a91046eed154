package com.garrilix.common.bean.walk

/** A row type of the walk home page's list (its view binder draws it). */
class HomeLotteryTask
