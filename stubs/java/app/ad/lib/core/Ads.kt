// Stand-in for the ad SDK: no ad is requested, and an action behind an ad runs at once.
package app.ad.lib.core

import android.app.Activity
import android.widget.FrameLayout

fun Activity.showBanner(container: FrameLayout) {
}

fun Activity.openAction(action: () -> Unit) {
    action()
}
