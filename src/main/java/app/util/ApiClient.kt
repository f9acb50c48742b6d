package app.util

import app.data.store.core.CookieJarProvider
import app.util.store.core.KeyValueStore
import com.host.sdk.core.SdkManager
import com.ys.battery.sinkenergy.R
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit client; type 2 is the app's backend, type 3 the fortune API.
 */
class ApiClient(private val type: Int) {

    fun createService(): ApiService {
        val client = OkHttpClient.Builder().cookieJar(CookieJarProvider.cookieJar()).build()
        return Retrofit.Builder()
            .baseUrl(serverUrl() + if (type == 3) "jisu/" else "app/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }

    companion object {
        /**
         * The server setting: "server_url" in the store when set, else R.string.server_url.
         */
        fun serverUrl(): String =
            KeyValueStore.getString("server_url").ifEmpty { SdkManager.instance.context.getString(R.string.server_url) }
    }
}
