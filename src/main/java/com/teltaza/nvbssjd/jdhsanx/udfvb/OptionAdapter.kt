/*
 * Shows each OptionItem's title and switches between two icons by its checked state: an unchecked
 * item shows iv_left and hides iv_choose, and any other item does the reverse.
 */
package com.teltaza.nvbssjd.jdhsanx.udfvb

import android.content.Context

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ys.battery.sinkenergy.R

import common.model.core.core.entity.OptionItem

class OptionAdapter(mcontext: Context) :BaseQuickAdapter<OptionItem,BaseViewHolder>(R.layout.item_reaction_check){
    override fun convert(holder: BaseViewHolder, item: OptionItem) {
        holder.setText(R.id.tv_content,item.title)

        // Only an explicit false takes this branch; any other value of isChecked shows iv_choose
        // instead.
        if (item.isChecked==false){
            holder.setVisible(R.id.iv_left,true)
            holder.setGone(R.id.iv_choose,true)
        }else{
            holder.setGone(R.id.iv_left,true)
            holder.setVisible(R.id.iv_choose,true)
        }
    }
}
