package com.garrilix.smzs.viewmodel

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * View model of ToolScanActivity, which only hosts the scan page.
 */
class ToolScanViewModel : BaseViewModel()
