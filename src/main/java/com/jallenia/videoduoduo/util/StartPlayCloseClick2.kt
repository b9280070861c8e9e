/*
 * Click handler that just dismisses the given dialog, regardless of which view was clicked.
 */
package com.jallenia.videoduoduo.util

import android.view.View
import dialog.AppDialog

private class StartPlayCloseClick2(
    private val dialog: AppDialog
) : (View) -> Unit {
    override fun invoke(it: View) {
        dialog.dismiss()
    }
}
