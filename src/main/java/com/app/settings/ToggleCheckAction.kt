/*
 * Flips the check button's selected state on each call and then writes the new state into
 * PrivacyManager.agreementStatus, so the stored agreement value follows the button.
 */
package com.app.settings

import android.widget.ImageButton
import com.ys.battery.sinkenergy.R
import app.config.store.core.PrivacyManager

class ToggleCheckAction(private val activity: SettingsActivity) : () -> Unit {
    override fun invoke() {
        val isSelected = activity.findViewById<ImageButton>(R.id.iv_check).isSelected
        activity.findViewById<ImageButton>(R.id.iv_check).isSelected = !isSelected
        PrivacyManager.agreementStatus = activity.findViewById<ImageButton>(R.id.iv_check).isSelected
    }
}
