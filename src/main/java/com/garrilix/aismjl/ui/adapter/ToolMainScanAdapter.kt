/*
 * Renders the home-screen scan entries, which are the same MyList items ToolCalculateAdapter uses,
 * but inflates the tool_item_main_scan layout. It fills tvTitle and tvContent and loads pic into
 * ivPic.
 */
package com.garrilix.aismjl.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.aismjl.R
import com.garrilix.common.model.scan.ToolScanMainModel

import unnamed.ImageLoaderUtil

/*
首页扫描 Adapter
 */
class ToolMainScanAdapter : BaseQuickAdapter<ToolScanMainModel.Result.Type.MyList, BaseViewHolder>(R.layout.tool_item_main_scan) {
    override fun convert(holder: BaseViewHolder, item: ToolScanMainModel.Result.Type.MyList) {
        //首页扫描
        holder.setText(R.id.tvTitle, item.title)
        holder.setText(R.id.tvContent, item.content)
        ImageLoaderUtil.loadImage(context, item.pic, holder.getView(R.id.ivPic))
    }
}
