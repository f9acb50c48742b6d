/*
 * Shows five fixed durations in a non-scrolling list and returns the tapped one to the caller
 * straight away. initView marks the entry matching the incoming "time" extra. The adapter's click
 * handler sets result code 102 with the item's time under "selectTime" and then finishes, so there
 * is no separate save step.
 */
package com.teltaza.nvbssjd.jdhsanx.tjsd

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.teltaza.nvbssjd.jdhsanx.qjgfxd.BaseActivity
import com.ys.battery.sinkenergy.R

import common.app.core.util.StatusBarHelper
import common.data.core.core.bean.TimeItem

class TimeSelectActivity:BaseActivity() {
    var timeList:ArrayList<TimeItem> = ArrayList()
    var timeAdapter:TimeAdapter ?= null

    override fun getLayoutId(): Int {
        return R.layout.activity_time_select
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.applyTopPadding(this@TimeSelectActivity, findViewById<RelativeLayout>(R.id.rl_time_top))

        StatusBarHelper.fullScreen(this)

        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }

        // The default 0 matches none of 5, 10, 20, 30 or 40, so no row starts selected; any other
        // value, such as 15, also highlights nothing.
        val intExtra = intent.getIntExtra("time",0)
        timeList = arrayListOf(TimeItem(5,intExtra==5),
            TimeItem(10,intExtra==10),
            TimeItem(20,intExtra==20),
            TimeItem(30,intExtra==30),
            TimeItem(40,intExtra==40))
        // Vertical scrolling is turned off, so the five rows stay as laid out.
        val layoutManger = object : LinearLayoutManager(this,RecyclerView.VERTICAL,false){
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        findViewById<RecyclerView>(R.id.rcv_time_item).layoutManager = layoutManger
        timeAdapter = TimeAdapter()
        findViewById<RecyclerView>(R.id.rcv_time_item).adapter = timeAdapter
        timeAdapter?.setList(timeList)
        timeAdapter?.setOnItemClickListener { adapter, view, position ->
            timeList.forEach {
                it.selected = false
            }
            timeList[position].selected = !timeList[position].selected
            timeAdapter?.notifyDataSetChanged()
            // The time value itself is returned, not the index: tapping position 2 returns 20.
            val intent = Intent()
            intent.putExtra("selectTime",timeList[position].time)
            setResult(102,intent)
            finish()
        }
    }

    override fun onReleaseResources() {

    }
}
