/*
 * Runs the given callback on every dismiss of the dialog it is attached to, ignoring which dialog
 * it was.
 */
package com.jallenia.videoduoduo.util

import android.content.DialogInterface

class DismissCallbackListener(val onClose: () -> Unit) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        onClose.invoke()
    }
}
