package com.garrilix.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * Pull-to-refresh around one content view (a list). Pulling down while the content is at its top drags it down;
 * let go farther than [triggerDistance] and the layout starts refreshing: a spinner shows above the content and
 * [OnRefreshListener.onRefresh] runs. The page calls [setRefreshing] (false) when its data came. Disabled by
 * [setEnabledRefresh] (false), a pull does nothing.
 */
class PullRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    interface OnRefreshListener {
        fun onRefresh()
    }

    private val density = resources.displayMetrics.density
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val triggerDistance = 64 * density
    private val spinnerSize = (36 * density).toInt()
    private val spinner = ProgressBar(context).apply { visibility = View.GONE }

    private var listener: OnRefreshListener? = null
    private var enabledRefresh = true
    private var refreshing = false
    private var downY = 0f
    private var dragging = false
    private var pull = 0f

    init {
        addView(spinner, LayoutParams(spinnerSize, spinnerSize, Gravity.CENTER_HORIZONTAL or Gravity.TOP).apply {
            topMargin = (14 * density).toInt()
        })
    }

    fun setOnRefreshListener(listener: OnRefreshListener?) {
        this.listener = listener
    }

    fun setEnabledRefresh(enabled: Boolean) {
        enabledRefresh = enabled
    }

    fun isRefreshing(): Boolean = refreshing

    /** Shows (true) or ends (false) the refreshing state; ending it moves the content back up. */
    fun setRefreshing(refreshing: Boolean) {
        this.refreshing = refreshing
        spinner.visibility = if (refreshing) View.VISIBLE else View.GONE
        if (refreshing) spinner.bringToFront()
        content()?.animate()?.translationY(if (refreshing) triggerDistance else 0f)?.setDuration(200)?.start()
    }

    private fun content(): View? = (0 until childCount).map { getChildAt(it) }.firstOrNull { it !== spinner }

    private fun canPull(): Boolean = enabledRefresh && !refreshing && content()?.canScrollVertically(-1) == false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = ev.y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> if (!dragging && canPull() && ev.y - downY > touchSlop) dragging = true
        }
        return dragging
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = ev.y
                return canPull()
            }
            MotionEvent.ACTION_MOVE -> {
                if (!dragging && canPull() && ev.y - downY > touchSlop) dragging = true
                if (dragging) {
                    pull = ((ev.y - downY - touchSlop) / 2f).coerceAtLeast(0f)
                    content()?.translationY = pull
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    dragging = false
                    if (pull >= triggerDistance && ev.actionMasked == MotionEvent.ACTION_UP) {
                        setRefreshing(true)
                        listener?.onRefresh()
                    } else {
                        content()?.animate()?.translationY(0f)?.setDuration(200)?.start()
                    }
                    pull = 0f
                }
            }
        }
        return true
    }
}
