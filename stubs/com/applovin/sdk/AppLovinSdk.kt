// Stand-in for AppLovin's SDK (an ad service, not rebuilt here): one SDK with its settings.
package com.applovin.sdk

import android.content.Context

class AppLovinSdk private constructor() {
    val settings = AppLovinSdkSettings()

    companion object {
        private val instance = AppLovinSdk()

        @JvmStatic
        fun getInstance(context: Context): AppLovinSdk = instance
    }
}

class AppLovinSdkSettings {
    var userIdentifier: String? = null
}
