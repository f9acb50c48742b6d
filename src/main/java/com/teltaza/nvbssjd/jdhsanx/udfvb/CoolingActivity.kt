/*
 * A single Runnable that reposts itself walks the tips list. Each run checks the next item,
 * refreshes only that row and posts itself again, until the index reaches the list size.
 * onReleaseResources clears the handler, so no tick fires after the activity is destroyed.
 */
package com.teltaza.nvbssjd.jdhsanx.udfvb

import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.teltaza.nvbssjd.jdhsanx.qjgfxd.BaseActivity
import com.ys.battery.sinkenergy.R

import app.util.store.core.KeyValueStore
import common.model.core.core.entity.OptionItem

/**
 * Ticks the cooling tips off one every 600 ms. 600 ms after the last one it stores
 * "start_cooling_time" (now, in ms) and finishes with result 301, which turns the cooling tab
 * green for 30 minutes.
 */
class CoolingActivity : BaseActivity() {
    private val handler = Handler(Looper.getMainLooper())
    private val items = arrayListOf(OptionItem("关闭不用的后台应用"),
        OptionItem("降低屏幕亮度"),
        OptionItem("避免边充电边使用"),
        OptionItem("取下手机保护壳"),
        OptionItem("放在阴凉通风处"))
    /**
     * Index of the next tip to check; it equals items.size once every tip is ticked.
     */
    private var checked = 0

    override fun getLayoutId(): Int = R.layout.activity_cooling

    override fun initView(savedInstanceState: Bundle?) {
        val adapter = OptionAdapter(this)
        val rcv = findViewById<RecyclerView>(R.id.rcv_cooling)
        rcv.layoutManager = LinearLayoutManager(this)
        rcv.adapter = adapter
        // The adapter holds these same OptionItem objects, so setting isChecked below is what the
        // refreshed row reads.
        adapter.setList(items)
        handler.postDelayed(object : Runnable {
            override fun run() {
                if (checked < items.size) {
                    items[checked].isChecked = true
                    // The post-increment refreshes the row just checked and then advances. With
                    // five tips, the checks land at 600 to 3000 ms and finish runs at about 3600
                    // ms.
                    adapter.notifyItemChanged(checked++)
                    handler.postDelayed(this, 600)
                } else {
                    KeyValueStore.put("start_cooling_time", System.currentTimeMillis())
                    setResult(301)
                    finish()
                }
            }
        }, 600)
    }

    override fun onReleaseResources() {
        handler.removeCallbacksAndMessages(null)
    }
}
