package common.util.kit.core

import java.util.Calendar
import lib.util.core.core.BatteryHistory

/**
 * The healthy-charging days of the calendar.
 */
object HealthDays {
    /** Days of the current month (1–31) on which BatteryHistory holds a reading. */
    val days: List<Int>
        get() {
            val now = Calendar.getInstance()
            val day = Calendar.getInstance()
            return BatteryHistory.entries().mapNotNull { (time, _) ->
                day.timeInMillis = time
                if (day.get(Calendar.YEAR) == now.get(Calendar.YEAR) && day.get(Calendar.MONTH) == now.get(Calendar.MONTH)) {
                    day.get(Calendar.DAY_OF_MONTH)
                } else {
                    null
                }
            }
        }
}
