// Stand-in for the ad SDK: no ad is requested.
package lib.ads.core.core

import android.app.Activity
import android.view.ViewGroup

fun loadAd(activity: Activity, container: ViewGroup) {
}
