/*
 * Click handler that dismisses the dialog and then reports the code 1, along with the same dialog,
 * to onClick.
 */
package com.jallenia.videoduoduo.util

import android.view.View
import dialog.AppDialog
import android.app.Dialog

private class RewardVideoPackageClick1A(
    private val dialog: AppDialog,
    private val onClick: (Int, Dialog) -> Unit
) : (View) -> Unit {
    override fun invoke(it: View) {
        dialog.dismiss()
        onClick(1, dialog)
    }
}
