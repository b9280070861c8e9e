/*
 * Runs after a new-user welfare claim. It shows the gold dialog, reloads welfare info, and resets
 * to 0 the watch-minute counter stored under a key scoped to LoginHelper.userId.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import com.jallenia.videoduoduo.bean.ReceiveGoldData
import com.jallenia.videoduoduo.util.MMKVUtil
import user.session.LoginHelper

internal class WelfareReceiveHandler36(private val fragment: WalletFragment) : (ReceiveGoldData) -> Unit {
    override fun invoke(data: ReceiveGoldData) {
        fragment.showGetGoldDialog(data)
        fragment.mViewModel.getNewUserWelfareInfo()
        MMKVUtil.put("newUserWelfareWatchVideoMinute:${LoginHelper.userId}", 0)
    }
}
