// Stand-in for the persistent cookie jar library's persistor: cookies kept in SharedPreferences.
package com.franmontiel.persistentcookiejar.persistence

import android.content.Context
import okhttp3.Cookie
import okhttp3.HttpUrl

/**
 * Each cookie is stored as its domain, a bar and its Set-Cookie text, whereas the library stores
 * an encoded serialized cookie.
 */
class SharedPrefsCookiePersistor(context: Context) {
    private val prefs = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE)

    fun loadAll(): List<Cookie> = prefs.all.values.mapNotNull { value ->
        val (host, text) = value.toString().split("|", limit = 2)
        Cookie.parse(HttpUrl.Builder().scheme("http").host(host).build(), text)
    }

    fun saveAll(cookies: Collection<Cookie>) {
        val editor = prefs.edit()
        cookies.forEach { editor.putString(it.name + "@" + it.domain + it.path, it.domain + "|" + it) }
        editor.apply()
    }
}
