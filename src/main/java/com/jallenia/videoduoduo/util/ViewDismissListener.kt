/*
 * Cancels any animation running on the given view when the dialog is dismissed.
 */
package com.jallenia.videoduoduo.util

import android.content.DialogInterface
import android.view.View

class ViewDismissListener(val view: View) : DialogInterface.OnDismissListener {

    override fun onDismiss(di: DialogInterface?) {
        AnimationUtil.cancelAnimation(view)
    }
}
