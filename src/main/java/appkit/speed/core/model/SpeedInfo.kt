package appkit.speed.core.model

/**
 * One event of a speed test: type 3 ping (ms, -1 when it failed), 5 a download sample and
 * 6 the final speed (both bytes/s, the final one 0 when the download failed).
 */
class SpeedInfo(val type: Int, val value: Int)
