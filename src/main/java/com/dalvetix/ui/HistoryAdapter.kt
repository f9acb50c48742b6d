/*
 * Binds each saved speed-test record to one history row: time and Wi-Fi name on the first line,
 * then download, upload and latency.
 */
package com.dalvetix.ui

import appkit.history.core.data.db.NetSpeedBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ys.battery.sinkenergy.R

class HistoryAdapter : BaseQuickAdapter<NetSpeedBean, BaseViewHolder>(R.layout.item_speed_history) {
    override fun convert(holder: BaseViewHolder, item: NetSpeedBean) {
        holder.setText(R.id.tv_history_time, item.time + "  " + item.wifiName)
        // Values are joined exactly as stored, with no units added.
        holder.setText(R.id.tv_history_speed,
            "下载 " + item.downSpeed + "  上传 " + item.upSpeed + "  延迟 " + item.nds)
    }
}
