package com.garrilix.common.bean.walk

/** The walk home page's sign-in task row. */
class HomeSignTask
