package com.bytedance.awemeopen.servicesapi.ui

import android.content.Context
import android.widget.ImageView

/**
 * An animation view of the service: shows what its config names, repeats and plays it.
 */
abstract class AoAnimationView(context: Context) : ImageView(context) {
    abstract fun setConfig(config: AoAnimationServiceConfig)

    abstract fun getConfig(): AoAnimationServiceConfig

    abstract fun getRepeatCount(): Int

    abstract fun getRepeatMode(): Int

    abstract fun setRepeatCount(repeatCount: Int)

    abstract fun setRepeatMode(repeatMode: Int)

    abstract fun isRunning(): Boolean

    abstract fun pause()

    abstract fun resume()

    abstract fun start()

    abstract fun stop()
}
