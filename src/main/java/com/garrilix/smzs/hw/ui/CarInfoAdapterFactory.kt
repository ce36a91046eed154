/*
 * Builds a fresh ToolCarInfoAdapter on every invoke call and keeps no instance or state itself.
 */
package com.garrilix.smzs.hw.ui

import com.garrilix.smzs.ui.adapter.ToolCarInfoAdapter
import unnamed.LazyInitializer

internal object CarInfoAdapterFactory: LazyInitializer<ToolCarInfoAdapter> {
    override fun invoke(): ToolCarInfoAdapter {
        return ToolCarInfoAdapter()
    }
}
