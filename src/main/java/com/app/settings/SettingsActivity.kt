/*
 * Settings screen that wires three rows to action objects: the privacy text opens the policy, the
 * check button toggles consent and the version row starts an update check in the activity's
 * lifecycle scope. The update dialog is held on the activity and reached only through the
 * companion's setter and getter, so code given the activity can keep and find it.
 */
package com.app.settings

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.lifecycle.lifecycleScope
import app.config.store.core.PrivacyManager
import com.gfhsbd.hassjdj.psdojks.ConfigRequest
import com.teltaza.nvbssjd.jdhsanx.qjgfxd.BaseActivity
import com.ys.battery.sinkenergy.R
import common.dialog.core.support.UpdateDialog
import kotlinx.coroutines.launch

/**
 * 设置页：隐私政策、隐私授权开关、检查更新
 */
class SettingsActivity : BaseActivity() {

    /**
     * Null until setUpdateDialog stores one; it lives as long as this activity.
     */
    private var updateDialog: UpdateDialog? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_settings
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<View>(R.id.tv_privacy).setOnClickListener { PrivacyPolicyAction(this).invoke() }
        // The button shows the stored consent; a tap flips both.
        findViewById<ImageButton>(R.id.iv_check).isSelected = PrivacyManager.agreementStatus
        findViewById<ImageButton>(R.id.iv_check).setOnClickListener { ToggleCheckAction(this).invoke() }
        findViewById<View>(R.id.tv_version).setOnClickListener {
            // lifecycleScope cancels this coroutine when the activity is destroyed, so a running
            // check ends with the screen.
            lifecycleScope.launch {
                // Each tap sends a new ConfigRequest built with its defaults.
                VersionCheckCoroutine(ConfigRequest(), this@SettingsActivity).invoke()
            }
        }
    }

    /**
     * These take the activity as an argument so code outside the class can reach the private
     * field.
     */
    companion object {
        fun setUpdateDialog(activity: SettingsActivity, dialog: UpdateDialog) {
            activity.updateDialog = dialog
        }

        fun getUpdateDialog(activity: SettingsActivity): UpdateDialog? {
            return activity.updateDialog
        }
    }
}
