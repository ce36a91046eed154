/*
 * Fills each item_withdraw_record row with one withdrawal's money (followed by 元), time and
 * status, reusing convertView when one is given.
 */
package com.garrilix.walk.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.garrilix.common.bean.walk.WithdrawBeanList
import com.garrilix.walk.R

/** Rows of the user's withdrawals: amount, time and state. */
class WithdrawAdapter(private val context: Context, private val list: List<WithdrawBeanList.WithdrawInfo?>?) : BaseAdapter() {
    /**
     * A null list gives zero rows; row ids are just the positions.
     */
    override fun getCount() = list?.size ?: 0

    override fun getItem(position: Int) = list?.get(position)

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_withdraw_record, parent, false)
        val item = getItem(position)
        // A null item or null money shows "0.00元"; a null time or status shows empty text.
        view.findViewById<TextView>(R.id.withdraw_record_money).text = "${item?.money ?: "0.00"}元"
        view.findViewById<TextView>(R.id.withdraw_record_time).text = item?.time ?: ""
        view.findViewById<TextView>(R.id.withdraw_record_status).text = item?.status ?: ""
        return view
    }
}
