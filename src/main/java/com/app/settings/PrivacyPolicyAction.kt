package com.app.settings

import com.umeng.analytics.MobclickAgent
import app.battery.ui.main.web.WebPageLauncher

class PrivacyPolicyAction(private val activity: SettingsActivity) : () -> Unit {
    override fun invoke() {
        onPrivacyClick()
    }

    private fun onPrivacyClick() {
        // Each tap records the analytics event before the privacy page is opened.
        MobclickAgent.onEvent(activity, "ysxy")
        WebPageLauncher.open(activity, "privacy_agreement", "隐私政策", 1)
    }
}
