/*
 * Decides, one gesture at a time, whether touch events go to the seek bar. An ACTION_DOWN inside
 * hitRect opens a gesture, and later moves and pointer changes follow that choice. UP or CANCEL
 * forwards the final event and then closes the gesture.
 */
package com.bytedance.awemeopen

import android.view.MotionEvent
import util.common.CommonUtils

class SeekBarTouchHandler(private val manager: SeekBarTouchState) {
    private var touchStarted = false
    fun handleTouchEvent(event: MotionEvent): Boolean {
        // This early return leaves touchStarted unchanged; the next ACTION_DOWN sets it again.
        if (event.x.isNaN() || event.y.isNaN() || !CommonUtils.isVisible(manager.videoSeekBar)) {
            return false
        }
        // hitRect is tested against the event's local x and y, so it must be in the same
        // coordinates.
        val touchX = event.x.toInt()
        val rawX = event.rawX
        val touchY = event.y.toInt()
        // 按下时落在hitRect内，才把这一组事件转给进度条
        val dispatch = when (event.actionMasked) {
            MotionEvent.ACTION_MOVE,
            MotionEvent.ACTION_POINTER_DOWN,
            MotionEvent.ACTION_POINTER_UP,
            -> touchStarted

            MotionEvent.ACTION_DOWN -> {
                touchStarted = manager.hitRect.contains(
                    touchX, touchY
                )
                touchStarted
            }
            MotionEvent.ACTION_UP -> {
                touchStarted.also { touchStarted = false }
            }
            MotionEvent.ACTION_CANCEL -> {
                touchStarted.also { touchStarted = false }
            }
            else -> false
        }
        if (dispatch) {
            val seekBar = manager.videoSeekBar
            // The event counts as handled if the seek bar consumed it or the seek bar has a touch
            // delegate.
            return seekBar.dispatchTouchEvent(event) || seekBar.hasTouchDelegate
        }
        return false
    }
}
