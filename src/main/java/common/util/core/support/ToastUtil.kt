/*
 * Shows a short toast using the application context from SdkManager.
 */
package common.util.core.support

import android.widget.Toast
import com.host.sdk.core.SdkManager

object ToastUtil {
    fun show(msg: String) {
        Toast.makeText(SdkManager.instance.context, msg, Toast.LENGTH_SHORT).show()
    }
}
