package unnamed

/** A list item that carries its view type (BaseRecyclerViewAdapterHelper's multi-item type). */
typealias MultiItemEntity = com.chad.library.adapter.base.entity.MultiItemEntity

/** Another name of [MultiItemEntity]. */
typealias MultiTypeItem = com.chad.library.adapter.base.entity.MultiItemEntity

/** Another name of [MultiItemEntity]. */
typealias ItemTypeProvider = com.chad.library.adapter.base.entity.MultiItemEntity

/** A list's item-child click listener (BaseRecyclerViewAdapterHelper's). */
typealias ItemChildClickListener = com.chad.library.adapter.base.listener.OnItemChildClickListener
