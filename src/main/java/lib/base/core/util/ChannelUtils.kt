package lib.base.core.util

import android.content.Context
import com.ys.battery.sinkenergy.R

object ChannelUtils {
    /**
     * The channel this build is made for (R.string.channel).
     */
    fun getChannel(context: Context): String {
        return context.getString(R.string.channel)
    }
}
