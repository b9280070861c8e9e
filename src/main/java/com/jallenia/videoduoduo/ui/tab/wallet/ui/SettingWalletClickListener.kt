/*
 * Click listener whose mode picks the fragment type and the screen to open. Mode 0 opens
 * FeedbackActivity from a SettingFragment, and any other mode opens WebViewActivity from a
 * WalletCurrentGoldFragment.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.content.Intent
import android.view.View
import com.jallenia.videoduoduo.ad.base.BaseLazyFragment
import com.jallenia.videoduoduo.ui.base.WebViewActivity
import com.jallenia.videoduoduo.ui.other.activity.FeedbackActivity

class SettingWalletClickListener(private val fragment: BaseLazyFragment<*, *>, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val settingFragment = fragment as SettingFragment
                settingFragment.startActivity(Intent(settingFragment.requireActivity(), FeedbackActivity::class.java))
            }
            else -> {
                // Each mode casts the fragment, so a mismatched pairing throws ClassCastException
                // when clicked.
                val walletFragment = fragment as WalletCurrentGoldFragment
                val intent = Intent(walletFragment.requireContext(), WebViewActivity::class.java)
                // The page to load is passed in the url extra.
                intent.putExtra("url", com.bumptech.glide.request.target.f.e())
                walletFragment.startActivity(intent)
            }
        }
    }
}
