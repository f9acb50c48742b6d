/*
 * Robolectric tests of the battery screens, driven through battery(), which posts a sticky
 * ACTION_BATTERY_CHANGED broadcast and runs the main looper so the open screens redraw. Each test
 * builds an activity, changes level, plug state or health, and reads texts, images and started
 * intents back through the small view helpers. The home-to-detail test sets consent, a stored
 * charge count and the reported current before any screen is built.
 */
package com.calvetec.app.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.BatteryManager as BM
import android.os.Build
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.config.store.core.PrivacyManager
import app.util.store.core.KeyValueStore
import com.calendar.list.adapter.DayAdapter
import com.custom.widget.view.BatteryView
import com.teltaza.nvbssjd.jdhsanx.HomeActivity
import com.ys.battery.sinkenergy.R
import common.util.kit.core.HealthDays
import java.util.Calendar
import lib.util.core.core.BatteryHistory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BatteryScreensTest {
    private val AC = BM.BATTERY_PLUGGED_AC
    private val app = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Scale is fixed at 100, so level equals the percent the screens show. Voltage 4200 and
     * temperature 312 are the raw values behind the 4.2V and 31.2°C the first test expects. The
     * broadcast is sticky, so a receiver registered after it still gets the latest state.
     */
    private fun battery(level: Int, plugged: Int, health: Int = BM.BATTERY_HEALTH_GOOD) {
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BM.EXTRA_LEVEL, level)
            .putExtra(BM.EXTRA_SCALE, 100).putExtra(BM.EXTRA_HEALTH, health)
            .putExtra(BM.EXTRA_VOLTAGE, 4200).putExtra(BM.EXTRA_TEMPERATURE, 312)
            .putExtra(BM.EXTRA_PLUGGED, plugged))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Compares by the resource id the drawable was created from, as recorded by Robolectric's
     * shadow.
     */
    private fun Activity.imageRes(id: Int) = shadowOf(findViewById<ImageView>(id).drawable).createdFromResId

    /**
     * Clicks the view and returns the intent it started, or null if the click started nothing.
     */
    private fun Activity.open(id: Int): Intent {
        findViewById<View>(id).performClick()
        return shadowOf(this).nextStartedActivity
    }

    @Test
    fun homeRowsThroughDetectToBatteryInfo() {
        PrivacyManager.agreementStatus = true
        KeyValueStore.put("open_power_charging_count", 3)
        // The shadow reports a current of -1,250,000; the expected 1250mA is its magnitude divided
        // by 1000.
        shadowOf(app.getSystemService(BM::class.java))
            .setLongProperty(BM.BATTERY_PROPERTY_CURRENT_NOW, -1_250_000)
        battery(40, AC)
        val home = buildActivity(HomeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ChargingActivity::class.java.name, home.open(R.id.tv_charging).component!!.className)
        assertEquals(ChargingActivity2::class.java.name, home.open(R.id.tv_charging2).component!!.className)
        // Detect is built from the intent home started, and is expected to finish itself once it
        // has started the info screen.
        val detect = buildActivity(DetectEntryActivity::class.java, home.open(R.id.tv_detect)).setup().get()
        val info = buildActivity(BatteryInfoActivity::class.java, detect.open(R.id.tv_jiance)).setup().get()
        assertTrue(detect.isFinishing)
        assertEquals("优秀", info.text(R.id.tv_health))
        assertEquals("3次", info.text(R.id.tv_charging_count))
        assertEquals("4.2V", info.text(R.id.tv_voltage))
        assertEquals("31.2°C", info.text(R.id.tv_temp))
        assertEquals("1250mA", info.text(R.id.tv_electricity))
        assertEquals("充电中", info.text(R.id.tv_charging_way))
        assertEquals("正在充电：40%", info.text(R.id.tv_percent))
        // Unplugged at 41% on the info screen that is already open, both the percent prefix and
        // the way text switch to discharging.
        battery(41, 0)
        assertEquals("正在放电：41%", info.text(R.id.tv_percent))
        assertEquals("放电中", info.text(R.id.tv_charging_way))
    }

    @Test
    fun healthBranchesOfBatteryInfo() {
        // GOOD and COLD share the good image but have different labels, while OVERHEAT gets the
        // poor image; each case builds a fresh screen after its broadcast.
        listOf(Triple(BM.BATTERY_HEALTH_GOOD, "优秀", R.mipmap.health_good),
            Triple(BM.BATTERY_HEALTH_COLD, "良好", R.mipmap.health_good),
            Triple(BM.BATTERY_HEALTH_OVERHEAT, "较差", R.mipmap.health_poor)).forEach { (health, label, image) ->
            battery(50, 0, health)
            val info = buildActivity(BatteryInfoActivity::class.java).setup().get()
            assertEquals(label, info.text(R.id.tv_health))
            assertEquals(label, info.text(R.id.tv_healthy_state))
            assertEquals(image, info.imageRes(R.id.iv_healthy))
        }
    }

    @Test
    fun chargingEstimatesPercentAndCalendar() {
        // One reading for today, so the month line below counts one healthy-charging day.
        BatteryHistory.record(System.currentTimeMillis(), 50)
        battery(40, AC)
        val a = buildActivity(ChargingActivity::class.java).setup().get()
        // Charging at 40% leaves 60 points, and the expected estimate is 10 hours 0 minutes, that
        // is 600 minutes.
        assertEquals("预计需要10小时0分钟充满", a.text(R.id.tv_time))
        assertEquals("40%", a.text(R.id.tv_percent))
        assertEquals(40, a.findViewById<BatteryView>(R.id.battery3).level)
        battery(50, 0)
        // Discharging at 50%, the expected estimate is 8 hours 19 minutes, or 499 minutes; at 100%
        // the text reads full whether plugged in or not.
        assertEquals("预计可用8小时19分钟", a.text(R.id.tv_time))
        battery(100, AC)
        assertEquals("已充满", a.text(R.id.tv_time))
        battery(100, 0)
        assertEquals("已充满", a.text(R.id.tv_time))

        val now = Calendar.getInstance()
        assertEquals("${now.get(Calendar.MONTH) + 1}月健康充电1天", a.text(R.id.tv_month))
        val list = a.findViewById<RecyclerView>(R.id.recycle_view)
        val days = list.adapter as DayAdapter
        // The grid pads the first week: day 1 sits at index DAY_OF_WEEK - 1, for example index 3
        // when the month starts on a Wednesday (DAY_OF_WEEK 4). The entries above zero number
        // exactly the days in the month.
        now.set(Calendar.DAY_OF_MONTH, 1)
        assertEquals(now.get(Calendar.DAY_OF_WEEK) - 1, days.data.indexOf(1))
        assertEquals(now.getActualMaximum(Calendar.DATE), days.data.count { it > 0 })
        // Today's cell, bound to a freshly created holder, shows the mark.
        val today = days.createViewHolder(list, 0)
        days.bindViewHolder(today, days.data.indexOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)))
        assertEquals(View.VISIBLE, today.getView<View>(R.id.v_mark).visibility)

        val device = buildActivity(DeviceInfoActivity::class.java, a.open(R.id.iv_phono_info)).setup().get()
        assertEquals("型号：${Build.MODEL}", device.text(R.id.tv_model))
    }

    @Test
    fun charging2LevelTimeHistoryAnd401() {
        // Back on a fresh screen sets result 401 and finishes.
        val back = buildActivity(ChargingActivity2::class.java).setup().get()
        back.onBackPressed()
        assertEquals(401, shadowOf(back).resultCode)
        assertTrue(back.isFinishing)

        val a = buildActivity(ChargingActivity2::class.java).setup().get()
        // Both launches in this test are counted, so the stored count reads 2.
        assertEquals(2, KeyValueStore.getInt("open_power_charging_count"))
        // Each pair sits on a boundary of a level image band: 0–4, 5–20, 21–50, 51–95 and 96–100.
        mapOf(4 to R.mipmap.level_0_4, 5 to R.mipmap.level_5_20, 20 to R.mipmap.level_5_20,
            21 to R.mipmap.level_21_50, 50 to R.mipmap.level_21_50, 51 to R.mipmap.level_51_95,
            95 to R.mipmap.level_51_95, 96 to R.mipmap.level_96_100).forEach { (percent, image) ->
            battery(percent, AC)
            assertEquals(image, a.imageRes(R.id.iv_electricity))
        }
        battery(55, AC)
        assertEquals("55%", a.text(R.id.tv_electricity))
        // At 55% charging, 45 points remain, and the expected 7 hours 30 minutes is 450 minutes,
        // or 10 per point. Charging also adds today to HealthDays.
        assertEquals("7小时30分钟", a.text(R.id.tv_available_time))
        assertEquals("充电预估", a.text(R.id.tv_tip))
        assertEquals(listOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)), HealthDays.days)
        // Full while plugged in hides the time and shows the full tip; unplugging at 100% then
        // sets 401 and finishes, as back did.
        battery(100, AC)
        assertEquals(View.GONE, a.findViewById<View>(R.id.tv_available_time).visibility)
        assertEquals("已充满", a.text(R.id.tv_tip))
        battery(100, 0)
        assertEquals(401, shadowOf(a).resultCode)
        assertTrue(a.isFinishing)
    }
}
