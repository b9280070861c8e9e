/*
 * The kind value picks the action and fixes what target must be: 0 plays a reward ad on the
 * withdraw activity and then submits the withdrawal, 1 closes the news activity, and any other
 * value opens the web view screen from the wallet fragment with a url extra.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.content.Intent
import android.view.View
import com.bumptech.glide.request.target.f
import com.jallenia.videoduoduo.ui.base.WebViewActivity

class WalletLinkClickListener(val kind: Int, val target: Any) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val target = target as WithdrawActivity
                // postWithdraw(true) runs only from the reward ad callback.
                target.seeVideoRewardAd {
                    target.postWithdraw(true)
                }
            }
            1 -> {
                val target = target as NewsActivity
                target.finish()
            }
            else -> {
                val target = target as Wallet3Fragment
                val intent = Intent(target.requireContext(), WebViewActivity::class.java)
                intent.putExtra("url", f.e())
                target.startActivity(intent)
            }
        }
    }
}
