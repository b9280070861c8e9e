/*
 * Builds and plays the height and bottom-padding animations used when a feed description expands
 * or collapses. Each factory reuses a `ValueAnimator` from a small LRU cache keyed by the start
 * value, the end value and the view's hash. Before returning it, the factory cancels any run in
 * progress and swaps its end listener. Callers collect the returned animators and hand them to
 * `playAnimators`, which runs them together with one shared easing curve.
 */
package com.bytedance.awemeopen.apps.framework.feed.desc

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.util.LruCache
import android.view.View
import android.view.animation.Interpolator

import androidx.core.view.animation.PathInterpolatorCompat

import kotlin.LazyThreadSafetyMode

object FeedLongDescAnimator {
    /**
     * Holds at most 5 animators each; the eldest entry is evicted when a sixth key is added.
     */
    private val textAnimatorCache = LruCache<Int, ValueAnimator>(5)

    private val viewAnimatorCache = LruCache<Int, ValueAnimator>(5)

    private val unusedAnimatorCache = LruCache<Int, ValueAnimator>(5)

    /**
     * A cubic Bézier easing from (0,0) to (1,1) with control points (0.46,0) and (0.18,1). It is
     * created lazily without synchronization.
     */
    private val animatorInterpolator: Interpolator by lazy(LazyThreadSafetyMode.NONE) {
        PathInterpolatorCompat.create(0.46f, 0f, 0.18f, 1f)
    }

    fun playAnimators(animators: List<Animator>?) {
        // A null or empty list starts nothing.
        if (animators.isNullOrEmpty()) return
        AnimatorSet().apply {
            // The set's interpolator overrides each child's own interpolator.
            interpolator = animatorInterpolator
            playTogether(animators)
        }.start()
    }

    @JvmStatic
    fun createTextHeightAnimator(
        textView: ScrollMentionTextView?,
        fromHeight: Int,
        targetHeight: Int,
        duration: Long,
        endListener: AnimatorListenerAdapter
    ): Animator {
        // With no view or no change in height, the shared no-op animator is returned, so
        // `endListener` is not attached.
        if (textView == null || targetHeight == fromHeight) {
            return emptyAnimator
        }

        // Example: a target of 300, a start of 100 and a hash of 42 give 2700 + 700 + 42 = 3442.
        val key = targetHeight * 9 + 7 * fromHeight + textView.hashCode() // 生成hashcode值用作key
        // The duration and the update listener are fixed when the animator is first created; a
        // cache hit keeps the original duration even if a different one is passed.
        val animator = textAnimatorCache[key] ?: ValueAnimator.ofInt(fromHeight, targetHeight)
            .apply {
                this.duration = duration
                addUpdateListener { valueAnimator ->
                    val value = (valueAnimator.animatedValue as Int)
                    // Zero and negative values are skipped, so the height is never set to 0 or
                    // below.
                    if (value > 0) {
                        textView.setHeight(value)
                    }
                }
            }.also { newAnimator ->
                textAnimatorCache.put(key, newAnimator)
            }
        // Cancelling first stops a reused animator from fighting a new run; cancel also notifies
        // the end listeners still attached.
        if (animator.isRunning) {
            animator.cancel()
        }
        // This clears only the lifecycle listeners, so the height update listener survives and
        // just the new end listener remains.
        animator.removeAllListeners()
        animator.addListener(endListener)
        // The animator is returned unstarted; the caller must start it, for example through
        // `playAnimators`.
        return animator
    }

    @JvmStatic
    fun createPaddingAnimator(
        view: View?,
        fromPadding: Int,
        targetPadding: Int,
        duration: Long,
        endListener: AnimatorListenerAdapter
    ): Animator {
        if (view == null || targetPadding == fromPadding) {
            return emptyAnimator
        }

        // The key uses the same formula as the text height key, over padding values and this
        // view's hash.
        val key = targetPadding * 9 + 7 * fromPadding + view.hashCode() // 生成hashcode值用作key
        val animator = viewAnimatorCache[key] ?: ValueAnimator.ofInt(fromPadding, targetPadding)
            .apply {
                this.duration = duration
                addUpdateListener { valueAnimator ->
                    val value = (valueAnimator.animatedValue as Int)
                    if (value > 0) {
                        // Only the bottom padding is animated; the left, top and right padding are
                        // read fresh on each frame.
                        view.setPadding(
                            view.paddingLeft,
                            view.paddingTop,
                            view.paddingRight,
                            value
                        )
                    }
                }
            }.also { newAnimator ->
                viewAnimatorCache.put(key, newAnimator)
            }
        if (animator.isRunning) {
            animator.cancel()
        }
        animator.removeAllListeners()
        animator.addListener(endListener)
        return animator
    }

    /**
     * A single-value animator shared by every no-op return; any listeners a caller adds to it stay
     * on this shared instance.
     */
    private val emptyAnimator: ValueAnimator by lazy(LazyThreadSafetyMode.NONE) {
        ValueAnimator.ofInt(0)
    }
}
