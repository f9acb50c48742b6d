/*
 * Robolectric tests of StarSignFragment hosted in a plain FragmentActivity. show() stores the key
 * and server address the fragment reads, then attaches it with commitNow so its view exists on
 * return. The tests check the header sign, the single checked tab with its bottom marker, the
 * result round trip through ScanActivity, and, against StubServer, the fortune texts per tab and
 * what stays shown when a fetch is rejected.
 */
package com.calvetec.app.ui.home

import stubserver.StubServer
import android.os.Looper
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.util.store.core.KeyValueStore
import com.ys.battery.sinkenergy.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.nio.file.Paths

@RunWith(RobolectricTestRunner::class)
class StarSignFragmentTest {
    private val radios = intArrayOf(R.id.constellation_radio_one, R.id.constellation_radio_two,
        R.id.constellation_radio_three, R.id.constellation_radio_four, R.id.constellation_radio_five)

    /**
     * The defaults give a nonempty key and a loopback address on port 1.
     */
    private fun show(key: String = "k", server: String = "http://127.0.0.1:1/"): StarSignFragment {
        KeyValueStore.put("jisu_ak", key)
        KeyValueStore.put("server_url", server)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val f = StarSignFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, f).commitNow()
        return f
    }

    private fun StarSignFragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    private fun StarSignFragment.tap(id: Int) = requireView().findViewById<RadioButton>(id).performClick()

    /**
     * Polls for up to 10 s. Between checks it runs the main looper, so replies posted from other
     * threads reach the views, and sleeps 50 ms so those threads can work.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    @Test
    fun settingChoosesTheSignOfTheHeader() {
        val f = show()
        // 白羊座 is the header before any setting is chosen.
        assertEquals("白羊座", f.text(R.id.star_sign_name))
        f.requireView().findViewById<TextView>(R.id.tv_star_setting).performClick()
        val host = shadowOf(f.requireActivity())
        val started = host.nextStartedActivityForResult
        val scan = Robolectric.buildActivity(ScanActivity::class.java, started.intent).setup().get()
        val list = scan.findViewById<RecyclerView>(R.id.rv_star)
        // Measure and layout make the list create view holders; without them
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0)
        list.layout(0, 0, 480, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Tapping position 0 stores 1, one above the position, and the scan screen finishes.
        assertEquals(1, KeyValueStore.getInt("star_position"))
        assertTrue(scan.isFinishing)
        // The scan result is delivered back by hand, after which the header shows 水瓶座.
        host.receiveResult(started.intent, shadowOf(scan).resultCode, shadowOf(scan).resultIntent)
        assertEquals("水瓶座", f.text(R.id.star_sign_name))
    }

    @Test
    fun aRecreatedViewGetsTheHeaderAndTabsAgain() {
        val f = show()
        // Replacing the fragment and popping the back stack destroys its view and builds a new one
        // on the same fragment instance.
        f.parentFragmentManager.beginTransaction().replace(android.R.id.content, Fragment()).addToBackStack(null).commit()
        f.parentFragmentManager.executePendingTransactions()
        f.parentFragmentManager.popBackStackImmediate()
        assertEquals("白羊座", f.text(R.id.star_sign_name))
        f.tap(R.id.constellation_radio_two)
        // compoundDrawables[3] is the bottom drawable, the marker under a checked tab.
        assertTrue(f.requireView().findViewById<RadioButton>(R.id.constellation_radio_two).compoundDrawables[3] != null)
    }

    @Test
    fun eachTabShowsItsPanelAndIsTheOnlyOneChecked() {
        val f = show()
        val group = f.requireView().findViewById<RadioGroup>(R.id.constellation_radio_group)
        // Starts at index 1 so the first tap leaves the default tab, and ends on 0 to check going
        // back to it.
        for (i in intArrayOf(1, 2, 3, 4, 0)) {
            f.tap(radios[i])
            assertEquals(radios[i], group.checkedRadioButtonId)
            radios.forEachIndexed { j, id ->
                val b = f.requireView().findViewById<RadioButton>(id)
                assertEquals(j == i, b.isChecked)
                // Each panel puts the marker under its own button only.
                assertEquals(j == i, b.compoundDrawables[3] != null)
            }
        }
    }

    @Test
    fun fortuneFillsThePanelsAndARejectedKeyKeepsThem() {
        // Replies come from the stub file backend.json.
        val server = StubServer.start(0, Paths.get("stubs/server/backend.json"))
        try {
            // No stored key: the account stand-in gives one, which is stored and sent.
            val f = show("", "http://127.0.0.1:${server.address.port}/")
            // The first panel opens on today's text for the default sign.
            waitFor { f.text(R.id.star_sign_content).startsWith("白羊座今日") }
            assertTrue(KeyValueStore.getString("jisu_ak").isNotEmpty())
            assertTrue(f.text(R.id.tv_employment_luck).startsWith("本周"))
            // The progress figure is expected to be a multiple of 20 up to 100, with one decimal.
            assertTrue(f.text(R.id.star_sign_progress_num).matches(Regex("(20|40|60|80|100)\\.0%")))
            // Tabs two, four and five switch the texts to tomorrow, this month and this year; the
            // this-week text came with the default tab.
            f.tap(R.id.constellation_radio_two)
            assertTrue(f.text(R.id.star_sign_content).startsWith("白羊座明日"))
            f.tap(R.id.constellation_radio_four)
            assertTrue(f.text(R.id.tv_employment_luck).startsWith("本月"))
            f.tap(R.id.constellation_radio_five)
            assertTrue(f.text(R.id.tv_employment_luck).startsWith("今年"))
            // Snapshot of the texts shown on tab five, to compare against after the rejected
            // fetch.
            val shown = listOf(R.id.tv_employment_luck, R.id.star_sign_content, R.id.ll_star_sign_5).map { f.text(it) }

            // The account stand-in always answers with a key; the empty key a failed lookup
            // leaves is set here, and the fetch is run for it.
            StarSignFragment::class.java.getDeclaredField("appKey").apply { isAccessible = true }.set(f, "")
            // Runs the private fetch directly by reflection, using the emptied key just set.
            StarSignFragment::class.java.getDeclaredMethod("fetchJiShu").apply { isAccessible = true }.invoke(f)
            // The fragment logs a rejected reply through LogUtils (tag "AutoSize").
            waitFor { ShadowLog.getLogsForTag("AutoSize").isNotEmpty() }
            // After the rejection, tab five stays checked and its texts match the snapshot.
            assertTrue(f.requireView().findViewById<RadioButton>(R.id.constellation_radio_five).isChecked)
            assertEquals(shown, listOf(R.id.tv_employment_luck, R.id.star_sign_content, R.id.ll_star_sign_5).map { f.text(it) })
        } finally {
            server.stop(0)
        }
    }
}
