package com.bytedance.android.dy.saas.imageservice

import android.graphics.drawable.Animatable

/**
 * Told when a loaded image turns out to be animated, with the animation it can start or stop.
 */
interface AnimDrawableReadyListener {
    fun onAnimDrawableReady(animatable: Animatable)
}
