/*
 * Click listener whose mode is set by which constructor runs. Given an AppDialog and then a
 * callback, it dismisses the dialog and runs the callback. Given a callback and then any Dialog,
 * it passes both, with the clicked view, to LibDialogHelper.onNotAllowClick.
 */
package com.jallenia.videoduoduo.util

import android.app.Dialog
import android.view.View
import callback.Callback2
import com.ralterix.android.tools.weather.LibDialogHelper
import dialog.AppDialog

class DialogCancelListener : View.OnClickListener {

    private var callback: Callback2
    private var lDialog: Dialog

    private val kind: Int

    constructor(callback: Callback2, appDialog: Dialog) : super() {
        this.kind = 1
        this.callback = callback
        this.lDialog = appDialog
    }

    /**
     * Fields are filled by type, so the AppDialog goes to lDialog and the Callback2 goes to
     * callback.
     */
    constructor(callback: AppDialog, appDialog: Callback2) : super() {
        this.kind = 0
        this.callback = appDialog
        this.lDialog = callback
    }

    override fun onClick(v: View) {

        when (this.kind) {
            0 -> {

                lDialog.dismiss()
                callback.invoke()
            }

            else -> {

                LibDialogHelper.onNotAllowClick(callback, lDialog, v)
            }
        }
    }
}
