/*
 * A frame layout that tells an optional callback about every touch event before dispatching it
 * normally.
 */
package com.bytedance.awemeopen.apps.framework.feed.pages.recommend

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class GestureFrameLayout(context: Context, attributeSet: AttributeSet) :
    FrameLayout(context, attributeSet) {

    interface GestureCallback {
        fun onGesture()
    }

    var gestureCallback: GestureCallback? = null

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Fires for each event, whether down, move or up, and never consumes it.
        gestureCallback?.onGesture()
        return super.dispatchTouchEvent(ev)
    }
}
