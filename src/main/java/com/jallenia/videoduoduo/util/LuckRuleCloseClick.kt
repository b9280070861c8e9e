/*
 * Click handler whose only effect is dismissing the given dialog, ignoring the clicked view.
 */
package com.jallenia.videoduoduo.util

import android.app.Dialog
import android.view.View

private class LuckRuleCloseClick(
    private val dialog: Dialog
) : (View) -> Unit {
    override fun invoke(it: View) {
        dialog.dismiss()
    }
}
