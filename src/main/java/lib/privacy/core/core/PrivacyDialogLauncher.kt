package lib.privacy.core.core

import lib.base.core.util.SdkLog

/**
 * Despite its name, this records charging estimates: each one goes to the SDK log.
 */
class PrivacyDialogLauncher private constructor() {
    /** time: the estimated hours left until full. */
    fun record(time: Float) {
        SdkLog.d("PrivacyDialogLauncher", "charging estimate: $time h")
    }

    companion object {
        private val launcher = PrivacyDialogLauncher()

        fun instance() = launcher
    }
}
