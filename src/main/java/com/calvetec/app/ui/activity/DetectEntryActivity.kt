/*
 * Entry screen in front of the battery detail page. On setup it sets two KeyValueStore flags to
 * true and wires the back arrow to finish. It also lets the detect button open
 * BatteryInfoActivity. The hop to the detail page replaces this screen, since finish runs right
 * after startActivity.
 */
package com.calvetec.app.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.teltaza.nvbssjd.jdhsanx.qjgfxd.BaseActivity
import com.ys.battery.sinkenergy.R
import common.app.core.util.AgreementHelper
import app.util.store.core.KeyValueStore
import common.app.core.util.StatusBarHelper
import common.ext.core.core.checkAgreement
import common.ui.core.util.setupFrame

class DetectEntryActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_detect_entry

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.applyTopPadding(this, findViewById<ConstraintLayout>(R.id.rl_top))
        StatusBarHelper.fullScreen(this)
        // Both flags are written as true each time initView runs, not only on the first launch of
        // this screen.
        KeyValueStore.put("isFirst1", true)
        KeyValueStore.put("isFirst", true)
        setupFrame(findViewById<FrameLayout>(R.id.fl_a_conta))

        findViewById<ImageView>(R.id.iv_back).setOnClickListener { onBackClick(it) }
        // 检测按钮（同意 + 跳转）
        val btnDetect = findViewById<TextView>(R.id.tv_jiance)
        // The detect button opens BatteryInfoActivity only after the agreement listener reports
        // consent and checkAgreement lets the block run.
        AgreementHelper.setOnAgreeListener(btnDetect, object : AgreementHelper.AgreementListener {
            override fun onAgree() {
                checkAgreement {
                    startActivity(Intent(this@DetectEntryActivity, BatteryInfoActivity::class.java))
                    // Finishing after the start removes this entry screen from the back stack, so
                    // pressing back on the detail page does not return here.
                    finish()
                }
            }
        }, )
    }

    /**
     * The view argument is unused; the back arrow just closes the screen.
     */
    private fun onBackClick(view: View) {
        finish()
    }

    override fun initData() {
    }
}
