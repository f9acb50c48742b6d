package com.gfhsbd.hassjdj.psdojks

/**
 * One battery reading: charge in percent, a BatteryManager.BATTERY_HEALTH_* constant, the voltage
 * as shown (e.g. "4.2V") and the temperature in °C.
 */
data class BatteryInfo(val percent: Int, val batteryHealth: Int, val batteryVoltage: String, val batteryTem: Float)
