/*
 * One click listener serves four screens: kind selects the action, and target is cast to the
 * screen that action needs, so a mismatched pair throws ClassCastException. Kind 0 asks for
 * confirmation before unregistering the account, 1 rechecks the sign-in state, 2 opens the about
 * screen and any other value closes the withdraw activity.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.content.Intent
import android.view.View
import com.jallenia.videoduoduo.ui.other.activity.AboutActivity
import com.jallenia.videoduoduo.util.DialogHelper

class WalletActionClickListener(
    val kind: Int,
    val target: Any
) : View.OnClickListener {

    // The second argument is ignored; this form always handles the EarnFragment case.
    constructor(target: EarnFragment, unused: Int) : this(1, target)

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val target = target as Wallet3Fragment
                // Unregistering runs only from the confirm button; cancelling does nothing.
                DialogHelper.showConfirmDialog(
                    activity = target.requireActivity(),
                    msg = "账号注销后，您的账户信息将被删除，请谨慎操作！！！确认注销？",
                    confirmText = "注销",
                    onCancel = {},
                    onOK = {
                        target.mViewModel.unregister()
                    }
                )
            }
            1 -> {
                val target = target as EarnFragment
                target.checkSignState()
            }
            2 -> {
                val target = target as MineFragment
                target.startActivity(Intent(target.requireContext(), AboutActivity::class.java))
            }
            else -> {
                val target = target as WithdrawActivity
                target.finish()
            }
        }
    }
}
