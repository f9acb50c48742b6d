package common.util.kit.core

import android.view.View
import app.data.store.core.click

/**
 * Sets a view's click listener to an action that takes no arguments.
 */
object ClickHelper {
    interface ClickAction {
        fun onClick()
    }

    fun bind(v: View, action: ClickAction) {
        v.click { action.onClick() }
    }
}
