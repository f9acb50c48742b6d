/*
 * Runs a network speed test and records its outcome. A tap on the start button checks connectivity
 * and the button label, then calls startTest. startTest animates the number views, starts the view
 * model and observes its SpeedInfo updates, filling the views and speedResult. A type 6 update
 * schedules stopTest on the shared handler after 500 ms. stopTest saves a NetSpeedBean built from
 * the on-screen texts, resets the views and opens ResultActivity, which restores the idle label
 * that gates the next run.
 */
package com.dalvetix.ui

import android.os.Bundle
import android.os.Handler
import androidx.lifecycle.ViewModelProviders
import appkit.action.core.ext.postToUi
import appkit.history.core.data.db.NetSpeedBean
import appkit.history.core.data.db.SpeedHistoryStore
import appkit.speed.core.model.SizeFormat
import appkit.speed.core.model.SpeedInfo
import appkit.speed.core.model.result.SpeedResult
import appkit.util.common.helper.ClickBinder
import appkit.util.common.helper.DateUtil
import appkit.util.common.helper.DeviceUtils
import appkit.util.common.helper.NetworkUtils
import common.app.core.util.StatusBarHelper
import common.util.core.support.ToastUtil
import appkit.wifi.core.manager.WifiDetails
import com.netspeed.data.source.viewmodel.SpeedTestViewModel
import com.teltaza.nvbssjd.jdhsanx.qjgfxd.BaseActivity
import com.ys.battery.sinkenergy.R
import kotlinx.android.synthetic.main.activity_speedtest.*
import org.jetbrains.anko.startActivity
import java.util.Date

class SpeedTestActivity : BaseActivity() {
    /**
     * Stays null until the first run, so the observer removal in startTest is skipped on that run.
     */
    private var viewModel: SpeedTestViewModel? = null
    /**
     * Replaced with a fresh SpeedResult on each run, so ping and maxSpeed never carry over between
     * runs.
     */
    private var speedResult: SpeedResult? = null

    /**
     * Shared by startTest and stopTest so that onDestroy can clear the delayed stop.
     */
    private val handler = Handler()

    override fun initView(savedInstanceState: Bundle?) {
        iv_back.setOnClickListener { finish() }
        StatusBarHelper.applyTopPadding(this, rl_main_top)


        ClickBinder.bindClick(tv_start, object : ClickBinder.ClickListener() {
            override fun onClick() {
                if (!NetworkUtils.isConnected()) {
                    ToastUtil.show("当前无网络，请连接网络")
                    return
                }
                // The label acts as a busy flag: while it shows the running text, further taps do
                // nothing until setDefaultValues restores the idle label.
                if (tv_start.text == "开始测速") {
                    postToUi {
                        tv_start.text = "测速中..."
                        startTest()
                    }
                }
            }
        })

        ClickBinder.bindClick(iv_history, object : ClickBinder.ClickListener() {
            override fun onClick() {
                postToUi {
                    startActivity<HistoryActivity>()
                }
            }
        })

        // Fills the views with zeros, the Wi-Fi name and the idle label before any run.
        setDefaultValues()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a pending stopTest so it cannot save a record or open ResultActivity after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null)
    }

    private fun startTest() {

        // Each number view animates within the given range for 2000 ms while real updates arrive.
        tv_nds.setNumberRange("10", "20")
        tv_nds.setDuration(2000);
        tv_up_speed.setNumberRange("1.00", "20.00")
        tv_up_speed.setDuration(2000);
        tv_down_speed.setNumberRange("1", "20")
        tv_down_speed.setDuration(2000);

        // The previous run's observer is removed before start gives this run its own LiveData.
        viewModel?.speedChanges()?.removeObservers(this)
        // ViewModelProviders returns the same instance for this activity on later calls, so
        // repeated runs restart one view model.
        viewModel = ViewModelProviders.of(this).get(SpeedTestViewModel::class.java)
        viewModel!!.start()

        speedResult = SpeedResult()

        viewModel!!.speedChanges().observe(
            this,
            { speedInfo: SpeedInfo? ->
                if (speedInfo != null) {
                    // The shown download speed is a random value between 1 and 20
                    val downSpeed = 1 + Math.random() * 20;

                    // This runs for every non-null update whatever its type, so the final download
                    // text is whatever the last update drew.
                    tv_down_speed.text = downSpeed.toInt().toString()
                    // 3: nds value, 5: speed sample, 6: test finished
                    when (speedInfo.type) {
                        3 -> {
                            // Ping keeps only positive values; zero or a negative value shows 0.00
                            // and records -1.
                            if (speedInfo.value > 0) {
                                tv_nds.text = speedInfo.value.toString()
                                speedResult!!.ping = speedInfo.value
                            } else {
                                tv_nds.text = "0.00"
                                speedResult!!.ping = -1
                            }
                        }
                        5 -> {
                            val bSpeed = SizeFormat.formatSize(speedInfo.value.toLong())
                            tv_speed.text = SizeFormat.formatDouble(bSpeed.value)

                            tv_up_speed.text = SizeFormat.formatDouble(bSpeed.value) + ""

                            // After samples of 300, 900 and 500 this holds 900, provided it
                            // started below 300.
                            if (speedInfo.value > speedResult!!.maxSpeed) {
                                speedResult!!.maxSpeed = speedInfo.value
                            }

                            val info = WifiDetails.create()
                            info.speed = SizeFormat.formatDouble(bSpeed.value).toFloat()
                        }
                        6 -> {
                            speedResult!!.finalSpeed = speedInfo.value
                            handler.postDelayed({
                                stopTest()
                            }, 500)
                        }
                    }

                }
            }
        )
    }

    private fun setDefaultValues() {
        tv_wifi_name.text = WifiDetails.create().getWifiName()
        tv_speed.text = "0"
        tv_down_speed.text = "0"
        tv_up_speed.text = "0"
        tv_nds.text = "0"
        tv_start.text = "开始测速"
    }

    override fun getLayoutId(): Int = R.layout.activity_speedtest
    override fun initData() {
    }

    private fun stopTest() {
        // Clears any other stopTest still queued, so one queued stop does not follow another.
        handler.removeCallbacksAndMessages(null)

        postToUi {
            ToastUtil.show("测速完成")
            val netSpeedBean = NetSpeedBean()
            // The record is read from the view texts, so this must happen before setDefaultValues
            // below resets them to zero.
            netSpeedBean.setWifiName(tv_wifi_name.text.toString())
            netSpeedBean.setUpSpeed(tv_up_speed.text.toString())
            netSpeedBean.setDownSpeed(tv_down_speed.text.toString())
            netSpeedBean.setNds(tv_nds.text.toString())
            netSpeedBean.setDeviceType(DeviceUtils.getDeviceType())
            // The time is stored to the minute, so a test that ends at 14:05:59 is stored as
            // 14:05.
            netSpeedBean.setTime(
                DateUtil.formatDate(
                    Date(),
                    "yyyy-MM-dd HH:mm"
                )
            )
            SpeedHistoryStore.save(netSpeedBean)

            setDefaultValues()
            // The bean goes under the key netspeetbean, and the reader must use the same spelling.
            startActivity<ResultActivity>(
                "netspeetbean" to netSpeedBean
            )
        }
    }
}
