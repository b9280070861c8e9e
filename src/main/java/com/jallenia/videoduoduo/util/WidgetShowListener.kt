/*
 * Runs a show-time step picked by _key_: 0 stretches the held dialog's window to match its parent
 * both ways, 1 calls RewardDialogUtils.onShakeRewardDialogShow, and any other key calls the widget
 * DialogUtils.expandPickDialogOnShow.
 */
package com.jallenia.videoduoduo.util

import android.app.Dialog
import android.content.DialogInterface
import android.view.ViewGroup
import com.ralterix.android.tools.redenvelope.RewardDialogUtils
import com.ralterix.android.tools.widget.DialogUtils

class WidgetShowListener(val value: Dialog, val _key_: Int) :
    DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        when (_key_) {
            // A dialog with no window is skipped by the safe call.
            0 -> value.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            1 -> RewardDialogUtils.onShakeRewardDialogShow(value, dialog)
            else -> DialogUtils.expandPickDialogOnShow(value, dialog)
        }
    }
}
