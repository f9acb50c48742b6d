/*
 * Writes a debug message to Logcat under the given tag.
 */
package lib.base.core.util

import android.util.Log

object SdkLog {
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
