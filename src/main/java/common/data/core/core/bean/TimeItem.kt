package common.data.core.core.bean

/**
 * A time choice in minutes, and whether it is the chosen one.
 */
class TimeItem(val time: Int, var selected: Boolean)
