package lib.image.core

import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.host.sdk.core.SdkManager

/**
 * Starts Glide requests on the app's context; the caller finishes them (centerCrop, into).
 */
class ImageLoader private constructor() {
    fun load(url: String): RequestBuilder<Drawable> = Glide.with(SdkManager.instance.context).load(url)

    companion object {
        private val loader = ImageLoader()

        fun instance() = loader
    }
}
