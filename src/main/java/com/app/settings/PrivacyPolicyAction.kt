package com.app.settings

import com.umeng.analytics.MobclickAgent
import common.web.core.support.page.PrivacyDialogLauncher

class PrivacyPolicyAction(private val activity: SettingsActivity) : () -> Unit {
    override fun invoke() {
        onPrivacyClick()
    }

    private fun onPrivacyClick() {
        // Each tap records the analytics event before the privacy dialog is launched.
        MobclickAgent.onEvent(activity, "ysxy")
        PrivacyDialogLauncher.show(activity, "privacy_agreement", "隐私政策")
    }
}
