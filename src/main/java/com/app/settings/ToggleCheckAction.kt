package com.app.settings

import android.widget.ImageButton
import com.ys.battery.sinkenergy.R
import common.prefs.core.support.SettingsStore

class ToggleCheckAction(private val activity: SettingsActivity) : () -> Unit {
    override fun invoke() {
        val isSelected = activity.findViewById<ImageButton>(R.id.iv_check).isSelected
        activity.findViewById<ImageButton>(R.id.iv_check).isSelected = !isSelected
        // Stores the state read back from the button after flipping, so store and button agree.
        SettingsStore.getInstance().setAgreed(activity.findViewById<ImageButton>(R.id.iv_check).isSelected)
    }
}
