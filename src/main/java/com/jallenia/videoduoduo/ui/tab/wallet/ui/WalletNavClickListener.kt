/*
 * Handles navigation clicks for two wallet fragments, chosen by kind; the fragment must be the
 * type that kind expects, or the cast throws. Kind 0 sends the user to the video tab, playing a
 * reward ad first only while welfare can be received. Other kinds open the feedback screen.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.content.Intent
import android.view.View
import com.jallenia.videoduoduo.ui.base.BaseFragment
import com.jallenia.videoduoduo.ui.main.MainActivity
import com.jallenia.videoduoduo.ui.other.activity.FeedbackActivity

class WalletNavClickListener(val fragment: BaseFragment<*, *>, val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val walletFragment = fragment as WalletFragment
                if (!walletFragment.canReceiveWelfare) {
                    (walletFragment.activity as MainActivity?)?.switchToVideoTab()
                    return
                }
                walletFragment.seeVideoRewardAD {
                    (walletFragment.activity as MainActivity?)?.switchToVideoTab()
                }
            }
            else -> {
                val walletFragment = fragment as Wallet2Fragment
                walletFragment.startActivity(
                    Intent(
                        walletFragment.requireContext(),
                        FeedbackActivity::class.java
                    )
                )
            }
        }
    }
}
