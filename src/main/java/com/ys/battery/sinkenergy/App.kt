/*
 * At process start, hands the application context to SdkManager for the app-wide helpers.
 */
package com.ys.battery.sinkenergy

import android.app.Application
import com.host.sdk.core.SdkManager

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        SdkManager.instance.context = this
    }
}
