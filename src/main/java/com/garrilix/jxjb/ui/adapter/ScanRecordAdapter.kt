/*
 * Shows scan records grouped by date, with each date row holding its own three-column grid of that
 * day's records. The outer adapter binds the date and passes the day's records to a child adapter
 * that lives on the row's RecyclerView. The child adapter reads each record's isEdit and isChecked
 * flags. They decide whether a tap toggles the check mark or goes to the listener set through
 * setItemClickListener.
 */
package com.garrilix.jxjb.ui.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.bean.smzs.ScanRecordBean
import com.garrilix.common.bean.smzs.ScanRecordItemBean
import com.garrilix.smzs.viewmodel.ToolScanResultViewModel
import com.garrilix.walk.R
import unnamed.ImageLoader

/**
 * Scan records by day: a date row over that day's records. In edit mode a tap checks or unchecks a record,
 * otherwise it opens the record through [ItemClickListener].
 */
class ScanRecordAdapter(layoutResId: Int) :
    BaseQuickAdapter<ScanRecordBean.DateBean, BaseViewHolder>(layoutResId), LoadMoreModule {

    interface ItemClickListener {
        fun onItemClick(scanRecordItemBean: ScanRecordItemBean)
    }

    /**
     * While this is null, taps outside edit mode do nothing; taps in edit mode still toggle the
     * check.
     */
    private var itemClickListener: ItemClickListener? = null

    fun setItemClickListener(listener: ItemClickListener?) {
        itemClickListener = listener
    }

    override fun convert(holder: BaseViewHolder, item: ScanRecordBean.DateBean) {
        holder.setText(R.id.tvDate, item.date)
        val list = holder.getView<RecyclerView>(R.id.rvRecords)
        // A recycled row keeps the child adapter from its first bind, so the adapter and its
        // three-column GridLayoutManager are made once per row view. Later binds only replace the
        // list through setList.
        val records = list.adapter as? RecordAdapter ?: RecordAdapter().also {
            list.adapter = it
            list.layoutManager = androidx.recyclerview.widget.GridLayoutManager(context, 3)
        }
        records.setList(item.list)
    }

    private inner class RecordAdapter :
        BaseQuickAdapter<ScanRecordItemBean, BaseViewHolder>(R.layout.item_scan_record_child) {

        init {
            setOnItemClickListener { _, _, position ->
                val record = getItem(position)
                // The check state is stored on the record, not the view, so it survives rebinding
                // and scrolling. The caller can collect checked records straight from the data.
                if (record.isEdit) {
                    record.isChecked = !record.isChecked
                    notifyItemChanged(position)
                } else {
                    itemClickListener?.onItemClick(record)
                }
            }
        }

        override fun convert(holder: BaseViewHolder, item: ScanRecordItemBean) {
            holder.setText(R.id.tvName, item.ai_type_name)
            holder.setText(R.id.tvTime, item.create_time)
            ImageLoader.loadImage(holder.getView<ImageView>(R.id.ivImage),
                ToolScanResultViewModel.formatImageUrl(item.img_url), null)
            // Outside edit mode the mark is GONE. isSelected still follows isChecked, so a record
            // left checked shows the mark again when edit mode returns.
            holder.getView<View>(R.id.ivCheck).apply {
                visibility = if (item.isEdit) View.VISIBLE else View.GONE
                isSelected = item.isChecked
            }
        }
    }
}
