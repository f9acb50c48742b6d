// Stand-in for the persistent cookie jar library's cache: one cookie per name, domain and path.
package com.franmontiel.persistentcookiejar.cache

import okhttp3.Cookie

class SetCookieCache : Iterable<Cookie> {
    private val cookies = LinkedHashMap<String, Cookie>()

    fun addAll(newCookies: Collection<Cookie>) {
        newCookies.forEach { cookies[it.name + "@" + it.domain + it.path] = it }
    }

    override fun iterator(): Iterator<Cookie> = cookies.values.iterator()
}
