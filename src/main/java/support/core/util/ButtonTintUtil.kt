package support.core.util

import android.view.View
import android.widget.ImageView

/**
 * Swaps a view's background or image for another resource.
 */
object ButtonTintUtil {
    fun setBackgroundRes(view: View, res: Int) {
        view.setBackgroundResource(res)
    }

    fun setImageRes(view: ImageView, res: Int) {
        view.setImageResource(res)
    }
}
