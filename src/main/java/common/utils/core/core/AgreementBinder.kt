package common.utils.core.core

import android.view.View
import app.data.store.core.click

object AgreementBinder {
    interface AgreementListener {
        fun onAgree()
    }

    /**
     * A click on [v] calls [l]'s onAgree.
     */
    fun bind(v: View, l: AgreementListener) {
        v.click { l.onAgree() }
    }
}
