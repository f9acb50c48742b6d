package lib.base.core.util

import android.content.Context
import app.util.store.core.KeyValueStore
import com.ys.battery.sinkenergy.R

object ChannelUtils {
    /**
     * The channel this build is made for: the "channel" setting in the store when set, else
     * R.string.channel.
     */
    fun getChannel(context: Context): String {
        return KeyValueStore.getString("channel").ifEmpty { context.getString(R.string.channel) }
    }
}
