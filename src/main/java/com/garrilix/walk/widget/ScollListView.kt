package com.garrilix.walk.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.AbsListView
import android.widget.ListView
import android.widget.TextView
import com.garrilix.walk.R

/**
 * A list that asks its [OnLoadMoreListener] for the next page when scrolled to its end (or when its footer is
 * tapped), while the last page said there is more ([finishLoadMore]).
 */
class ScollListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ListView(context, attrs) {

    interface OnLoadMoreListener {
        fun onLoadMore()
    }

    private var listener: OnLoadMoreListener? = null
    private var hasMore = false
    private var loading = false
    val footer = TextView(context).apply {
        gravity = Gravity.CENTER
        setPadding(0, 32, 0, 32)
        setOnClickListener { loadMore() }
    }

    init {
        addFooterView(footer, null, false)
        setOnScrollListener(object : OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {}

            override fun onScroll(view: AbsListView?, first: Int, visible: Int, total: Int) {
                if (visible > 0 && first + visible >= total) loadMore()
            }
        })
    }

    fun setOnLoadMoreListener(listener: OnLoadMoreListener) {
        this.listener = listener
    }

    private fun loadMore() {
        if (!hasMore || loading) return
        loading = true
        listener?.onLoadMore()
    }

    /** The page asked for arrived: [hasMore] tells whether another may follow; [text] is shown at the end. */
    fun finishLoadMore(hasMore: Boolean, text: String) {
        this.hasMore = hasMore
        loading = false
        footer.text = text.ifEmpty { if (hasMore) context.getString(R.string.accounts_more) else "" }
    }
}
