/*
 * Binds each Drawable in the list to the ImageView of an item_banner row, and loads it through
 * Glide using the context given to the constructor.
 */
package com.teltaza.nvbssjd.jdhsanx.udfvb

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ys.battery.sinkenergy.R

class BannerAdapter(mcontext: Context) :BaseQuickAdapter<Drawable,BaseViewHolder>(R.layout.item_banner){
    /**
     * Kept so that convert can pass it to Glide.with when each row is bound.
     */
    val mContext  = mcontext
    override fun convert(holder: BaseViewHolder, item: Drawable) {
        holder.getView<ImageView>(R.id.item_banner_empty_image)
            .run {
                Glide.with(mContext).load(item).into(this)
            }
    }
}
