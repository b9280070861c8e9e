package com.jallenia.videoduoduo.util

import android.view.View
import callback.Callback2
import dialog.AppDialog

/**
 * Dismisses an AppDialog and runs a callback, with argument order setting the order of effects.
 * (callback, dialog) runs the callback first and then dismisses. (dialog, callback) dismisses
 * first and then runs the callback.
 */
class DialogCloseListener : View.OnClickListener {

    private var callback: Callback2
    private var appDialog: AppDialog

    private val kind: Int

    constructor(callback: Callback2, appDialog: AppDialog) : super() {
        this.kind = 0
        this.callback = callback
        this.appDialog = appDialog
    }

    constructor(callback: AppDialog, appDialog: Callback2) : super() {
        this.kind = 1
        this.callback = appDialog
        this.appDialog = callback
    }

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                callback.invoke()
                appDialog.dismiss()
            }

            else -> {
                appDialog.dismiss()
                callback.invoke()
            }
        }
    }
}
