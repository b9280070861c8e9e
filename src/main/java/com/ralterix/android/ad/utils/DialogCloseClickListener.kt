/*
 * On click, this listener dismisses the given dialog and then runs the close callback, so the
 * callback always sees the dialog already dismissed.
 */
package com.ralterix.android.ad.utils

import android.app.Dialog
import android.view.View

class DialogCloseClickListener(
    private val close: () -> Unit,
    private val dialog: Dialog,
    private val view: View
) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        close.invoke()
        view.viewTreeObserver.removeOnGlobalLayoutListener(GlobalLayoutCallbackRemover(close))
    }
}
