package com.calvetec.app.ui.home

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.lib.core.star.StarSign
import app.data.lib.core.star.StarSignRepository
import app.util.store.core.KeyValueStore
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltaza.nvbssjd.jdhsanx.qjgfxd.BaseActivity
import com.ys.battery.sinkenergy.R

/**
 * Lists the twelve signs. A tap stores its position (1..12) under "star_position" and closes, so
 * StarSignFragment rereads it on request 999.
 */
class ScanActivity : BaseActivity() {
    override fun getLayoutId() = R.layout.activity_scan

    override fun initView(savedInstanceState: Bundle?) {
        val adapter = object : BaseQuickAdapter<StarSign, BaseViewHolder>(R.layout.item_star_sign) {
            override fun convert(holder: BaseViewHolder, item: StarSign) {
                holder.setImageResource(R.id.iv_star_icon, item.getIcon())
                    .setText(R.id.tv_star_name, item.getName())
                    .setText(R.id.tv_star_time, item.getTime())
            }
        }
        // BRVAH binds the item click when it creates a holder, so the listener comes first.
        adapter.setOnItemClickListener { _, _, position ->
            KeyValueStore.put("star_position", position + 1)
            finish()
        }
        adapter.setList(StarSignRepository.list())
        val rv = findViewById<RecyclerView>(R.id.rv_star)
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = adapter
    }
}
