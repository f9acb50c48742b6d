package lib.privacy.core.core

import lib.base.core.util.SdkLog

/**
 * Records charging estimates: each one goes to the SDK log.
 */
class ChargingEstimateLog private constructor() {
    /** time: the estimated hours left until full. */
    fun record(time: Float) {
        SdkLog.d("ChargingEstimateLog", "charging estimate: $time h")
    }

    companion object {
        private val log = ChargingEstimateLog()

        fun instance() = log
    }
}
