/*
 * Runs a show-time step picked by _key_: 0 stretches the held dialog's window to match its parent
 * in both directions, 1 calls DialogUtils.onRuleDialogShow, and any other key calls
 * RewardDialogUtils.onCarvePrizeRuleDialogShow, both given the held dialog and the shown one.
 */
package com.jallenia.videoduoduo.util

import android.app.Dialog
import android.content.DialogInterface
import android.view.ViewGroup
import com.ralterix.android.tools.redenvelope.DialogUtils
import com.ralterix.android.tools.redenvelope.RewardDialogUtils

class RedEnvelopeShowListener(val value: Dialog, val _key_: Int) :
    DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        when (_key_) {
            // A dialog with no window is skipped by the safe call.
            0 -> value.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            1 -> DialogUtils.onRuleDialogShow(value, dialog)
            else -> RewardDialogUtils.onCarvePrizeRuleDialogShow(value, dialog)
        }
    }
}
