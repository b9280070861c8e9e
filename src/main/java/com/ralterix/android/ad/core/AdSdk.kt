package com.ralterix.android.ad.core

import adconfig.AdConfig
import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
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
    }

    fun isSdkInit(): Boolean = config != null

    fun isInitialized(): Boolean = isSdkInit()
}
