package appkit.util.common.helper

import android.content.Context
import android.net.ConnectivityManager
import com.host.sdk.core.SdkManager

object NetworkUtils {
    /** True while the active network (Wi-Fi or mobile) is connected. */
    fun isConnected(): Boolean {
        val cm = SdkManager.instance.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return cm.activeNetworkInfo?.isConnected == true
    }
}
