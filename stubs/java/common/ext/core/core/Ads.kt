// Stand-in for the ad SDK: no ad is requested.
package common.ext.core.core

import android.app.Activity
import android.widget.FrameLayout

fun showAd(activity: Activity, container: FrameLayout) {
}
