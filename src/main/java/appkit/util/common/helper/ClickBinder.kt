package appkit.util.common.helper

import android.view.View
import app.data.store.core.click

object ClickBinder {
    abstract class ClickListener {
        abstract fun onClick()
    }

    /** Every click on [v] runs [l]. */
    fun bindClick(v: View, l: ClickListener) {
        v.click { l.onClick() }
    }
}
