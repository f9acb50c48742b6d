// Stand-in for the ad SDK: no ad is requested.
package common.ui.core.util

import android.widget.FrameLayout

fun setupFrame(container: FrameLayout) {
}
