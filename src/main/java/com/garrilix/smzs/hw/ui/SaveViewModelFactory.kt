/*
 * Builds a new ToolScanResultViewModel on each invoke, with no caching or shared state here.
 */
package com.garrilix.smzs.hw.ui

import com.garrilix.smzs.viewmodel.ToolScanResultViewModel
import unnamed.LazyInitializer

internal object SaveViewModelFactory: LazyInitializer<ToolScanResultViewModel> {
    override fun invoke(): ToolScanResultViewModel {
        return ToolScanResultViewModel()
    }
}
