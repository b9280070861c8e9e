/*
 * Click listener for an AppDialog whose behaviour is fixed by the constructor used. One form
 * dismisses the dialog and then runs a no-argument callback. The other passes the dialog to a
 * callback that decides itself whether to dismiss it.
 */
package com.jallenia.videoduoduo.util

import android.view.View
import dialog.AppDialog

class DialogButtonClickListener private constructor(
    mode: Int,
    val dialog: AppDialog,
    val callback: Any
) : View.OnClickListener {

    val mode = mode

    constructor(callback: (AppDialog) -> Unit, dialog: AppDialog) : this(1, dialog, callback)

    constructor(dialog: AppDialog, callback: () -> Unit) : this(0, dialog, callback)

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                dialog.dismiss()
                (callback as () -> Unit).invoke()
            }

            1 -> {
                (callback as (AppDialog) -> Unit).invoke(dialog)
            }
        }
    }
}
