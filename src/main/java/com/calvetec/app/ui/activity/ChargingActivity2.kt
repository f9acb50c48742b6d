/*
 * Shows a charging status screen that follows battery state from BatteryViewModel. initView loads
 * an optional stored wallpaper, bumps a launch counter, then observes plug state and battery info.
 * Unplugging closes the screen with result 401. Each battery update refreshes the percent text,
 * the progress view, the level icon and an estimated time to full, and records the reading in
 * BatteryHistory. The back key and the back icon also finish with result 401.
 */
package com.calvetec.app.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.teltaza.nvbssjd.jdhsanx.qjgfxd.BaseActivity
import com.uroska.fhcbszj.iudhsanx.BatteryViewModel
import com.ys.battery.sinkenergy.R
import kotlinx.android.synthetic.main.activity_charging2.*

import lib.ads.core.core.loadAd
import lib.image.core.ImageLoader
import lib.privacy.core.core.ChargingEstimateLog
import app.util.store.core.KeyValueStore
import lib.util.core.core.BatteryHistory
import common.app.core.util.StatusBarHelper

class ChargingActivity2 : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_charging2
    }

    override fun onBackPressed() {
        val intent = Intent()
        // 401 is the same result code the back icon and the unplug observer send, so the caller
        // cannot tell these exits apart.
        setResult(401, intent)
        finish()
        super.onBackPressed()
    }

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        KeyValueStore.put("isFirst1", true)
        val url = KeyValueStore.getString("power_wallpaper")
        if(!url.isNullOrEmpty()) {
            val request = ImageLoader.instance().load(url)
            request.centerCrop()
            request.into(iv_power)
        }

        iv_back.setOnClickListener {
            val intent = Intent()
            setResult(401, intent)
            finish()
        }

        StatusBarHelper.applyTopPadding(this, rl_battery)
        // Counts every time initView runs, that is, once per screen creation.
        KeyValueStore.put("open_power_charging_count", KeyValueStore.getInt("open_power_charging_count") + 1)

        val viewModel = ViewModelProviders.of(this).get(BatteryViewModel::class.java)
        viewModel.plugState.observe(this, Observer {
            // Any plug update that reports not connected ends the screen, even one delivered on
            // first observe.
            if (!it.isConnected) {
                val intent = Intent()
                setResult(401, intent)
                finish()
            }
        })

        viewModel.batteryInfo.observe(this, Observer {
            val percent = it.percent

            tv_electricity.text = it.percent.toString() + "%"
            main_wp.setValue(it.percent.toFloat())
            main_wp.setMaxValue(100f)
            // Buckets are 0–4, 5–20, 21–50, 51–95 and 96 and up; a negative percent matches none
            // and keeps the previous icon.
            if (percent >= 0 && percent < 5) {
                iv_electricity.setImageResource(R.mipmap.level_0_4)
            } else if (percent >= 5 && percent <= 20) {
                iv_electricity.setImageResource(R.mipmap.level_5_20)

            } else if (percent > 20 && percent <= 50) {
                iv_electricity.setImageResource(R.mipmap.level_21_50)

            } else if (percent > 50 && percent <= 95) {
                iv_electricity.setImageResource(R.mipmap.level_51_95)

            } else if (percent > 95) {
                iv_electricity.setImageResource(R.mipmap.level_96_100)
            }

            if (percent != 100) {//充电中
                // Estimate: 10 minutes per remaining percent, in hours
                val builder = SpannableString(formatRemainingTime((100 - percent) * 10 / 60f, 0))
                // Each span covers the two-character unit word, from its first character through
                // indexOf of the second plus one, and draws it at 14dp.
                builder.setSpan(AbsoluteSizeSpan(14, true), builder.indexOf("小"), builder.indexOf("时") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                builder.setSpan(AbsoluteSizeSpan(14, true), builder.indexOf("分"), builder.indexOf("钟") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                tv_available_time.text = builder
                tv_available_time.visibility = View.VISIBLE
                tv_tip.text = "充电预估"
            } else {
                tv_available_time.visibility = View.GONE
                tv_tip.text = "已充满"
            }

            // Runs on every update, including at 100%, stamped with wall-clock time.
            BatteryHistory.record(System.currentTimeMillis(), it.percent)
        })

        loadAd(this, fl_a_cont)
    }

    /**
     * Splits fractional hours into whole hours and truncated minutes. Math.abs drops the sign when
     * percent is over 100 and time is negative. Only log == 1 passes the time to
     * ChargingEstimateLog.
     */
    fun formatRemainingTime(time: Float, log: Int): String {
        val h = time.toInt()
        // Minutes come from the fractional hour and are truncated, so 2.99 hours gives 2 hours 59
        // minutes.
        val m = ((time - h) * 60).toInt()

        if (log == 1) {
            ChargingEstimateLog.instance().record(time)
        }

        return Math.abs(h).toString() + "小时" + Math.abs(m).toString() + "分钟"
    }

}
