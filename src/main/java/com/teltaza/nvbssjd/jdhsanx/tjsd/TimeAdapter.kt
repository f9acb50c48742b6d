/*
 * Renders each duration in minutes, for example 30 as 30分钟, and shows the check mark only on the
 * selected item.
 */
package com.teltaza.nvbssjd.jdhsanx.tjsd

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ys.battery.sinkenergy.R

import common.data.core.core.bean.TimeItem

class TimeAdapter : BaseQuickAdapter<TimeItem, BaseViewHolder>(R.layout.item_time) {
    override fun convert(holder: BaseViewHolder, item: TimeItem) {
        holder.setText(R.id.tv_time, "${item.time}分钟")
        holder.setVisible(R.id.iv_time_check, item.selected)
    }
}
