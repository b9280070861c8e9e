/*
 * When the dialog it is attached to is dismissed, cancels the animation on the fl_button view
 * found inside the held view.
 */
package com.jallenia.videoduoduo.util

import android.content.DialogInterface
import android.view.View
import com.cscc.obtainmoney.R

class ButtonDismissListener(val value: View) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        AnimationUtil.cancelAnimation(value.findViewById<View>(R.id.fl_button))
    }
}
