package common.util.core.support

object VersionUtil {
    /**
     * True when latest is higher than current, comparing the dotted parts as numbers (1.10 > 1.9);
     * a missing or non-numeric part counts as 0.
     */
    fun shouldUpdate(current: String, latest: String): Boolean {
        val cur = current.split(".").map { it.toIntOrNull() ?: 0 }
        val lat = latest.split(".").map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(cur.size, lat.size)) {
            val c = cur.getOrElse(i) { 0 }
            val n = lat.getOrElse(i) { 0 }
            if (c != n) {
                return n > c
            }
        }
        return false
    }
}
