/*
 * Opens a SharedPreferences file by name and wraps it in a Store that offers only boolean reads
 * and writes.
 */
package app.util.store.core

import android.content.Context
import android.content.SharedPreferences
import com.host.sdk.core.SdkManager

object PrefsFactory {
    /**
     * A named store; each write is saved at once.
     */
    fun store(name: String) = Store(SdkManager.instance.context.getSharedPreferences(name, Context.MODE_PRIVATE))

    /**
     * Keeps the file handle taken in store(); each store() call makes a new Store.
     */
    class Store(private val prefs: SharedPreferences) {
        fun getBoolean(key: String, def: Boolean) = prefs.getBoolean(key, def)

        fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()
    }
}
