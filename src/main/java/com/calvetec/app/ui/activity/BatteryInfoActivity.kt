/*
 * Shows a battery status screen by observing two LiveData streams from BatteryViewModel, battery
 * readings and plug state, and writing them into text views. updateBatteryInfo refreshes health,
 * charge count, voltage, temperature and current, but only when the reported percent differs from
 * the stored one. updateChargingState then labels the screen as charging or discharging, using
 * that stored percent. The two fields are the state shared between the observers, and the back
 * arrow simply finishes the activity.
 */
package com.calvetec.app.ui.activity

import android.annotation.SuppressLint
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.gfhsbd.hassjdj.psdojks.BatteryInfo
import com.gfhsbd.hassjdj.psdojks.BatteryPlugState
import com.uroska.fhcbszj.iudhsanx.BatteryViewModel
import com.teltaza.nvbssjd.jdhsanx.qjgfxd.BaseActivity
import com.ys.battery.sinkenergy.R
import app.util.store.core.KeyValueStore
import common.app.core.util.StatusBarHelper
import common.ui.core.util.setupFrame
import support.core.util.ButtonTintUtil

class BatteryInfoActivity : BaseActivity() {

    /**
     * Last connected flag reported by the plug-state observer.
     */
    var connected = false
    /**
     * Last battery percent accepted; starting at -1 lets the first battery reading pass the change
     * check in updateBatteryInfo, and the charging label prints -1% if plug state arrives before
     * any reading.
     */
    var percent = -1

    override fun getLayoutId() = R.layout.activity_battery_info

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.applyTopPadding(this, findViewById<ConstraintLayout>(R.id.rl_top))
        StatusBarHelper.fullScreen(this)
        // The ViewModel is scoped to this activity, so both observers below read the same instance
        // and stop delivering once the activity's lifecycle ends.
        val viewModel = ViewModelProviders.of(this).get(BatteryViewModel::class.java)
        viewModel.batteryInfo.observe(this, Observer { updateBatteryInfo(it) })
        viewModel.plugState.observe(this, Observer { updateChargingState(it) })
        setupFrame(findViewById<FrameLayout>(R.id.fl_a_conta))

        findViewById<ImageView>(R.id.iv_back).setOnClickListener { onBackClick(it) }
    }

    @SuppressLint("SetTextI18n")
    private fun updateBatteryInfo(batteryInfo: BatteryInfo) {
        // The whole refresh is skipped when percent is unchanged, so a new voltage, temperature or
        // health value with the same percent stays unshown until the percent moves.
        if (percent != batteryInfo.percent) {
            percent = batteryInfo.percent
            // Good and cold health both get the good background and icon but different labels;
            // every other health code falls through to the poor styling.
            if (batteryInfo.batteryHealth == BatteryManager.BATTERY_HEALTH_GOOD) {
                findViewById<TextView>(R.id.tv_health).text = "优秀"
                findViewById<TextView>(R.id.tv_healthy_state).text = "优秀"
                ButtonTintUtil.setBackgroundRes(findViewById<LinearLayout>(R.id.ll_health), R.drawable.bg_health_good);
                ButtonTintUtil.setImageRes(findViewById<ImageView>(R.id.iv_healthy), R.mipmap.health_good);
            } else if (batteryInfo.batteryHealth == BatteryManager.BATTERY_HEALTH_COLD) {
                findViewById<TextView>(R.id.tv_health).text = "良好"
                findViewById<TextView>(R.id.tv_healthy_state).text = "良好"
                ButtonTintUtil.setBackgroundRes(findViewById<LinearLayout>(R.id.ll_health), R.drawable.bg_health_good);
                ButtonTintUtil.setImageRes(findViewById<ImageView>(R.id.iv_healthy), R.mipmap.health_good);
            } else {
                findViewById<TextView>(R.id.tv_health).text = "较差"
                findViewById<TextView>(R.id.tv_healthy_state).text = "较差"
                ButtonTintUtil.setBackgroundRes(findViewById<LinearLayout>(R.id.ll_health), R.drawable.bg_health_poor);
                ButtonTintUtil.setImageRes(findViewById<ImageView>(R.id.iv_healthy), R.mipmap.health_poor);
            }
            // The count comes from KeyValueStore, not from batteryInfo, and the count suffix is
            // appended to whatever the store returns.
            findViewById<TextView>(R.id.tv_charging_count).text =
                KeyValueStore.get("open_power_charging_count") + "次"
            findViewById<TextView>(R.id.tv_voltage).text = batteryInfo.batteryVoltage;
            findViewById<TextView>(R.id.tv_temp).text =
                "${batteryInfo.batteryTem}°C";

            val mBatteryManager =
                getSystemService(BATTERY_SERVICE) as BatteryManager?
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The reading is in microamperes and its sign depends on the direction of flow;
                // integer division then abs gives whole milliamps, e.g. -1,234,567 becomes -1234
                // and shows as 1234mA.
                val ampereage =
                    mBatteryManager!!.getLongProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW)
                findViewById<TextView>(R.id.tv_electricity).text =
                    Math.abs(ampereage / 1000).toString() + "mA"
            }
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    @SuppressLint("SetTextI18n")
    private fun updateChargingState(batteryState: BatteryPlugState) {
        // The stored flag picks between the charging and discharging labels below.
        connected = batteryState.isConnected
        if (connected) {
            // The percent comes from the field set in updateBatteryInfo, not from batteryState, so
            // this label shows whichever reading was last accepted.
            findViewById<TextView>(R.id.tv_percent).text = "正在充电：${percent}%"
            findViewById<TextView>(R.id.tv_charging_way).text = "充电中";
        } else {
            findViewById<TextView>(R.id.tv_percent).text = "正在放电：${percent}%";
            findViewById<TextView>(R.id.tv_charging_way).text = "放电中";
        }
    }

    override fun initData() {
    }
}
