/*
 * Base for binders whose row is one TextView built in code: a subclass gives the text and,
 * optionally, a tap action. create and bind are public, so a binder can also draw rows inside its
 * own layout, as the task block binder does.
 */
package com.garrilix.walk.home.view.binder

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import me.drakeet.multitype.ItemViewBinder

/** A walk home row drawn as one line of text ([text]); a tap runs [onClick] when it gives one. */
abstract class TextRowBinder<T : Any> : ItemViewBinder<T, TextRowBinder.Holder>() {
    class Holder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    abstract fun text(item: T): CharSequence

    open fun onClick(item: T): (() -> Unit)? = null

    /**
     * Both adapter hooks go through create and bind, so rows drawn outside the adapter look and
     * behave the same.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder = create(parent)

    override fun onBindViewHolder(holder: Holder, item: T) = bind(holder, item)

    /** A row's view, inside [parent]. */
    fun create(parent: ViewGroup): Holder {
        // Sizes are dp times density: at density 3 the row is at least 132 pixels high, with 48
        // pixels of side padding.
        val density = parent.resources.displayMetrics.density
        return Holder(TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            gravity = Gravity.CENTER_VERTICAL
            minHeight = (44 * density).toInt()
            setPadding((16 * density).toInt(), 0, (16 * density).toInt(), 0)
            // textSize here is in sp.
            textSize = 15f
        })
    }

    fun bind(holder: Holder, item: T) {
        holder.textView.text = text(item)
        val click = onClick(item)
        // A null action also clears a listener that a recycled holder kept from an earlier item.
        // The lambda adapts the no-argument action to a View click listener.
        holder.textView.setOnClickListener(click?.let { { _: android.view.View -> it() } })
        // This comes after the listener because setOnClickListener makes the view clickable even
        // when given null; this turns it back off for rows with no action.
        holder.textView.isClickable = click != null
    }
}
