// Stand-in for the ad SDK: no ad is requested.
package common.ad.kit.core

import android.app.Activity
import android.widget.FrameLayout

fun loadAd(activity: Activity, container: FrameLayout) {
}
