package com.bytedance.awemeopen

import android.animation.Animator
import android.graphics.drawable.Drawable
import com.airbnb.lottie.LottieDrawable

/**
 * Adapts one LottieDrawable to AnimationPlayer. Every call goes to that same drawable, and
 * getDrawable hands back the drawable itself.
 */
class LottieAnimationPlayer(private val lottieDrawable: LottieDrawable): AnimationPlayer {
    override fun setComposition(lottieWrapperDrawable: AoLottieComposition) {
        val internalDrawable = lottieWrapperDrawable.compositionInternal
        // Only a composition whose internal object is a z.g is accepted. Anything else throws
        // IllegalStateException instead of being ignored.
        if(internalDrawable is z.g) {
            lottieDrawable.o(internalDrawable)
        } else {
            throw IllegalStateException("illegal state")
        }
    }

    override fun getScale(): Float {
        return lottieDrawable.scale
    }

    override fun getDrawable(): Drawable {
        return lottieDrawable
    }

    override fun setCallback(callback: Drawable.Callback) {
        return lottieDrawable.setCallback(callback)
    }

    override fun setScale(scale: Float) {
        lottieDrawable.setScale(scale)
    }

    override fun start() {
        lottieDrawable.start()
    }

    override fun play() {
        lottieDrawable.d()
    }

    override fun stop() {
        lottieDrawable.stop()
    }

    override fun resume() {
        lottieDrawable.k()
    }

    override fun cancel() {
        lottieDrawable.e()
    }

    override fun isRunning(): Boolean {
        return lottieDrawable.j()
    }

    override fun playReverse() {
        lottieDrawable.n()
    }

    /**
     * Listeners, repeat mode and repeat count are all set on the drawable's c_3, so they act on
     * one shared object.
     */
    override fun addAnimatorListener(listener: Animator.AnimatorListener) {
        lottieDrawable.c_3.addListener(listener)
    }

    override fun clearAnimatorListeners() {
        return lottieDrawable.c_3.removeAllListeners()
    }

    override fun setRepeatMode(mode: Int) {
        lottieDrawable.c_3.repeatMode = mode
    }

    override fun setRepeatCount(count: Int) {
        lottieDrawable.c_3.repeatCount = count
    }
}
