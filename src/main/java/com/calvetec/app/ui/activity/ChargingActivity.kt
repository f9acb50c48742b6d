/*
 * Shows a full-screen battery screen that observes a BatteryViewModel for the charge level and the
 * plug state, showing the percentage, a battery gauge and a time estimate. It also loads a banner
 * ad, links to DeviceInfoActivity, and fills a seven-column grid with the current month's days.
 * The percent field links the two observers: batteryInfo writes it and plugState reads it.
 */
package com.calvetec.app.ui.activity

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.custom.widget.view.BatteryView
import com.calendar.list.adapter.DayAdapter
import com.uroska.fhcbszj.iudhsanx.BatteryViewModel
import com.teltaza.nvbssjd.jdhsanx.qjgfxd.BaseActivity
import com.ys.battery.sinkenergy.R
import java.util.Calendar
import java.util.Date
import common.ad.kit.core.loadAd
import app.util.store.core.KeyValueStore
import common.util.kit.core.ClickHelper
import common.util.kit.core.HealthDays
import common.app.core.util.StatusBarHelper

class ChargingActivity : BaseActivity() {
    var charging = false
    /**
     * Starting at -1 makes the first batteryInfo value redraw the text and gauge, unless that
     * value is itself -1.
     */
    var percent = -1
    override fun getLayoutId(): Int {
        return R.layout.activity_charging
    }

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.applyTopPadding(this, findViewById<ConstraintLayout>(R.id.rl_top))
        StatusBarHelper.fullScreen(this)
        KeyValueStore.put("isFirst1", true)
        KeyValueStore.put("isFirst", true)
        val batteryViewModel = ViewModelProviders.of(this).get(
            BatteryViewModel::class.java
        )
        val ivPhoneInfo = findViewById<ImageView>(R.id.iv_phono_info)
        ClickHelper.bind(ivPhoneInfo,object : ClickHelper.ClickAction{
            override fun onClick() {
                startActivity(Intent(this@ChargingActivity, DeviceInfoActivity::class.java))
            }
        })

        batteryViewModel.batteryInfo.observe(this) {
            // Views are only touched when the level actually changes, so repeated equal readings
            // cost nothing.
            if (percent != it.percent) {
                percent = it.percent
                findViewById<TextView>(R.id.tv_percent).text = "$percent%"
                findViewById<BatteryView>(R.id.battery3).setProgress(percent)
            }
        }

        // The estimate is only recomputed when plugState emits, and it uses whatever percent was
        // last stored, which is still -1 if no batteryInfo value has arrived yet.
        batteryViewModel.plugState.observe(this) { it ->
            charging = it.isConnected
            if (charging) {
                if (percent == 100) {
                    findViewById<TextView>(R.id.tv_time).text = "已充满"
                } else {
                    // Assumes 10 minutes per missing percent: at 85% this gives 15 * 10 / 60 =
                    // 2.5, shown as 2 hours 30 minutes.
                    val f = (100 - percent).toFloat() * 10f / 60

                    findViewById<TextView>(R.id.tv_time).text = "预计需要${formatHours(f)}充满"
                }
            } else {

                if (percent == 100) {
                    findViewById<TextView>(R.id.tv_time).text = "已充满"
                } else {
                    // With percent still at -1 this yields -0.1667, which formatHours turns into 0
                    // hours 10 minutes through its abs calls.
                    val f = percent.toFloat() * 10f / 60
                    findViewById<TextView>(R.id.tv_time).text = "预计可用${formatHours(f)}"
                }
            }
        }
        val fl_banner = findViewById<FrameLayout>(R.id.fl_a_conta)
        loadAd(this, fl_banner)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        findViewById<RecyclerView>(R.id.recycle_view).layoutManager = GridLayoutManager(this, 7)
        val adapter: BaseQuickAdapter<Int, BaseViewHolder> = DayAdapter()
        findViewById<RecyclerView>(R.id.recycle_view).adapter = adapter
        val calendar = Calendar.getInstance()
        calendar.time = Date()

        val currentMonth = calendar.get(Calendar.MONTH)
        findViewById<TextView>(R.id.tv_month).text = "${(currentMonth + 1)}月健康充电${HealthDays.days.size}天"
        // 获取当前月份最后一天
        val endDate = calendar.getActualMaximum(Calendar.DATE)
        // 将日期设为1号
        calendar.set(Calendar.DATE, calendar.getActualMinimum(Calendar.DATE))
        // 获取星期几
        val week = calendar.get(Calendar.DAY_OF_WEEK)
        val list = arrayListOf<Int>()
        // 添加周几之前的空白天数
        for (i in 0..week - 1) {
            if (i > 0) {
                list.add(-1)
            }
        }
        for (i in 1..endDate) {
            list.add(i)
        }
        adapter.setList(list)
    }


    /**
     * Splits the hours into whole hours and the truncated fractional part times 60, so 2.5 gives 2
     * and 30.
     */
    fun formatHours(f: Float): String = "${Math.abs(f.toInt())}小时${Math.abs(((f - f.toInt()) * 60).toInt())}分钟"


}
