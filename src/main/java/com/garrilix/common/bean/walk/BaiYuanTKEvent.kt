package com.garrilix.common.bean.walk

/** Posted with the "baiyuan" reward list to show its popup. */
class BaiYuanTKEvent(val bean: BaiYuanListBean)
