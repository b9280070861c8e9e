/*
 * Click listener whose mode picks the fragment type. Mode 0 asks a SettingFragment user to confirm
 * account deletion, and any other mode handles the WalletFragment welfare button.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.jallenia.videoduoduo.ad.base.BaseLazyFragment
import com.jallenia.videoduoduo.ui.main.MainActivity
import com.jallenia.videoduoduo.util.DialogHelper

class WalletFragmentClickListener(private val fragment: BaseLazyFragment<*, *>, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val settingFragment = fragment as SettingFragment
                val activity: FragmentActivity = settingFragment.requireActivity()
                // Only the second callback does any work, calling unregister on the view model;
                // the first does nothing.
                DialogHelper.showConfirmDialog(
                    activity,
                    "账号注销后，您的账户信息将被删除，请谨慎操作！！！确认注销？",
                    "注销",
                    { },
                    { settingFragment.mViewModel.unregister() }
                )
            }
            else -> {
                val walletFragment = fragment as WalletFragment
                // Until welfare can be received, the user is sent to the video tab; after that, a
                // rewarded video runs and its callback reloads the welfare data.
                if (!walletFragment.canReceiveWelfare) {
                    (walletFragment.activity as MainActivity?)?.switchToVideoTab()
                } else {
                    walletFragment.seeVideoRewardAD { walletFragment.mViewModel.loadWelfareData() }
                }
            }
        }
    }
}
