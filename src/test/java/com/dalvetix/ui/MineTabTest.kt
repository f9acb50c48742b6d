/*
 * Robolectric tests of the mine tab and the settings and feedback screens it opens. Server-bound
 * paths use startBackend, with a version reply built in checkVersion. waitFor drives the main
 * looper until a dialog, toast or finish shows up, and each server is stopped once its wait ends.
 * The other checks read toasts, dialogs and started intents through Robolectric's shadows.
 */
package com.dalvetix.ui

import android.content.ClipboardManager
import android.view.View
import android.widget.*
import androidx.fragment.app.FragmentActivity
import app.battery.ui.main.web.WebActivity
import app.config.store.core.PrivacyManager
import app.util.store.core.KeyValueStore
import backend.*
import com.app.core.ui.settings.FeedbackActivity
import com.app.settings.SettingsActivity
import com.ys.battery.sinkenergy.R
import common.dialog.core.support.UpdateDialog
import common.util.core.support.AppInfo
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*

@RunWith(RobolectricTestRunner::class)
class MineTabTest {
    private fun settings() = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
    private fun feedback() = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
    private fun toast() = ShadowToast.getTextOfLatestToast()
    private fun dialog() = ShadowDialog.getLatestDialog()

    // Fills in phone and idea on a new feedback screen, taps commit and returns that screen.
    private fun submit(phone: String, idea: String) = feedback().apply {
        findViewById<EditText>(R.id.et_phone).setText(phone)
        findViewById<EditText>(R.id.et_idea).setText(idea)
        findViewById<View>(R.id.tv_commit).performClick()
    }

    // code goes into the reply's code field and id is the versionId offered; mustUpdate is true in
    // every reply built here.
    private fun checkVersion(id: String, code: Int = 200, done: () -> Boolean) {
        val server = startBackend("""{"code":$code,"status":1,"info":{"versionId":"$id","versionBody":"b","downloadUrl":"u","mustUpdate":true}}""")
        settings().findViewById<View>(R.id.tv_version).performClick()
        waitFor(done)
        server.stop(0)
    }

    @Test
    fun rows() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val mine = MineTabFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, mine).commitNow()
        for ((row, screen) in listOf(R.id.tv_speed_test to SpeedTestActivity::class.java,
                R.id.tv_feedback to FeedbackActivity::class.java, R.id.tv_settings to SettingsActivity::class.java)) {
            mine.requireView().findViewById<View>(row).performClick()
            assertEquals(screen.name, shadowOf(host).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun privacyAndCheck() {
        KeyValueStore.put("privacy_agreement", "http://h/p")
        PrivacyManager.agreementStatus = true
        val settings = settings()
        settings.findViewById<View>(R.id.tv_privacy).performClick()
        // The stored privacy URL opens in WebActivity under the title 隐私政策.
        assertEquals(listOf(WebActivity::class.java.name, "http://h/p", "隐私政策"), shadowOf(settings).nextStartedActivity.page())
        val check = settings.findViewById<ImageButton>(R.id.iv_check)
        // The check starts selected because consent was set; a click clears both the check and the
        // stored consent.
        assertTrue(check.isSelected)
        check.performClick()
        assertFalse(check.isSelected || PrivacyManager.agreementStatus)
    }

    @Test
    fun versionCheck() {
        checkVersion("99.0") { dialog() is UpdateDialog }
        // A newer version 99.0 with mustUpdate true gives an update dialog whose cancel button is
        // gone.
        assertEquals(View.GONE, dialog().findViewById<View>(R.id.tv_update_cancel).visibility)
        for (code in listOf(200, 500)) {
            ShadowToast.reset()
            // Both the current version with code 200 and a newer one with code 500 end in the
            // up-to-date toast.
            checkVersion(if (code == 200) AppInfo.currentVersion() else "99.0", code) { toast() != null }
            assertEquals("您已是最新版本", toast())
        }
    }

    @Test
    fun feedbackChecksAndContact() {
        // 12345678901 is rejected as a phone number. A valid number with a blank idea is rejected
        // too, and the screen stays open.
        submit("12345678901", "好用")
        assertEquals("请输入正确的手机号码", toast())
        assertFalse(submit("13800138000", "  ").isFinishing)
        assertEquals("反馈内容或者联系人不能为空", toast())
        val feedback = feedback()
        feedback.findViewById<View>(R.id.tv_lxkf).performClick()
        dialog().findViewById<View>(R.id.ll_wechat).performClick()
        // The contact dialog's row copies 123456789 to the clipboard and shows a success toast.
        assertEquals("123456789", feedback.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())
        assertEquals("复制成功", toast())
    }

    @Test
    fun feedbackSent() {
        val server = startBackend()
        val sent = submit("13800138000", "好用")
        waitFor { sent.isFinishing }
        assertEquals("反馈提交成功", toast())
        server.stop(0)
        ShadowToast.reset()
        // With the server stopped, a second submit still finishes the screen and shows exactly one
        // toast.
        val failed = submit("13800138000", "好用")
        waitFor { failed.isFinishing }
        assertEquals(1, ShadowToast.shownToastCount())
    }
}
