/*
 * Persists whether the agreement was accepted as a boolean in the "app_config" store; it reads
 * false until set.
 */
package app.config.store.core

import app.util.store.core.PrefsFactory

object PrivacyManager {

    var agreementStatus: Boolean
        get() = PrefsFactory.store("app_config").getBoolean("agreement_status", false)
        set(value) {
            PrefsFactory.store("app_config").putBoolean("agreement_status", value)
        }

}
