/*
 * Shows the gold dialog again for the doubled-points result with the same handlers, so its
 * ShowGetGoldDialogHandler can start another video-and-double round.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import com.jallenia.videoduoduo.bean.ReceiveGoldData
import com.jallenia.videoduoduo.util.DialogHelper

class ShowGetGoldDialogResultHandler(private val activity: MedalActivity) : (ReceiveGoldData) -> Unit {
    override fun invoke(data: ReceiveGoldData) {
        val handler = ShowGetGoldDialogHandler(activity, data)
        val cancelHandler = ShowGetGoldDialogCancelHandler
        DialogHelper.showGetGoldDialog(activity, data, handler, cancelHandler)
    }
}
