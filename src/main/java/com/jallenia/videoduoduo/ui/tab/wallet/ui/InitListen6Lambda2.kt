/*
 * A dialog callback that asks the setting fragment's view model to unregister. The dialog argument
 * is ignored.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.app.Dialog

//对话框回调：执行注销
internal class InitListen6Lambda2(private val fragment: SettingFragment) : (Dialog) -> Unit{
    override fun invoke(it: Dialog) {
        fragment.mViewModel.unregister()

    }

}
