package com.gfhsbd.hassjdj.psdojks

/**
 * Whether a charger (AC, USB or wireless) is plugged in.
 */
data class BatteryPlugState(val isConnected: Boolean)
