/*
 * Drives the pull-to-refresh header by reacting to DoubleBallSwipeRefreshLayout swipe callbacks.
 * While the user drags, onSwipeProgress moves and fades the header and feeds the drag percent to
 * the ball view. onSwipeRelease slides the header back to zero offset, and onRefreshTrigger or
 * onRefreshStart show the header and start the balls cycling. The animator field holds only the
 * refresh-start animation, so onSwipeReset and a later onRefreshStart can cancel it. The release
 * animator is local and is not cancelled by them.
 */
package com.bytedance.awemeopen

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.util.Log
import android.view.View
import com.bytedance.awemeopen.apps.framework.base.view.refresh.DoubleBallSwipeRefreshLayout
import com.bytedance.awemeopen.apps.framework.base.view.refresh.DoubleColorBallAnimationView

class MainLoadingController(val loadingView: DoubleColorBallAnimationView?,
                            val swipeRefreshLayout: View?,
                            val refreshHeaderLayout: View?,
                            mainPageCenterView: View?,
                            mainPageHeaderView: View?,
                            mainPageNoteContainerView: View?,
                            selectTabViewLeft: Int?,
                            leftTabOriginY: Int?
) : DoubleBallSwipeRefreshLayout.OnSwipeChangeListener {

    override fun onSwipeReset() {
        refreshHeaderLayout?.visibility = View.GONE
        // If the animator is running, cancelling it fires its listeners, which hide the swipe
        // layout and reset the header offset to 0.
        animator?.cancel()
    }

    override fun onSwipeRelease() {
        // The offset is captured once, so each frame scales from the release offset rather than
        // from the already-moved one.
        val refreshHeaderLayoutTranslationY = refreshHeaderLayout?.translationY ?: 0f
        val translationAnimator = ValueAnimator.ofFloat(1f, 0f)
        translationAnimator.addUpdateListener { animation ->
            val progress = animation.animatedValue as Float
            refreshHeaderLayout?.translationY = progress * refreshHeaderLayoutTranslationY
            // Fades out in the first half: progress 1 gives alpha 1, 0.5 gives 0.
            swipeRefreshLayout?.alpha = 2 * progress - 1
        }
        // The duration in ms is twice the offset in px: an offset of 150 takes 300 ms, and an
        // offset of 0 finishes at once.
        translationAnimator.duration = (2 * refreshHeaderLayoutTranslationY).toLong()
        // End and cancel run the same code, so an interrupted release still leaves the header gone
        // and the swipe layout transparent.
        translationAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                refreshHeaderLayout?.visibility = View.GONE
                swipeRefreshLayout?.alpha = 0f
            }

            override fun onAnimationCancel(animation: Animator) {
                refreshHeaderLayout?.visibility = View.GONE
                swipeRefreshLayout?.alpha = 0f
            }
        })
        translationAnimator.start()
    }

    /**
     * This holds only the refresh-start animation and is kept so that it can be cancelled before a
     * new one starts or on reset.
     */
    var animator: ValueAnimator? = null
    /**
     * This is the log tag for onSwipeProgress.
     */
    val tag = "MainLoadingAnimation"

    var startValue: Int? = null
    var endValue: Int? = null

    override fun onRefreshStart() {
        val refreshHeaderLayoutTranslationY = refreshHeaderLayout?.translationY ?: 0f
        // This frozen copy is used by the update lambda, so each frame scales from the offset at
        // refresh start.
        val finalRefreshHeaderLayoutTranslationY = refreshHeaderLayout?.translationY ?: 0f
        // Both offsets are read above, before this cancel, because the old animator's listener
        // sets translationY to 0.
        animator?.cancel()
        animator = ValueAnimator.ofFloat(1f, 0f)
        animator?.addUpdateListener { animation ->
            val progress = animation.animatedValue as Float
            refreshHeaderLayout?.translationY = progress * finalRefreshHeaderLayoutTranslationY
            swipeRefreshLayout?.alpha = 2 * progress - 1
        }
        // On end or cancel, the swipe layout becomes invisible and the header offset snaps to 0,
        // even if the last frame had not reached it.
        animator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                swipeRefreshLayout?.visibility = View.INVISIBLE
                refreshHeaderLayout?.translationY = 0f
            }

            override fun onAnimationCancel(animation: Animator) {
                swipeRefreshLayout?.visibility = View.INVISIBLE
                refreshHeaderLayout?.translationY = 0f
            }
        })
        animator?.duration = (refreshHeaderLayoutTranslationY * 2).toLong()
        animator?.start()
        // The header stays fully opaque while it slides up; only the swipe layout fades.
        refreshHeaderLayout?.alpha = 1f
        loadingView?.visibility = View.VISIBLE
        loadingView?.setCycleBias(1)
        loadingView?.startAnimating()
    }

    /**
     * Shows the header and balls at once with no slide animation, unlike onRefreshStart.
     */
    override fun onRefreshTrigger() {
        refreshHeaderLayout?.visibility = View.VISIBLE
        refreshHeaderLayout?.alpha = 1f
        swipeRefreshLayout?.visibility = View.INVISIBLE
        loadingView?.visibility = View.VISIBLE
        loadingView?.setCycleBias(1)
        loadingView?.startAnimating()
    }

    override fun onSwipeProgress(offsetY: Float, percent: Float) {
        // The header follows the drag at 85%, so a 200 px offset places it at 170 px.
        refreshHeaderLayout?.translationY = 0.85f * offsetY
        // The header is transparent until half way: a percent of 0.5 gives alpha 0, 0.75 gives 0.5
        // and 1 gives 1, and below 0.5 the value is negative.
        refreshHeaderLayout?.alpha = 2 * percent - 1
        if (loadingView?.visibility != View.VISIBLE) {
            loadingView?.visibility = View.VISIBLE
        }
        loadingView?.setProgress(percent)

        if(refreshHeaderLayout?.visibility != View.VISIBLE) {
            refreshHeaderLayout?.visibility = View.VISIBLE
        }
        if (swipeRefreshLayout?.visibility != View.VISIBLE) {
            swipeRefreshLayout?.visibility = View.VISIBLE
        }
        // This restores the alpha that onSwipeRelease or onRefreshStart may have faded to 0.
        swipeRefreshLayout?.alpha = 1f

        Log.i(tag, "overscroll $offsetY percent$percent")
    }
}
