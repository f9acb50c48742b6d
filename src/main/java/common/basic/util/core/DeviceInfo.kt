package common.basic.util.core

import android.provider.Settings
import com.host.sdk.core.SdkManager

object DeviceInfo {
    /**
     * The device's ANDROID_ID; "" when the system has none.
     */
    fun deviceId(): String {
        return Settings.Secure.getString(SdkManager.instance.context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }
}
