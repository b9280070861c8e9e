/*
 * Works like the other integer-switched listeners: type picks a branch, and that branch casts
 * target to the class it needs. Targets include activities, a fragment, a Material SearchView and
 * a Dialog, and several branches just pass the target and the clicked view to a static handler.
 * The secondary constructor fixes the type at 1 for RewardCenterActivity. If the target is the
 * wrong class for its type, the click throws ClassCastException.
 */
package com.jallenia.videoduoduo.ui.other.activity

import android.app.Dialog
import android.content.Intent
import android.view.View
import com.jallenia.videoduoduo.ui.base.WebViewActivity
import com.jallenia.videoduoduo.ui.tab.wallet.ui.RewardCenterActivity
import com.jallenia.videoduoduo.ui.tab.wallet.ui.WalletCurrentGoldFragment
import com.google.android.material.search.SearchView
import com.ralterix.android.ad.activity.LocalInsertAdActivity
import com.ralterix.android.tools.netlib.ClassFragment
import com.ralterix.android.tools.netlib.PingRoundnessLibActivity
import com.ralterix.android.tools.netlib.SpeedResultActivity
import com.ralterix.android.tools.redenvelope.RewardDialogUtils
import com.ralterix.android.tools.widget.today.TodayEatWhatActivity

class ObjectSwitchClickListener(val type: Int, val target: Any) :
    View.OnClickListener {

    // Always dispatches to the RewardCenterActivity branch; the given type is ignored.
    constructor(target: RewardCenterActivity, type: Int) : this(1, target)

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                (target as SettingActivity).startActivity(
                    Intent(target, WebViewActivity::class.java)
                        .putExtra("url", com.bumptech.glide.request.target.f.e())
                )
            }

            1 -> {
                (target as RewardCenterActivity).checkSignIn()
            }

            2 -> {
                //反馈
                val intent = Intent((target as WalletCurrentGoldFragment).requireContext(), FeedbackActivity::class.java)
                target.startActivity(intent)
            }

            3 -> {
                (target as SearchView).clearText()
                // Clearing first means the keyboard opens on an empty field.
                target.requestFocusAndShowKeyboardIfNeeded()
            }

            4 -> {
                //关闭界面
                (target as LocalInsertAdActivity).finish()
            }

            5 -> {
                ClassFragment.clickPingRoundness(target as ClassFragment, v)
            }

            6 -> {
                //ping
                PingRoundnessLibActivity.onViewClick(target as PingRoundnessLibActivity, v)
            }

            7 -> {
                //测速 结果页面点击
                SpeedResultActivity.onViewClick(target as SpeedResultActivity, v)
            }

            8 -> {
                // Here the target is a Dialog, not an activity or fragment.
                RewardDialogUtils.closeLunchRuleDialog(target as Dialog, v)
            }
            else -> {
                // Any type not listed above, such as 9 or -1, lands on TodayEatWhatActivity.
                TodayEatWhatActivity.onViewClick(target as TodayEatWhatActivity, v)
            }
        }
    }
}
