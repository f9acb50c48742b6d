package appkit.util.common.helper

import android.os.Build

object DeviceUtils {
    /** The phone's model name. */
    fun getDeviceType(): String = Build.MODEL
}
