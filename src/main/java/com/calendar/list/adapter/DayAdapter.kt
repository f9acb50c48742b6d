package com.calendar.list.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ys.battery.sinkenergy.R
import common.util.kit.core.HealthDays

/**
 * One calendar cell per item: -1 is a blank before the month's first weekday, any other item a
 * day of this month, marked when it is one of HealthDays' days (read once, when the adapter is
 * made).
 */
class DayAdapter : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_day) {
    private val healthDays = HealthDays.days

    override fun convert(holder: BaseViewHolder, item: Int) {
        holder.setText(R.id.tv_day, if (item == -1) "" else item.toString())
        holder.setVisible(R.id.v_mark, item in healthDays)
    }
}
