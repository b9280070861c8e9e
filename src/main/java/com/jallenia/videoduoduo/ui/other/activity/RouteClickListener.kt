/*
 * Routes a click to one of ten actions chosen by type, casting target to the screen, dialog or
 * widget that action belongs to. Some branches start TeenageActivity or WebViewActivity with a url
 * extra, some call a view model or fragment method, and the rest forward the clicked view to
 * static helpers. Type and target must agree or the cast throws at click time, and every type
 * above 8 falls to the comment loading layout.
 */
package com.jallenia.videoduoduo.ui.other.activity

import android.app.Dialog
import android.content.Intent
import android.view.View
import com.bytedance.awemeopen.apps.framework.comment.view.widget.CommentLoadingLayout
import com.jallenia.videoduoduo.teenage.TeenageActivity
import com.jallenia.videoduoduo.ui.base.WebViewActivity
import com.jallenia.videoduoduo.ui.other.viewmodel.SettingViewModel
import com.jallenia.videoduoduo.ui.tab.wallet.ui.HotVideoEarnFragment
import com.jallenia.videoduoduo.ui.tab.wallet.ui.SettingFragment
import com.jallenia.videoduoduo.ui.tab.wallet.ui.WalletCurrentGoldFragment
import com.ralterix.android.tools.base.CommonUtil
import com.ralterix.android.tools.netlib.ClassFragment
import com.ralterix.android.tools.netlib.RemoveObstaclesActivity
import com.ralterix.android.tools.widget.traffic.RestrictionRulesLibActivity

class RouteClickListener(val type: Int,val target: Any) : View.OnClickListener{

    /**
     * Shortcut for HotVideoEarnFragment. It always maps to type 2, and index is ignored.
     */
    constructor(target: HotVideoEarnFragment, index: Int):this(2,target)


    override fun onClick(view: View?) {
        when(type){
            0->{
                val context = target as AboutActivity
                context.startActivity(Intent(context, TeenageActivity::class.java))
            }
            // Logout goes straight through the view model here, with no confirmation step in this
            // branch.
            1->{
                (target as SettingActivity).viewModel.logout()
            }
            2->{
                (target as HotVideoEarnFragment).showSignDialogIfNeeded()
            }
            3->{
                val fragment = target as SettingFragment
                val intent = Intent(fragment.requireActivity(), WebViewActivity::class.java)
                // Of the two web-page branches in this class, only this one also sets the boolean
                // extra close to true; what that flag does is up to WebViewActivity.
                intent.putExtra("url", com.bumptech.glide.request.target.f.e())
                intent.putExtra("close", true)
                fragment.startActivity(intent)
            }
            4->{
                val fragment = target as WalletCurrentGoldFragment
                val intent = Intent(fragment.requireContext(), WebViewActivity::class.java)
                intent.putExtra("url", com.bumptech.glide.request.target.f.f())
                fragment.startActivity(intent)
            }
            5->{
                CommonUtil.onDialogViewClick(target as Dialog, view)
            }
            6->{
                ClassFragment.clickTicketSpeed(target as ClassFragment, view)
            }
            7->{
                RemoveObstaclesActivity.onBackClick(target as RemoveObstaclesActivity, view)
            }
            8->{
                RestrictionRulesLibActivity.onBackClick(target as RestrictionRulesLibActivity, view)
            }
            else->{
                (target as CommentLoadingLayout).notifyEmptyClick(view)
            }
        }
    }
}
