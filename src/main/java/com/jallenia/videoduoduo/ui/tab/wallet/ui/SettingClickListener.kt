/*
 * Click listener whose mode picks both the expected fragment type and the action. Mode 0 saves the
 * SettingFragment push switch to MMKV and shows a toast with the result, and any other mode opens
 * WithdrawActivity from a WalletFragment.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.content.Intent
import android.view.View
import com.jallenia.videoduoduo.ad.base.BaseLazyFragment
import com.jallenia.videoduoduo.util.MMKVUtil
import toast.ToastUtil

class SettingClickListener(private val fragment: BaseLazyFragment<*, *>, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val settingFragment = fragment as SettingFragment
                // The switch's state at click time is what gets stored under switchPushStatus, and
                // it also picks the toast.
                MMKVUtil.put("switchPushStatus", settingFragment.mDataBinding.switchPush.isChecked)
                if (settingFragment.mDataBinding.switchPush.isChecked) {
                    ToastUtil.show("开启成功")
                } else {
                    ToastUtil.show("关闭成功")
                }
            }
            else -> {
                val walletFragment = fragment as WalletFragment
                walletFragment.startActivity(Intent(walletFragment.requireContext(), WithdrawActivity::class.java))
            }
        }
    }
}
