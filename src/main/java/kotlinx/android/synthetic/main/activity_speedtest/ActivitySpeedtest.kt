package kotlinx.android.synthetic.main.activity_speedtest

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.custom.widget.view.CountNumberView
import com.ys.battery.sinkenergy.R

// The views of activity_speedtest, each looked up on the activity on every use (in place of the
// removed Kotlin Android Extensions).
val Activity.iv_back: TextView get() = findViewById(R.id.iv_back)
val Activity.rl_main_top: View get() = findViewById(R.id.rl_main_top)
val Activity.tv_start: TextView get() = findViewById(R.id.tv_start)
val Activity.iv_history: TextView get() = findViewById(R.id.iv_history)
val Activity.tv_nds: CountNumberView get() = findViewById(R.id.tv_nds)
val Activity.tv_up_speed: CountNumberView get() = findViewById(R.id.tv_up_speed)
val Activity.tv_down_speed: CountNumberView get() = findViewById(R.id.tv_down_speed)
val Activity.tv_speed: TextView get() = findViewById(R.id.tv_speed)
val Activity.tv_wifi_name: TextView get() = findViewById(R.id.tv_wifi_name)
