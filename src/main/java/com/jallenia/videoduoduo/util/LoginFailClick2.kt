/*
 * Click handler that calls onLogin while the dialog is still showing, then dismisses it.
 */
package com.jallenia.videoduoduo.util

import android.view.View
import dialog.AppDialog

private class LoginFailClick2(
    private val onLogin: () -> Unit,
    private val dialog: AppDialog
) : (View) -> Unit {
    override fun invoke(it: View) {
        onLogin()
        dialog.dismiss()
    }
}
