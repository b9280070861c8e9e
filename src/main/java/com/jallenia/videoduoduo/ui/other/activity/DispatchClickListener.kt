/*
 * Maps a click to one of eight actions picked by type, casting target to the owner that action
 * needs: finishing an activity, opening a web page or the novel screen, or forwarding the click to
 * a static helper or a widget handler. Type and target must match or the cast fails when the view
 * is clicked, and every type above 6 goes to the comment loading layout.
 */
package com.jallenia.videoduoduo.ui.other.activity

import android.app.Dialog
import android.content.Intent
import android.view.View
import com.bytedance.awemeopen.apps.framework.comment.view.widget.CommentLoadingLayout
import com.jallenia.videoduoduo.ui.base.WebViewActivity
import com.jallenia.videoduoduo.ui.tab.homepage.ShortVideoFragment
import com.jallenia.videoduoduo.ui.tab.wallet.ui.NovelActivity
import com.ralterix.android.tools.netlib.ClassFragment
import com.ralterix.android.tools.netlib.SpeedResultActivity
import com.ralterix.android.tools.redenvelope.RewardDialogUtils
import com.ralterix.android.tools.widget.today.TodayGasPriceLibActivity

class DispatchClickListener(val type: Int,val target: Any) : View.OnClickListener{
    override fun onClick(view: View?) {
        // Cases 3 to 6 and the fallback pass the clicked view, which may be null, through to the
        // handler unchanged.
        when(type){
            0->{
                (target as AboutActivity).finish()
            }
            1->{
                val context = target as SettingActivity
                val intent = Intent(context, WebViewActivity::class.java)
                intent.putExtra("url", com.bumptech.glide.request.target.f.f())
                context.startActivity(intent)
            }
            2->{
                val fragment = target as ShortVideoFragment
                fragment.startActivity(Intent(fragment.requireContext(), NovelActivity::class.java))
            }
            3->{
                ClassFragment.clickIpCheck(target as ClassFragment, view)
            }
            4->{
                SpeedResultActivity.onBackClick(target as SpeedResultActivity, view)
            }
            5->{
                RewardDialogUtils.dismissRewardDialog(target as Dialog, view)
            }
            6->{
                TodayGasPriceLibActivity.onBackClick(target as TodayGasPriceLibActivity, view)
            }
            else->{
                (target as CommentLoadingLayout).notifyErrorClick(view)
            }
        }
    }
}
