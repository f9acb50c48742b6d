/*
 * Reads the installed version name through the context that SdkManager holds, so App.onCreate must
 * run first.
 */
package common.util.core.support

import com.host.sdk.core.SdkManager

object AppInfo {
    /**
     * The app's versionName.
     */
    fun currentVersion(): String {
        val context = SdkManager.instance.context
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }
}
