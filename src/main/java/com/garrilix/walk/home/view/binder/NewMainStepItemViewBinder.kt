/*
 * Binds the list's user-info header from an inflated layout: the gold, today's stored step count,
 * and one equal-width TextView per header task. Every tap is posted on the default EventBus as a
 * HomeItemClickEvent or a SignShowClickEvent. Each bind also records its adapter position in the
 * companion's shared Position.
 */
package com.garrilix.walk.home.view.binder

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.bean.walk.NewHomeMainUserInfo
import com.garrilix.common.event.SignShowClickEvent
import com.garrilix.walk.R
import me.drakeet.multitype.ItemViewBinder
import org.greenrobot.eventbus.EventBus
import unnamed.HomeCallback
import unnamed.SpUtils

/**
 * The walk home's first row: the user's gold (a tap asks for the day's gold subsidy), the walked steps with their reward, and the header tasks (sign-in:
 * shows the sign reward; red envelope: its countdown, then a tap to take it).
 */
class NewMainStepItemViewBinder(private val activity: Activity, private val callback: HomeCallback) :
    ItemViewBinder<NewHomeMainUserInfo, NewMainStepItemViewBinder.Holder>() {

    class Holder(root: LinearLayout) : RecyclerView.ViewHolder(root) {
        /**
         * The views are looked up once per holder; a layout lacking one of these ids fails when
         * the holder is built.
         */
        val gold: TextView = root.findViewById(R.id.home_header_gold)
        val flow: TextView = root.findViewById(R.id.home_header_flow)
        val tasks: LinearLayout = root.findViewById(R.id.home_header_tasks)
    }

    /** The adapter position the header was last bound at (-1: none since the last reset). */
    class Position {
        /**
         * Only resetPosition and the header's bind change this value.
         */
        var position = -1
            private set

        /**
         * A public way to set the value, for example back to -1; bound does the same within the
         * module.
         */
        fun resetPosition(position: Int) {
            this.position = position
        }

        /**
         * Called from onBindViewHolder each time the header is bound.
         */
        internal fun bound(position: Int) {
            this.position = position
        }
    }

    companion object {
        @JvmStatic
        val shared = Position()

        /**
         * For a signed task, today_finish true gives 今日已签到, and false or a null sign_data gives
         * 签到领金币. For lmkhb, times 15 gives 红包 15秒 and 0 gives 领红包. Other types show their raw
         * type, and a null type shows as empty.
         */
        fun taskText(task: MainHeaderTaskBean): String = when (task.type) {
            "signed" -> if (task.sign_data?.today_finish == true) "今日已签到" else "签到领金币"
            "lmkhb" -> if (task.times > 0) "红包 ${task.times}秒" else "领红包"
            else -> task.type ?: ""
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder =
        Holder(inflater.inflate(R.layout.item_home_step_header, parent, false) as LinearLayout)

    override fun onBindViewHolder(holder: Holder, item: NewHomeMainUserInfo) {
        // Overwritten on each bind, so the value is the latest bound position.
        shared.bound(holder.adapterPosition)
        // Missing data shows 0.
        holder.gold.text = "我的金币：${item.data?.gold ?: 0}"
        holder.gold.setOnClickListener { EventBus.getDefault().post(HomeItemClickEvent(HomeItemClickEvent.GOLD, item)) }
        // Steps come from the stored KEY_FLOW_COUNT at bind time, not from item; a newer count
        // shows only after a rebind.
        val steps = SpUtils.getLong("KEY_FLOW_COUNT", 0L)
        holder.flow.text = "今日步数：$steps  领取步数金币"
        // The event carries the Long read at bind time, not the value at the moment of the tap.
        holder.flow.setOnClickListener { EventBus.getDefault().post(HomeItemClickEvent(HomeItemClickEvent.FLOW, steps)) }
        // Holders are recycled, so the old task views must go first or they would pile up.
        holder.tasks.removeAllViews()
        // Null entries are dropped, and a null list shows no tasks.
        item.taskBeanList?.filterNotNull()?.forEach { task ->
            holder.tasks.addView(TextView(holder.tasks.context).apply {
                text = taskText(task)
                gravity = Gravity.CENTER
                setTextColor(Color.parseColor("#E53935"))
                // These paddings are raw pixels, not dp.
                setPadding(24, 16, 24, 16)
                setOnClickListener {
                    // Sign-in always opens the sign view. Any other task posts HEADER_TASK only
                    // once times is 0 or below, so an lmkhb with times 10 ignores taps.
                    if (task.type == "signed") EventBus.getDefault().post(SignShowClickEvent())
                    else if (task.times <= 0) EventBus.getDefault().post(HomeItemClickEvent(HomeItemClickEvent.HEADER_TASK, task))
                }
            }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
    }
}
