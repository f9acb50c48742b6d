package com.uroska.fhcbszj.iudhsanx

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.gfhsbd.hassjdj.psdojks.BatteryInfo
import com.gfhsbd.hassjdj.psdojks.BatteryPlugState

/**
 * Follows the battery broadcast for as long as the screen that owns it lives. The broadcast is
 * sticky, so the last reading arrives as soon as the receiver is registered.
 */
class BatteryViewModel(application: Application) : AndroidViewModel(application) {
    private val plugStateData = MutableLiveData<BatteryPlugState>()
    private val batteryInfoData = MutableLiveData<BatteryInfo>()
    val plugState: LiveData<BatteryPlugState> = plugStateData
    val batteryInfo: LiveData<BatteryInfo> = batteryInfoData

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
            // The info goes out first, so an observer of the plug state already sees the new
            // percent. Voltage comes in mV and temperature in tenths of a degree.
            batteryInfoData.value = BatteryInfo(
                level * 100 / scale,
                intent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN),
                "${intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0) / 1000f}V",
                intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f
            )
            plugStateData.value = BatteryPlugState(intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0)
        }
    }

    init {
        application.registerReceiver(receiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
    }

    override fun onCleared() {
        getApplication<Application>().unregisterReceiver(receiver)
    }
}
