package lib.util.core.core

import app.util.store.core.KeyValueStore
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Battery readings kept in the store as "time:percent" entries, one per day: a later reading
 * replaces that day's earlier one, and only the last 31 days on record are kept, which is enough
 * for any month.
 */
object BatteryHistory {
    private const val KEY = "battery_history"

    fun record(time: Long, percent: Int) {
        val list = entries().toMutableList()
        if (list.isNotEmpty() && day(list[list.lastIndex].first) == day(time)) {
            list.removeAt(list.lastIndex)
        }
        list.add(time to percent)
        KeyValueStore.put(KEY, list.takeLast(31).joinToString(",") { "${it.first}:${it.second}" })
    }

    /** The kept entries, oldest first, as (time in ms, percent). */
    fun entries(): List<Pair<Long, Int>> =
        KeyValueStore.getString(KEY).split(",").filter { it.isNotEmpty() }
            .map { entry -> entry.split(":").let { it[0].toLong() to it[1].toInt() } }

    private fun day(time: Long) = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date(time))
}
