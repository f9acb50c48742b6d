package appkit.speed.core.model

import java.util.Locale

object SizeFormat {
    private val UNITS = arrayOf("B", "KB", "MB", "GB")

    class Size(val value: Double, val unit: String)

    /** Scales a byte count by 1024 to the largest unit that keeps the value at 1 or more. */
    fun formatSize(bytes: Long): Size {
        var value = bytes.toDouble()
        var unit = 0
        while (value >= 1024 && unit < UNITS.size - 1) {
            value /= 1024
            unit++
        }
        return Size(value, UNITS[unit])
    }

    /** Two decimals with a dot, so the text also parses back with toFloat(). */
    fun formatDouble(v: Double): String = String.format(Locale.US, "%.2f", v)
}
