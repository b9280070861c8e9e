/*
 * A click listener for dialogs that dispatches on an action code. Code 0 advances the activity's
 * item flow, while the other codes run a callback held as the target. Every branch ends by
 * dismissing the dialog.
 */
package com.jallenia.videoduoduo.ui.earn.activity

import android.app.Dialog
import android.view.View
import dialog.AppDialog as CommonDialog

class RemoveRedDialogClickListener(val target: Any, val dialog: Dialog, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val activity = target as RemoveRedActivity
                // Moves on to the next item while any are left
                if (activity.openedCount < activity.itemViews.size) {
                    activity.showStormData()
                    dialog.dismiss()
                } else {
                    dialog.dismiss()
                }
            }
            // Code 1 also requires the dialog to be an AppDialog, since it is cast before dismiss.
            1 -> {
                val onCloseByUser = target as () -> Unit
                onCloseByUser.invoke()
                (dialog as CommonDialog).dismiss()
            }
            else -> {
                (target as () -> Unit).invoke()
                dialog.dismiss()
            }
        }
    }
}
