package com.netspeed.data.source.viewmodel

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.util.ApiClient
import appkit.speed.core.model.SpeedInfo
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException
import kotlin.concurrent.thread

/**
 * Measures ping and download speed against the speed-test server. Events of the latest run
 * come through speedChanges(): 3 ping (ms), 5 a download sample, 6 the final speed (bytes/s).
 */
class SpeedTestViewModel : ViewModel() {
    private val client = OkHttpClient()
    private val main = Handler(Looper.getMainLooper())
    private var changes = MutableLiveData<SpeedInfo>()

    fun speedChanges(): LiveData<SpeedInfo> = changes

    /**
     * Runs one test on a background thread. Each run gets a fresh LiveData, so an observer
     * added for it neither receives the previous run's last event nor hears that run again.
     */
    fun start() {
        val live = MutableLiveData<SpeedInfo>()
        changes = live
        val base = ApiClient.serverUrl()
        thread(name = "speed-test") {
            deliver(live, SpeedInfo(3, ping(base + "speed/ping")))
            deliver(live, SpeedInfo(6, download(base + "speed/download?bytes=$CHUNK", live)))
        }
    }

    /** Each event is set on the main thread by itself; postValue would merge quick ones. */
    private fun deliver(live: MutableLiveData<SpeedInfo>, info: SpeedInfo) {
        main.post { live.value = info }
    }

    /** Round-trip time in whole ms (at least 1), or -1 when the request fails. */
    private fun ping(url: String): Int = try {
        val begin = System.nanoTime()
        get(url)
        ((System.nanoTime() - begin + 999_999) / 1_000_000).toInt()
    } catch (e: IOException) {
        -1
    }

    /** Downloads CHUNKS chunks, a sample after each; returns the overall speed, 0 on failure. */
    private fun download(url: String, live: MutableLiveData<SpeedInfo>): Int = try {
        val begin = System.nanoTime()
        var total = 0L
        repeat(CHUNKS) {
            val chunkBegin = System.nanoTime()
            val size = get(url).size
            total += size
            deliver(live, SpeedInfo(5, perSecond(size.toLong(), chunkBegin)))
        }
        perSecond(total, begin)
    } catch (e: IOException) {
        0
    }

    private fun get(url: String): ByteArray =
        client.newCall(Request.Builder().url(url).build()).execute().use {
            if (!it.isSuccessful) throw IOException("HTTP " + it.code)
            it.body!!.bytes()
        }

    // Double.toInt() caps at Int.MAX_VALUE, which a fast local link can pass.
    private fun perSecond(bytes: Long, since: Long): Int =
        (bytes * 1_000_000_000.0 / (System.nanoTime() - since)).toInt()

    companion object {
        private const val CHUNK = 1 shl 20
        private const val CHUNKS = 4
    }
}
