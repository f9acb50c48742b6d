/*
 * Renders each style's image and shows the check mark only on the selected item; changing the
 * selection means updating the items and notifying the adapter.
 */
package com.teltaza.nvbssjd.jdhsanx.tjsd

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ys.battery.sinkenergy.R

import common.data.core.core.bean.StyleItem

class StyleAdapter : BaseQuickAdapter<StyleItem, BaseViewHolder>(R.layout.item_style) {
    override fun convert(holder: BaseViewHolder, item: StyleItem) {
        holder.setImageResource(R.id.iv_style, item.imageRes)
        holder.setVisible(R.id.iv_style_check, item.selected)
    }
}
