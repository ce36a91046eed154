/*
 * Lazy initializer that builds a new RedTaskItemAdapter on every invoke call and keeps no instance
 * itself.
 */
package com.garrilix.jxjb.redenveloprain.fragment

import com.garrilix.jxjb.redenveloprain.adapter.RedTaskItemAdapter
import unnamed.LazyInitializer

/**
 * 任务Adapter代理
 */
internal object TaskAdapterProvider : LazyInitializer<RedTaskItemAdapter> {

    override fun invoke(): RedTaskItemAdapter {
        return RedTaskItemAdapter()
    }

}
