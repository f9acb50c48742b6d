package common.ext.core.core

import android.app.Activity
import app.battery.ui.main.dialog.AgreementDialog
import app.config.store.core.PrivacyManager

/**
 * Runs block at once when the user has agreed; otherwise shows the agreement dialog and runs it
 * once the user agrees.
 */
fun Activity.checkAgreement(block: () -> Unit) {
    if (PrivacyManager.agreementStatus) {
        block()
        return
    }
    AgreementDialog.show(this, object : AgreementDialog.AgreementListener {
        override fun onAgree() {
            PrivacyManager.agreementStatus = true
            block()
        }

        override fun onCancel() {
        }
    })
}
