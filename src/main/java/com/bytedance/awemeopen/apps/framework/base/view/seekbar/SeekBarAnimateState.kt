package com.bytedance.awemeopen.apps.framework.base.view.seekbar

import android.animation.ArgbEvaluator
import android.animation.TimeInterpolator
import android.content.res.Resources
import android.util.TypedValue
import android.view.animation.DecelerateInterpolator

/**
 * One look of the video seek bar (sizes in pixels): CustomizedUISeekBar applies a state at once or
 * animates from the current one to it in duration ms with interpolator.
 */
data class SeekBarAnimateState(
    val duration: Long,
    val globalAlpha: Float,
    val marginHorizontal: Int,
    val barHeight: Int,
    val progressAlpha: Int,
    val backgroundColor: Int,
    val thumbAlpha: Int,
    val thumbWidth: Int,
    val thumbHeight: Int,
    val translationY: Float,
    val needStroke: Boolean,
    val animateProgress: Float = 1f,
    val interpolator: TimeInterpolator = DecelerateInterpolator()
) {
    companion object {
        val argbEvaluator = ArgbEvaluator()

        private fun dp(value: Float): Int =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, Resources.getSystem().displayMetrics).toInt()

        /** Thin and faint while the video just plays. */
        val defaultState = SeekBarAnimateState(
            duration = 300L, globalAlpha = 1f, marginHorizontal = 0, barHeight = dp(6f),
            progressAlpha = 0x66, backgroundColor = 0x33FFFFFF, thumbAlpha = 0, thumbWidth = dp(4f),
            thumbHeight = dp(4f), translationY = 0f, needStroke = false
        )

        /** Brighter with a small thumb after the user touched the video. */
        val idleState = SeekBarAnimateState(
            duration = 300L, globalAlpha = 1f, marginHorizontal = 0, barHeight = dp(8f),
            progressAlpha = 0xFF, backgroundColor = 0x4DFFFFFF, thumbAlpha = 0xFF, thumbWidth = dp(8f),
            thumbHeight = dp(8f), translationY = 0f, needStroke = false
        )

        /** Thick with a large thumb while the user drags. */
        val pressedState = SeekBarAnimateState(
            duration = 200L, globalAlpha = 1f, marginHorizontal = 0, barHeight = dp(12f),
            progressAlpha = 0xFF, backgroundColor = -0xc7c7c8, thumbAlpha = 0xFF, thumbWidth = dp(14f),
            thumbHeight = dp(14f), translationY = 0f, needStroke = false
        )

        /** The default look with an outline, for bright videos. */
        val strokeState = SeekBarAnimateState(
            duration = 300L, globalAlpha = 0.6f, marginHorizontal = 0, barHeight = dp(6f),
            progressAlpha = 0x66, backgroundColor = 0x33FFFFFF, thumbAlpha = 0, thumbWidth = dp(4f),
            thumbHeight = dp(4f), translationY = 0f, needStroke = true
        )
    }
}
