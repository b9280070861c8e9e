package com.bytedance.awemeopen

import android.view.MotionEvent

/**
 * Takes a touch on a slides photo (through TouchListenerProxy); true when it was handled.
 */
interface TouchHandler {
    fun handleTouch(event: MotionEvent): Boolean
}
