/*
 * A click listener whose integer action code, set at construction, selects what a click does. It
 * can dismiss a dialog, open the user info, web view or settings screen from a fragment, re-click
 * a text view, or forward to NetWorkLibActivity.onViewClick for any code above 4. The target is
 * cast to the type the code expects, so a mismatch throws ClassCastException on click.
 */
package com.jallenia.videoduoduo.ui.earn.activity

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.bumptech.glide.request.target.f
import com.jallenia.videoduoduo.ui.base.WebViewActivity
import com.jallenia.videoduoduo.ui.other.activity.SettingActivity
import com.jallenia.videoduoduo.ui.other.activity.UserInfoActivity
import com.jallenia.videoduoduo.ui.tab.wallet.ui.MineFragment
import com.jallenia.videoduoduo.ui.tab.wallet.ui.Wallet2Fragment
import com.jallenia.videoduoduo.ui.tab.wallet.ui.WalletFragment
import com.ralterix.android.tools.netlib.NetWorkLibActivity

class NavigationClickListener(val action: Int, val target: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> (target as Dialog).dismiss()
            1 -> {
                val fragment = target as MineFragment
                // requireContext throws IllegalStateException if the fragment is detached when the
                // click arrives.
                fragment.startActivity(Intent(fragment.requireContext(), UserInfoActivity::class.java))
            }
            2 -> {
                val fragment = target as Wallet2Fragment
                val intent = Intent(fragment.requireContext(), WebViewActivity::class.java)
                // Passes whatever f.e() returns under the url key to the web view screen.
                intent.putExtra("url", f.e())
                fragment.startActivity(intent)
            }
            3 -> {
                val fragment = target as WalletFragment
                fragment.startActivity(Intent(fragment.requireContext(), SettingActivity::class.java))
            }
            4 -> (target as TextView).performClick()
            else -> NetWorkLibActivity.onViewClick(target as NetWorkLibActivity, v)
        }
    }
}
