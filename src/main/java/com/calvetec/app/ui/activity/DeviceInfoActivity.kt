/*
 * Fills three labels with values from android.os.Build, read once when the screen is created, and
 * closes on the back icon.
 */
package com.calvetec.app.ui.activity

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.teltaza.nvbssjd.jdhsanx.qjgfxd.BaseActivity
import com.ys.battery.sinkenergy.R

/**
 * Shows the phone's brand, model and Android version.
 */
class DeviceInfoActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_device_info

    /**
     * The labels join fixed prefixes to the values in code instead of string resources, which this
     * lint check would flag.
     */
    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_brand).text = "品牌：${Build.BRAND}"
        findViewById<TextView>(R.id.tv_model).text = "型号：${Build.MODEL}"
        // RELEASE is the user-visible version text, such as 13, not the API level.
        findViewById<TextView>(R.id.tv_version).text = "系统版本：Android ${Build.VERSION.RELEASE}"
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
    }
}
