/*
 * Robolectric tests of HomeActivity's five tabs and the screens they open. home is built lazily
 * once per test; view() looks views up by id name, and tab() taps a tab row, runs the main looper
 * and returns the single visible fragment in fl_container. Screens opened for a result are built
 * from the started intent, and their result is passed back with receiveResult, as in the cooling,
 * style and time tests.
 */
package com.teltaza.nvbssjd.jdhsanx

import android.app.Activity
import android.os.Looper.getMainLooper
import android.view.View
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.makeMeasureSpec
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.battery.ui.main.dialog.AgreementDialog
import app.config.store.core.PrivacyManager
import app.util.store.core.KeyValueStore
import com.calvetec.app.ui.activity.BatteryHomeFragment
import com.calvetec.app.ui.home.StarSignFragment
import com.dalvetix.ui.MineTabFragment
import com.teltaza.nvbssjd.jdhsanx.tjsd.*
import com.teltaza.nvbssjd.jdhsanx.udfvb.*
import com.ys.battery.sinkenergy.R
import common.manager.core.core.PhoneTemperature
import java.util.concurrent.TimeUnit.MILLISECONDS
import kotlinx.android.synthetic.main.fragment_cooling.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    /**
     * Lazy, so a test can set consent before the activity is first built.
     */
    private val home by lazy { buildActivity(HomeActivity::class.java).setup().get() }
    private fun view(name: String) = home.findViewById<View>(home.resources.getIdentifier(name, "id", home.packageName))
    private fun icon(name: String) = shadowOf((view(name) as ImageView).drawable).createdFromResId
    private fun color(name: String) = (view(name) as TextView).currentTextColor
    private fun tab(n: String): Fragment {
        view("ll_$n").performClick()
        shadowOf(getMainLooper()).idle()
        // single fails if more than one fragment is shown, so this also checks that switching
        // hides the others.
        return home.supportFragmentManager.fragments.single { it.id == R.id.fl_container && !it.isHidden }
    }
    private fun Activity.tap(list: Int, position: Int) = findViewById<RecyclerView>(list).run {
        // Exact measure and layout at 480×800 make the list create holders for the positions
        // tapped.
        measure(makeMeasureSpec(480, EXACTLY), makeMeasureSpec(800, EXACTLY))
        layout(0, 0, 480, 800)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }
    /**
     * Sets the cooling start msAgo in the past, refreshes the state and reports whether the
     * temperature shows green.
     */
    private fun CoolingFragment.green(msAgo: Long): Boolean {
        KeyValueStore.put("start_cooling_time", System.currentTimeMillis() - msAgo)
        updateCoolingState()
        return tv_temp_one.currentTextColor == home.getColor(R.color.color_55dc2b)
    }

    @Test
    fun fiveTabsSwitchFragmentsColoursAndIcons() {
        val kinds = listOf(CoolingFragment::class, StarSignFragment::class, OrderTabFragment::class,
            MineTabFragment::class, BatteryHomeFragment::class)
        val icons = listOf(R.mipmap.home_air, R.mipmap.home_xy, R.mipmap.home_clear, R.mipmap.home_set, R.mipmap.home_device)
        // The tab names map in order to the kinds and icons; one is tapped last so that five can
        // then be checked as deselected.
        listOf("two", "three", "four", "five", "one").forEachIndexed { i, n ->
            assertEquals(kinds[i], tab(n)::class)
            assertEquals(home.getColor(R.color.mainColor), color("tv_$n"))
            assertEquals(icons[i], icon("iv_$n"))
        }
        // After leaving five, its label goes back to titleColor and its icon to the unselected
        // image.
        assertEquals(home.getColor(R.color.titleColor), color("tv_five"))
        assertEquals(R.mipmap.home_set_un, icon("iv_five"))
    }

    @Test
    fun aRecreatedHomeShowsOneFragmentAtATime() {
        // After recreate, exactly two fragments sit in the container, the home one hidden and the
        // cooling one shown, so restored fragments are not added twice.
        val again = buildActivity(HomeActivity::class.java).setup().recreate().get()
        again.findViewById<View>(R.id.ll_two).performClick()
        shadowOf(getMainLooper()).idle()
        val shown = again.supportFragmentManager.fragments.filter { it.id == R.id.fl_container }
        assertEquals(listOf(BatteryHomeFragment::class, CoolingFragment::class), shown.map { it::class })
        assertEquals(listOf(true, false), shown.map { it.isHidden })
    }

    @Test
    fun backTwiceWithinTwoSecondsExits() {
        // The first back only shows a toast; a second one right after finishes.
        home.onBackPressed()
        assertFalse(home.isFinishing)
        assertEquals("请再按一次退出程序", ShadowToast.getTextOfLatestToast())
        home.onBackPressed()
        assertTrue(home.isFinishing)
    }

    @Test
    fun coolingChecksTipsOneByOneThenStaysGreenForThirtyMinutes() {
        PrivacyManager.agreementStatus = true
        val cool = tab("two") as CoolingFragment
        val t = PhoneTemperature.instance.temperature
        // PhoneTemperature is expected between 25 and 39 and is shown as is, in colorResult before
        // cooling.
        assertTrue(t in 25..39)
        assertEquals("$t", cool.tv_temp_one.text.toString())
        assertEquals(home.getColor(R.color.colorResult), cool.tv_temp_one.currentTextColor)
        cool.tv_to_cooling.performClick()
        val started = shadowOf(home).nextStartedActivityForResult.intent
        val cooling = buildActivity(CoolingActivity::class.java, started).setup().get()
        val tips = (cooling.findViewById<RecyclerView>(R.id.rcv_cooling).adapter as OptionAdapter).data
        // Each 600 ms checks one more tip; one extra tick after the last finishes the screen with
        // result 301.
        for (i in 1..tips.size + 1) {
            assertFalse(cooling.isFinishing)
            shadowOf(getMainLooper()).idleFor(600, MILLISECONDS)
            assertEquals(minOf(i, tips.size), tips.count { it.isChecked })
        }
        assertTrue(cooling.isFinishing)
        assertEquals(301, shadowOf(cooling).resultCode)
        // Passing 301 back turns the temperature green.
        shadowOf(home).receiveResult(started, 301, null)
        assertEquals(home.getColor(R.color.color_55dc2b), cool.tv_temp_one.currentTextColor)
        // Green holds for a start 29 minutes ago but not 30, so the window ends at 30 minutes.
        assertTrue(cool.green(29 * 60_000L))
        assertFalse(cool.green(30 * 60_000L))
    }

    @Test
    fun withoutConsentCoolShowsTheAgreementDialog() {
        PrivacyManager.agreementStatus = false
        (tab("two") as CoolingFragment).tv_to_cooling.performClick()
        // Without consent, the tap shows AgreementDialog and starts nothing.
        assertTrue(ShadowDialog.getLatestDialog() is AgreementDialog)
        assertNull(shadowOf(home).nextStartedActivity)
    }

    @Test
    fun styleSaveReturns103AndBecomesTheWallpaperAndTimeTapReturns102() {
        PrivacyManager.agreementStatus = true
        tab("four")
        view("ll_style").performClick()
        val styleIntent = shadowOf(home).nextStartedActivityForResult.intent
        val style = shadowOf(buildActivity(StyleSelectActivity::class.java, styleIntent).setup().get().apply {
            // Tapping position 2 and saving returns 103 with selectStyle 3, one above the
            // position.
            tap(R.id.rcv_style, 2)
            findViewById<View>(R.id.tv_save).performClick()
        })
        assertEquals(103, style.resultCode)
        assertEquals(3, style.resultIntent.getIntExtra("selectStyle", 0))
        shadowOf(home).receiveResult(styleIntent, 103, style.resultIntent)
        // The chosen style becomes the stored wallpaper, as an android.resource URI of style_3.
        assertEquals("android.resource://${home.packageName}/${R.mipmap.style_3}", KeyValueStore.getString("power_wallpaper"))
        view("ll_style").performClick()
        val again = shadowOf(buildActivity(StyleSelectActivity::class.java, shadowOf(home).nextStartedActivityForResult.intent)
            .setup().get().apply { findViewById<View>(R.id.tv_save).performClick() })
        // Saving again without a tap still returns 3, so the screen opens on the saved style.
        assertEquals(3, again.resultIntent.getIntExtra("selectStyle", 0))

        view("ll_time").performClick()
        val timeIntent = shadowOf(home).nextStartedActivityForResult.intent
        val time = shadowOf(buildActivity(TimeSelectActivity::class.java, timeIntent).setup().get().apply {
            tap(R.id.rcv_time_item, 3)
        })
        // Tapping position 3 returns 102 with selectTime 30 at once, with no save.
        assertEquals(102, time.resultCode)
        assertEquals(30, time.resultIntent.getIntExtra("selectTime", 0))
    }

    @Test
    fun messageDialogShowsPermInfoOrTheMessageSet() {
        val host = buildActivity(FragmentActivity::class.java).setup().get()
        // A null messageResId falls back to str_perm_info, and each show gets its own tag.
        for (res in listOf(null, R.string.app_name)) {
            val dialog = MessageDialogFragment().apply { messageResId = res }
            dialog.show(host.supportFragmentManager, "m$res")
            shadowOf(getMainLooper()).idle()
            assertEquals(host.getString(res ?: R.string.str_perm_info),
                dialog.requireView().findViewById<TextView>(R.id.tvMessage).text.toString())
        }
    }
}
