/*
 * When its dialog is dismissed, cancels the held FrameLayout's animation through AnimationUtil,
 * whichever dialog fired the event.
 */
package com.jallenia.videoduoduo.util

import android.content.DialogInterface
import android.widget.FrameLayout

class FrameDismissListener(val frame: FrameLayout) :
    DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        AnimationUtil.cancelAnimation(frame)
    }
}
