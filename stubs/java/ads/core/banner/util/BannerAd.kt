// Stand-in for the ad SDK's banner: no ad is requested.
package ads.core.banner.util

import android.app.Activity
import android.widget.FrameLayout

fun Activity.showBannerAd(container: FrameLayout) {
}
