/*
 * Shows one finished speed test. BaseActivity sets activity_result and then calls initView, which
 * pads the top bar below the status bar, makes the back button finish, and fills six labelled rows
 * from the NetSpeedBean in the intent.
 */
package com.dalvetix.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import appkit.history.core.data.db.NetSpeedBean
import com.teltaza.nvbssjd.jdhsanx.qjgfxd.BaseActivity
import com.ys.battery.sinkenergy.R
import common.app.core.util.StatusBarHelper

/** Shows the finished test passed as the "netspeetbean" extra. */
class ResultActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_result

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.applyTopPadding(this, findViewById<View>(R.id.rl_result_top))
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }

        // The cast throws if the extra is missing or is another type, so every caller must put a
        // NetSpeedBean under this exact key.
        val bean = intent.getSerializableExtra("netspeetbean") as NetSpeedBean
        findViewById<TextView>(R.id.tv_result_wifi).text = "网络：" + bean.wifiName
        findViewById<TextView>(R.id.tv_result_down).text = "下载：" + bean.downSpeed
        findViewById<TextView>(R.id.tv_result_up).text = "上传：" + bean.upSpeed
        findViewById<TextView>(R.id.tv_result_nds).text = "延迟：" + bean.nds
        findViewById<TextView>(R.id.tv_result_device).text = "设备：" + bean.deviceType
        findViewById<TextView>(R.id.tv_result_time).text = "时间：" + bean.time
    }
}
