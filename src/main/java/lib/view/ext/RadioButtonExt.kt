package lib.view.ext

import android.content.res.ColorStateList
import android.widget.RadioButton

/**
 * Tints the button's circle with one colour.
 */
fun RadioButton.setTint(color: Int) {
    buttonTintList = ColorStateList.valueOf(color)
}
