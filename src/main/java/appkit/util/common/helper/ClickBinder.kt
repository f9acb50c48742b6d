package appkit.util.common.helper

import android.view.View
import app.data.store.core.click

object ClickBinder {
    abstract class AgreementListener {
        abstract fun onClick()
    }

    /** Every click on [v] runs [l]. */
    fun bindClick(v: View, l: AgreementListener) {
        v.click { l.onClick() }
    }
}
