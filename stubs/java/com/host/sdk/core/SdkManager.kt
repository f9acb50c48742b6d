// Stand-in for the SDK hub (third-party SDK start-up and the shared app Context); it starts no
// third-party SDK here.
package com.host.sdk.core

import android.content.Context
import android.util.Log

class SdkManager private constructor() {
    /**
     * Set by the App class when the process starts.
     */
    lateinit var context: Context

    fun initSdk() {
        Log.d("SdkManager", "initSdk: no third-party SDK to start")
    }

    companion object {
        val instance = SdkManager()
    }
}
