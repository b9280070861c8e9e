/*
 * Turns each touch sequence into a relative change of progress: ACTION_DOWN records an anchor
 * (finger x and current progress), each ACTION_MOVE recomputes progress from that anchor rather
 * than adding step by step, and ACTION_UP or ACTION_CANCEL closes the drag. The tracking flag
 * links these phases, so start and stop reach the listener in pairs, and the parent is kept from
 * taking the touch only while a drag is tracked.
 */
package com.bytedance.awemeopen.apps.framework.base.view.seekbar

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * A seek bar whose thumb does not jump to where the finger lands: a drag moves the progress by the
 * finger's horizontal travel relative to the track width. Tracking starts with the first move, and
 * the TrackingListener hears the start, each change (fromUser true) and the end of a drag.
 */
open class NoAnchorSeekBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.seekBarStyle
) : AppCompatSeekBar(context, attrs, defStyleAttr) {

    /**
     * Used in place of the platform listener; stop also carries fromUser, which this class always
     * passes as true.
     */
    interface TrackingListener {
        fun onStartTrackingTouch(seekBar: SeekBar?)
        fun onStopTrackingTouch(seekBar: SeekBar?, fromUser: Boolean)
        fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean)
    }

    val scaledTouchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop

    private var trackingListener: TrackingListener? = null
    private var downX = 0f
    private var downProgress = 0
    private var tracking = false

    /**
     * Keeps one listener only; a later call replaces the earlier one, and null clears it.
     */
    fun setOnSeekBarChangeListener(listener: TrackingListener?) {
        trackingListener = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A disabled bar consumes nothing, so the gesture goes on to the parent.
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                // Every move measures from this same progress, so rounding does not build up over
                // a long drag.
                downProgress = progress
                tracking = false
            }
            MotionEvent.ACTION_MOVE -> {
                // Tracking starts on the first move, so a tap without movement starts and stops
                // nothing and leaves progress as it was.
                if (!tracking) {
                    tracking = true
                    parent?.requestDisallowInterceptTouchEvent(true)
                    trackingListener?.onStartTrackingTouch(this)
                }
                // Example: width 320 with 10 padding each side gives a track of 300; with max 100,
                // a finger 150 px right of its down point gives 150 / 300 * 100 = 50, so progress
                // 20 at down becomes 70. toInt truncates toward zero, and coerceIn keeps the
                // result in 0..max.
                val trackWidth = width - paddingLeft - paddingRight
                // Before layout the track width can be zero or negative; the update is skipped
                // instead of dividing by it.
                if (trackWidth > 0) {
                    val delta = ((event.x - downX) / trackWidth * max).toInt()
                    val newProgress = (downProgress + delta).coerceIn(0, max)
                    if (newProgress != progress) {
                        progress = newProgress
                        trackingListener?.onProgressChanged(this, newProgress, true)
                    }
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (tracking) {
                    tracking = false
                    parent?.requestDisallowInterceptTouchEvent(false)
                    trackingListener?.onStopTrackingTouch(this, true)
                }
            }
        }
        // True for every action, so the bar keeps receiving the rest of the gesture.
        return true
    }
}
