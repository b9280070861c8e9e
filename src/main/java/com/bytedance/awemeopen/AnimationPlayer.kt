package com.bytedance.awemeopen

import android.animation.Animator
import android.graphics.drawable.Drawable
import com.bytedance.awemeopen.infra.base.anim.lottie.AoAnimConfig

/**
 * Plays a loaded animation as a drawable: start, pause, resume, stop, cancel, reverse, repeat, and
 * listeners to its animator.
 */
interface AnimationPlayer {
    fun setComposition(lottieWrapperDrawable: AoLottieComposition)

    fun clearComposition()

    fun getScale(): Float

    fun getDrawable(): Drawable

    fun setCallback(callback: Drawable.Callback)

    fun setScale(scale: Float)

    fun start()

    fun play()

    fun pause()

    fun stop()

    fun resume()

    fun cancel()

    fun reset()

    fun isRunning(): Boolean

    fun playReverse()

    fun addAnimatorListener(listener: Animator.AnimatorListener)

    fun clearAnimatorListeners()

    fun setLifecycleListener(listener: AoAnimConfig.LifecycleListener)

    fun setRepeatMode(mode: Int)

    fun setRepeatCount(count: Int)
}
