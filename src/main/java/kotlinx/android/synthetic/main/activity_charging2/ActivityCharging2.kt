/*
 * Extension properties that work on any Activity. Each getter calls findViewById on every access,
 * so repeated reads repeat the lookup, and an activity without the view throws
 * NullPointerException when the property is read.
 */
package kotlinx.android.synthetic.main.activity_charging2

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.custom.widget.view.WaveView
import com.ys.battery.sinkenergy.R

// The views of activity_charging2 that ChargingActivity2 uses, looked up on the activity.

val Activity.iv_power: ImageView get() = findViewById(R.id.iv_power)
/**
 * iv_back is also declared, as a TextView, in activity_speedtest's package, so importing both
 * files makes the name ambiguous.
 */
val Activity.iv_back: ImageView get() = findViewById(R.id.iv_back)
val Activity.rl_battery: RelativeLayout get() = findViewById(R.id.rl_battery)
val Activity.tv_electricity: TextView get() = findViewById(R.id.tv_electricity)
val Activity.main_wp: WaveView get() = findViewById(R.id.main_wp)
val Activity.iv_electricity: ImageView get() = findViewById(R.id.iv_electricity)
val Activity.tv_available_time: TextView get() = findViewById(R.id.tv_available_time)
val Activity.tv_tip: TextView get() = findViewById(R.id.tv_tip)
val Activity.fl_a_cont: FrameLayout get() = findViewById(R.id.fl_a_cont)
