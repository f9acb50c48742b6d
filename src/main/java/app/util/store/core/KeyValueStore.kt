/*
 * Typed reads and writes on one SharedPreferences file named app_store; each read returns a fixed
 * default instead of failing when the key is absent.
 */
package app.util.store.core

import android.content.Context
import android.content.SharedPreferences
import com.host.sdk.core.SdkManager

/**
 * The app's key-value store, kept in SharedPreferences.
 */
object KeyValueStore {
    /**
     * A getter, so each access fetches the file through SdkManager's context, which must exist
     * before the first call.
     */
    private val prefs: SharedPreferences
        get() = SdkManager.instance.context.getSharedPreferences("app_store", Context.MODE_PRIVATE)

    /**
     * Writes use apply(), so the value is readable at once and reaches disk later.
     */
    fun put(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    fun put(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    fun put(key: String, value: Long) = prefs.edit().putLong(key, value).apply()

    fun put(key: String, value: String) = prefs.edit().putString(key, value).apply()

    /**
     * Unlike put, the value may be null, and a null removes the key.
     */
    fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    /**
     * The stored value as text, whatever its type; "0" while nothing is stored.
     */
    fun get(key: String): String = prefs.all[key]?.toString() ?: "0"

    /**
     * A key stored with another type makes this throw ClassCastException; get avoids that.
     */
    fun getString(key: String): String = prefs.getString(key, null) ?: ""

    fun getInt(key: String): Int = prefs.getInt(key, 0)

    fun getLong(key: String): Long = prefs.getLong(key, 0L)

    fun getBoolean(key: String): Boolean = prefs.getBoolean(key, false)
}
