/*
 * Robolectric tests of SplashActivity: fetching agreement pages into the store, the consent dialog
 * with its links, agree and cancel, a channel with fixed pages, and the countdown to HomeActivity.
 * started() reads the next activity started anywhere in the application, and homeAfter3s checks
 * the countdown right at its boundary.
 */
package com.demo.shell.app.splash

import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import app.battery.ui.main.web.WebActivity
import app.config.store.core.PrivacyManager
import app.util.store.core.KeyValueStore
import backend.*
import com.teltaza.nvbssjd.jdhsanx.HomeActivity
import com.ys.battery.sinkenergy.R
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private fun started() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    private fun splash() = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    private fun homeAfter3s() {
        // Nothing is started at 2999 ms; one more millisecond starts home.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2999))
        assertNull(started())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        assertEquals(HomeActivity::class.java.name, started().component!!.className)
    }

    @Test
    fun storesServerPagesByTypeDialogLinksOpenThemCancelFinishes() {
        val server = startBackend()
        val splash = splash()
        // Waits until the last of the four page keys is stored.
        waitFor { KeyValueStore.getString("detailed_list_agreement").isNotEmpty() }
        server.stop(0)
        // Server types 1, 2, 7 and 8 go to the privacy, user, SDK-list and detailed-list keys;
        // type 3 is served but not stored under any of them.
        assertEquals(listOf(1, 2, 7, 8).map { "http://h/$it" },
            listOf("privacy_agreement", "user_agreement", "sdk_list_agreement", "detailed_list_agreement").map { KeyValueStore.getString(it) })
        val dialog = ShadowDialog.getLatestDialog()
        val tv = dialog.findViewById<TextView>(R.id.tv_agreement)
        val links = (tv.text as Spanned).getSpans(0, tv.text.length, ClickableSpan::class.java)
        // The first link opens the privacy page and the second the user page, each in WebActivity
        // with its own title.
        links[0].onClick(tv)
        assertEquals(listOf(WebActivity::class.java.name, "http://h/1", "隐私协议"), started().page())
        links[1].onClick(tv)
        assertEquals(listOf(WebActivity::class.java.name, "http://h/2", "用户协议"), started().page())
        dialog.findViewById<View>(R.id.tv_cancel).performClick()
        assertTrue(splash.isFinishing)
    }

    @Test
    fun baiduChannelStoresItsFixedPagesWithoutAsking() {
        // The server address is loopback port 1 and the channel is set before the splash starts.
        // The four pages stored share one prefix and all differ.
        KeyValueStore.put("server_url", "http://127.0.0.1:1/")
        KeyValueStore.put("channel", "baidu_store")
        splash()
        val pages = listOf("privacy_agreement", "user_agreement", "sdk_list_agreement", "detailed_list_agreement").map { KeyValueStore.getString(it) }
        assertTrue(pages.all { it.startsWith("https://h5.agreement-host.example/protocol-config/app/") })
        assertEquals(4, pages.toSet().size)
    }

    @Test
    fun agreeStoresConsentThenHomeAfter3s() {
        splash()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_agree).performClick()
        assertTrue(PrivacyManager.agreementStatus)
        homeAfter3s()
    }

    @Test
    fun withConsentStraightToCountdown() {
        PrivacyManager.agreementStatus = true
        splash()
        // With consent stored, no dialog is shown and three seconds lead to home.
        assertNull(ShadowDialog.getLatestDialog())
        // setup() itself moves the clock a few ms past the moment the countdown was posted.
        assertNull(started())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(HomeActivity::class.java.name, started().component!!.className)
    }
}
