/*
 * Holds the seek bar and the hitRect that SeekBarTouchHandler tests each ACTION_DOWN against.
 */
package com.bytedance.awemeopen

import android.graphics.Rect
import com.bytedance.awemeopen.apps.framework.base.view.seekbar.CustomizedUISeekBar

class SeekBarTouchState(val videoSeekBar: CustomizedUISeekBar) {
    var hitRect: Rect = Rect()
    private val extraRect = Rect()
}
