/*
 * Robolectric tests of the speed-test screens: a start without network, the history and result
 * screens, and full runs against StubServer. The last test first drives SpeedTestViewModel
 * directly and collects each SpeedInfo it emits. It then starts two runs through the activity;
 * each run is saved to SpeedHistoryStore, opens ResultActivity, and finally shows up in
 * HistoryActivity.
 */
package com.dalvetix.ui

import stubserver.StubServer
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.util.store.core.KeyValueStore
import appkit.history.core.data.db.NetSpeedBean
import appkit.history.core.data.db.SpeedHistoryStore
import appkit.speed.core.model.SpeedInfo
import com.host.sdk.core.SdkManager
import com.netspeed.data.source.viewmodel.SpeedTestViewModel
import com.ys.battery.sinkenergy.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import java.nio.file.Paths
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SpeedTestActivityTest {
    private fun open() = Robolectric.buildActivity(SpeedTestActivity::class.java).setup().get()

    private fun text(v: View) = (v as TextView).text.toString()

    // The test runs on threads: advance the main looper (and its clock) until done, 10 s at most.
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    @Test
    fun withoutNetworkStartOnlyToasts() {
        // A disconnected Wi-Fi network is made the active one, so the start tap only shows a toast
        // and the button keeps its start label.
        val cm = SdkManager.instance.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED))
        val activity = open()
        activity.findViewById<View>(R.id.tv_start).performClick()
        assertEquals("当前无网络，请连接网络", ShadowToast.getTextOfLatestToast())
        assertEquals("开始测速", text(activity.findViewById(R.id.tv_start)))
    }

    @Test
    fun screenHistoryAndResultOpen() {
        val activity = open()
        activity.findViewById<View>(R.id.iv_history).performClick()
        val history = shadowOf(activity).nextStartedActivity
        assertEquals(HistoryActivity::class.java.name, history.component!!.className)
        // Only setup() runs here, so the history screen must open without throwing.
        Robolectric.buildActivity(HistoryActivity::class.java, history).setup()

        val bean = NetSpeedBean().apply { nds = "12"; wifiName = "home" }
        // ResultActivity reads the bean from the extra netspeetbean and shows its nds and wifiName
        // after their labels.
        val intent = Intent(activity, ResultActivity::class.java).putExtra("netspeetbean", bean)
        val result = Robolectric.buildActivity(ResultActivity::class.java, intent).setup().get()
        assertEquals("延迟：12", text(result.findViewById(R.id.tv_result_nds)))
        assertEquals("网络：home", text(result.findViewById(R.id.tv_result_wifi)))
    }

    @Test
    fun runsAgainstTheStandInSavesShowsAndListsEachRun() {
        val server = StubServer.start(0, Paths.get("stubs/server/backend.json"))
        try {
            KeyValueStore.put("server_url", "http://127.0.0.1:${server.address.port}/")
            val events = mutableListOf<SpeedInfo>()
            val viewModel = SpeedTestViewModel()
            viewModel.start()
            viewModel.speedChanges().observeForever { events += it }
            // Type 6 ends the wait. The distinct types are expected in the order 3, 5, 6, and
            // every value must be above zero.
            waitFor { events.any { it.type == 6 } }
            assertEquals(listOf(3, 5, 6), events.map { it.type }.distinct())
            assertTrue(events.all { it.value > 0 })

            val activity = open()
            val runLives = mutableListOf<LiveData<SpeedInfo>>()
            for (runs in 1..2) {
                activity.findViewById<View>(R.id.tv_start).performClick()
                // Each tap adds one saved run, so the store is awaited at 1 and then 2 entries;
                // the direct view-model run above therefore saved nothing.
                waitFor { SpeedHistoryStore.list().size == runs }
                // The LiveData used for this run is kept, to check below which run still has an
                // observer.
                runLives += ViewModelProvider(activity).get(SpeedTestViewModel::class.java).speedChanges()
                // The test expects first() to be the run just finished, matching the delay shown
                // on its result screen.
                val saved = SpeedHistoryStore.list().first()
                assertTrue(saved.nds.toInt() > 0 && saved.upSpeed.toFloat() > 0)
                val started = shadowOf(activity).nextStartedActivity
                val result = Robolectric.buildActivity(ResultActivity::class.java, started).setup().get()
                assertEquals("延迟：" + saved.nds, text(result.findViewById(R.id.tv_result_nds)))
            }
            // The first run's observer goes when the second run starts.
            assertFalse(runLives[0].hasObservers())
            val history = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
            // The two runs through the activity give two history rows.
            assertEquals(2, history.findViewById<RecyclerView>(R.id.rcv_history).adapter!!.itemCount)
        } finally {
            server.stop(0)
        }
    }
}
