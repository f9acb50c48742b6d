/*
 * Keeps one PersistentCookieJar for the process, combining an in-memory SetCookieCache with
 * SharedPreferences persistence. cookieJar() returns that same instance on every call.
 */
package app.data.store.core

import com.host.sdk.core.SdkManager
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor

object CookieJarProvider {
    /**
     * Built on the object's first access, so SdkManager.instance.context must already be usable
     * then.
     */
    private val cookiePersistor: SharedPrefsCookiePersistor =
        SharedPrefsCookiePersistor(SdkManager.instance.context)
    private val persistentJar: PersistentCookieJar =
        PersistentCookieJar(SetCookieCache(), cookiePersistor)

    fun cookieJar(): PersistentCookieJar {
        return persistentJar
    }
}
