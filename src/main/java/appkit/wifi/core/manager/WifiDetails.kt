package appkit.wifi.core.manager

import android.content.Context
import android.net.wifi.WifiManager
import com.host.sdk.core.SdkManager

/**
 * Wi-Fi details of the current connection. create() always returns the same instance, so the
 * speed set on it stays for the next caller.
 */
class WifiDetails private constructor() {
    /** The last measured speed, as shown on the speed-test screen. */
    var speed: Float = 0f

    /** The connected Wi-Fi's name, or a plain text when there is none or it can't be read. */
    fun getWifiName(): String {
        val wifi = SdkManager.instance.context.applicationContext
            .getSystemService(Context.WIFI_SERVICE) as WifiManager
        val ssid = wifi.connectionInfo?.ssid
        if (ssid == null || ssid == WifiManager.UNKNOWN_SSID) return "未知网络"
        return ssid.removeSurrounding("\"")
    }

    companion object {
        private val instance = WifiDetails()

        fun create(): WifiDetails = instance
    }
}
