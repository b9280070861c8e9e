/*
 * Handles a continue button in a dialog, with the behaviour chosen by constructor argument order.
 * Dialog first dismisses the dialog, then runs the callback. Callback first hands the callback,
 * the dialog and the clicked view to CommonUtil.onConfirmClick.
 */
package com.ralterix.android.ad.activity

import android.app.Dialog
import android.view.View
import com.ralterix.android.tools.base.CommonUtil

class ContinueClickListener : View.OnClickListener {

    /**
     * Set to 0 or 1 by whichever constructor ran; argument order is the only selector.
     */
    private val mode: Int
    private val dialog: Dialog
    private val continueCallback: () -> Unit

    constructor(dialog: Dialog, continueCallback: () -> Unit) {
        mode = 0
        this.dialog = dialog
        this.continueCallback = continueCallback
    }

    constructor(continueCallback: () -> Unit, dialog: Dialog) {
        mode = 1
        this.continueCallback = continueCallback
        this.dialog = dialog
    }

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                dialog.dismiss()
                continueCallback.invoke()
            }
            else -> {
                CommonUtil.onConfirmClick(continueCallback, dialog, v)
            }
        }

    }
}
