/*
 * Handles a give-up button, mirroring ContinueClickListener. Dialog first dismisses the dialog and
 * then runs the callback. Callback first delegates the callback, the dialog and the clicked view
 * to CommonUtil.onCancelClick.
 */
package com.ralterix.android.ad.activity

import android.app.Dialog
import android.view.View
import com.ralterix.android.tools.base.CommonUtil

class GiveUpClickListener : View.OnClickListener {

    /**
     * Fixed by constructor choice: 0 for dialog first, 1 for callback first.
     */
    private val mode: Int
    private val dialog: Dialog
    private val giveUpCallback: () -> Unit


    constructor(dialog: Dialog, giveUpCallback: () -> Unit) {
        mode = 0
        this.dialog = dialog
        this.giveUpCallback = giveUpCallback
    }

    constructor(giveUpCallback: () -> Unit, dialog: Dialog) {
        mode = 1
        this.giveUpCallback = giveUpCallback
        this.dialog = dialog
    }

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                dialog.dismiss()
                giveUpCallback.invoke()
            }
            else -> {
                CommonUtil.onCancelClick(giveUpCallback, dialog, v)
            }
        }

    }
}
