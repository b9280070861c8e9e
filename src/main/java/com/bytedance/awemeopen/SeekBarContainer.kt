package com.bytedance.awemeopen

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * A layout above the feed's seek bar that hands each touch first to the seek bar's widened hit
 * area (SeekBarTouchAreaHelper installs it), then to its children.
 */
open class SeekBarContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private var seekBarTouchDelegate: SeekBarTouchHandler? = null

    fun setSeekBarTouchDelegate(handler: SeekBarTouchHandler) {
        seekBarTouchDelegate = handler
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean =
        seekBarTouchDelegate?.handleTouchEvent(ev) == true || super.dispatchTouchEvent(ev)
}
