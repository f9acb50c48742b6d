package app.util.lib.core

import android.view.View
import app.data.store.core.click

/**
 * Sets a view's click listener to a callback that takes no arguments.
 */
object ClickHelper {
    interface OnClickCallback {
        fun onClick()
    }

    fun setOnClick(v: View, callback: OnClickCallback) {
        v.click { callback.onClick() }
    }
}
