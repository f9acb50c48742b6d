/*
 * Formats a date with the caller's pattern in the device's default locale.
 */
package appkit.util.common.helper

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtil {
    /**
     * A new formatter per call, so calls on different threads share none.
     */
    fun formatDate(date: Date, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(date)
}
