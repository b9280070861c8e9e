/*
 * When its dialog is dismissed, cancels the animation running on the held FrameLayout.
 */
package com.jallenia.videoduoduo.util

import android.content.DialogInterface
import android.widget.FrameLayout

class DismissAnimationListener(val value: FrameLayout) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        AnimationUtil.cancelAnimation(value)
    }
}
