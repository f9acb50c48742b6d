package common.app.core.util

import android.view.View
import app.data.store.core.click

/**
 * Calls the listener's onAgree when the view is clicked; the caller decides what agreeing allows.
 */
object AgreementHelper {
    interface AgreementListener {
        fun onAgree()
    }

    fun setOnAgreeListener(v: View, listener: AgreementListener) {
        v.click { listener.onAgree() }
    }
}
