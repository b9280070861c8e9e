/*
 * Routes a click on a child view of a daily-task row to that task's action, chosen by the row's
 * numeric type: opening a screen, switching a MainActivity tab, posting a refresh event, or
 * showing a rewarded video through the fragment. The rewarded-video branches pass a follow-up
 * action object built from the fragment and the task. Most branches compare completeNumber with
 * total and check received, so the same row can lead to different actions as progress changes.
 * Types with no branch do nothing.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.jallenia.videoduoduo.bean.TaskCenterData
import com.jallenia.videoduoduo.ui.main.MainActivity
import com.jallenia.videoduoduo.ui.other.activity.ChooseLoginActivity
import com.jallenia.videoduoduo.util.MMKVUtil
import com.ralterix.android.tools.redenvelope.LunchTimeActivity
import com.ralterix.android.tools.redenvelope.SleepTimeActivity
import app.events.RefreshEvent
import org.greenrobot.eventbus.EventBus

class DayTaskClickListener2(private val fragment: HotVideoEarnFragment ) : OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Every row of the adapter must be a PointDailyTask; any other type makes this cast throw
        // ClassCastException.
        val item = adapter.data[position] as TaskCenterData.PointDailyTask
        when (item.type) {
            99 -> {
                if (!item.received) {
                    fragment.showSignDialogIfNeeded()
                }

            }
            4 -> {
                val intent = Intent(fragment.requireContext(), NewsActivity::class.java)
                // The task goes along only while it is unfinished, e.g. 2 of 3 done; at 3 of 3 the
                // screen opens without the extra.
                if (item.completeNumber < item.total) intent.putExtra("item", item)
                fragment.startActivity(intent)
            }
            5 -> {
                val intent = Intent(fragment.requireContext(), NovelActivity::class.java)
                if (item.completeNumber < item.total) intent.putExtra("item", item)
                fragment.startActivity(intent)
            }

            3 -> {
                // The two checks split by progress: unfinished switches tabs, finished and
                // unclaimed shows the ad, and finished and claimed does nothing.
                if (item.completeNumber < item.total) {
                    (fragment.requireActivity() as MainActivity).switchToGuaGuaTab()
                }
                if (item.completeNumber >= item.total && !item.received) {
                    fragment.showRewardVideoAd(ShowDayTaskMarkedAction(fragment, item))
                }
            }
            100 -> {
                // Any case outside unclaimed and unfinished reaches the reward ad, including a
                // task that is already claimed.
                if (!item.received && item.completeNumber < item.total) {
                    (fragment.activity as MainActivity?)?.switchToVideoTab()
                } else {
                    fragment.showRewardVideoAd(ShowDayTaskCompleteAction(fragment, item))
                }
            }
            101 -> {
                if (!item.received)
                    fragment.showRewardVideoAd(ShowDayTaskCompleteActionAlt(fragment, item))
            }
            103 -> {
                EventBus.getDefault().post(RefreshEvent())
            }


            7 ->   SleepTimeActivity.startActivity(fragment.requireContext(),false,false)
            6 -> LunchTimeActivity.startActivity(fragment.requireContext(),false,false)

            1 -> {
                val intent = Intent(fragment.requireActivity(), MedalActivity::class.java)
                val value = fragment.mViewModel.taskCenterLiveData.value
                // A task center that has not loaded yet counts as not double-signed.
                intent.putExtra("isDoubleSigned", value!=null && value.doubleSigned == 1)
                fragment.startActivity(intent)

            }
            2 -> {
                // The ad runs only while the task is both unfinished and unclaimed.
                if (item.completeNumber < item.total && !item.received) {
                    fragment.showRewardVideoAd(ShowDayTaskCompleteActionThird(fragment, item))
                }

            }

            102 -> {

                // Only a bound WeChat account can claim this reward; otherwise the user is sent to log in
                if (!item.received && MMKVUtil.get("bind_wx", 0) == 1) {
                    fragment.showRewardVideoAd(ShowDayTaskCompleteActionFourth(fragment, item))
                    // Returning here keeps the login screen from opening after the ad; a claimed
                    // task reaches neither branch.
                    return
                }

                if (!item.received && MMKVUtil.get("bind_wx", 0) != 1) {
                    fragment.startActivity(Intent(fragment.requireContext(), ChooseLoginActivity::class.java))
                }

            }
        }
    }


}
