package com.bytedance.awemeopen

import android.animation.Animator
import android.graphics.drawable.Drawable
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieDrawable
import com.bytedance.awemeopen.infra.base.anim.lottie.AoAnimConfig

/**
 * Adapts one LottieDrawable to AnimationPlayer. Every call goes to that same drawable, and
 * getDrawable hands back the drawable itself.
 */
class LottieAnimationPlayer(private val lottieDrawable: LottieDrawable): AnimationPlayer {
    /**
     * Lottie 6's drawable has no scale of its own (the view showing it scales it), so the scale is
     * only kept here for getScale.
     */
    private var scale = 1f
    private var lifecycleListener: AoAnimConfig.LifecycleListener? = null

    override fun setComposition(lottieWrapperDrawable: AoLottieComposition) {
        val composition = lottieWrapperDrawable.getComposition()
        // Only a composition whose internal object is a LottieComposition is accepted. Anything
        // else throws IllegalStateException instead of being ignored.
        if(composition is LottieComposition) {
            lottieDrawable.setComposition(composition)
        } else {
            throw IllegalStateException("illegal state")
        }
    }

    override fun getScale(): Float {
        return scale
    }

    override fun getDrawable(): Drawable {
        return lottieDrawable
    }

    override fun setCallback(callback: Drawable.Callback) {
        return lottieDrawable.setCallback(callback)
    }

    override fun setScale(scale: Float) {
        this.scale = scale
    }

    override fun start() {
        lottieDrawable.start()
    }

    override fun play() {
        lottieDrawable.playAnimation()
    }

    override fun stop() {
        lottieDrawable.stop()
    }

    override fun resume() {
        lottieDrawable.resumeAnimation()
    }

    override fun cancel() {
        lottieDrawable.cancelAnimation()
    }

    override fun isRunning(): Boolean {
        return lottieDrawable.isAnimating
    }

    override fun playReverse() {
        lottieDrawable.reverseAnimationSpeed()
    }

    /**
     * Listeners, repeat mode and repeat count are all set on the drawable's animator, so they act
     * on one shared object.
     */
    override fun addAnimatorListener(listener: Animator.AnimatorListener) {
        lottieDrawable.addAnimatorListener(listener)
    }

    override fun clearAnimatorListeners() {
        return lottieDrawable.removeAllAnimatorListeners()
    }

    override fun setRepeatMode(mode: Int) {
        lottieDrawable.repeatMode = mode
    }

    override fun setRepeatCount(count: Int) {
        lottieDrawable.repeatCount = count
    }

    override fun clearComposition() {
        lottieDrawable.clearComposition()
    }

    override fun pause() {
        lottieDrawable.pauseAnimation()
    }

    /**
     * Cancels the animation and drops every listener, so a new config starts clean.
     */
    override fun reset() {
        lottieDrawable.cancelAnimation()
        lottieDrawable.removeAllAnimatorListeners()
        lifecycleListener?.let { lottieDrawable.removeAnimatorPauseListener(it) }
        lifecycleListener = null
    }

    override fun setLifecycleListener(listener: AoAnimConfig.LifecycleListener) {
        lifecycleListener = listener
        lottieDrawable.addAnimatorListener(listener)
        lottieDrawable.addAnimatorPauseListener(listener)
    }
}
