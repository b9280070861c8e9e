/*
 * Runs after the reward video: closes the open gold dialog, then asks for doubled points using the
 * doublePointSecret from the earlier claim result; on success, ShowGetGoldDialogResultHandler
 * shows a dialog for the returned data.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.app.Dialog
import com.jallenia.videoduoduo.bean.ReceiveGoldData

class ShowGetGoldDialogVideoCallback(
    private val dialog: Dialog,
    private val activity: MedalActivity,
    private val receiveData: ReceiveGoldData
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        activity.viewModel.receiveDoublePoint(
            receiveData.doublePointSecret,
            onSuccess = ShowGetGoldDialogResultHandler(activity)
        )
    }
}
