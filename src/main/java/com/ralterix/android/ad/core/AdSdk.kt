package com.ralterix.android.ad.core

import adconfig.AdConfig
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.ralterix.android.ad.utils.NetworkStateMonitor
import kotlinx.coroutines.CoroutineScope

/**
 * Entry of the ad layer: App hands it the application and the host's ad parts once, at start.
 */
object AdSdk {

    const val sdkVersion = "1.0.0"

    lateinit var app: Application
        private set

    /**
     * The config given to init, or null before init.
     */
    var config: AdConfig? = null
        private set

    /**
     * A scope for the ad layer's own work, alive as long as the process.
     */
    val lifecycleScope: CoroutineScope
        get() = ProcessLifecycleOwner.get().lifecycleScope

    fun init(app: Application, config: AdConfig) {
        this.app = app
        this.config = config
        // The ad layer's watchers: network state (checked before local reward ads load) and the
        // business-id overlay on every screen.
        (app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            .registerDefaultNetworkCallback(NetworkStateMonitor)
        app.registerActivityLifecycleCallbacks(BidFloatManager())
    }

    fun isSdkInit(): Boolean = config != null

    fun isInitialized(): Boolean = isSdkInit()

    /**
     * Downloads and shows the images of the local ads.
     */
    fun imageLoader(): AdImageLoader = AdImageLoader
}
