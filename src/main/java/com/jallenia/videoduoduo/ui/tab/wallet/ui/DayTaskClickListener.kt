/*
 * Routes child-view clicks in the daily task list to a screen or reward flow, chosen by the task's
 * type code. Each click reads the PointDailyTask at the clicked position from the adapter. It
 * compares completeNumber with total to decide whether the task is still unfinished. It then
 * starts an activity, switches the host MainActivity to another tab, or asks the EarnFragment to
 * play a reward video with an action object that handles the rest. Type codes outside 1 to 7 do
 * nothing.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jallenia.videoduoduo.bean.TaskCenterData
import com.jallenia.videoduoduo.ui.main.MainActivity
import com.ralterix.android.tools.redenvelope.LunchTimeActivity
import com.ralterix.android.tools.redenvelope.SleepTimeActivity
import com.chad.library.adapter.base.listener.OnItemChildClickListener as ItemClickListener

class DayTaskClickListener(private val fragment: EarnFragment) : ItemClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        // Every adapter item is assumed to be a PointDailyTask; any other item type throws
        // ClassCastException here.
        val pointDailyTask = adapter.data[i] as TaskCenterData.PointDailyTask
        when (pointDailyTask.type) {
            1 -> {
                val intent = Intent(fragment.requireActivity(), MedalActivity::class.java)
                // The extra is true only when the fragment's latest task-center data exists and
                // its doubleSigned equals 1; null data gives false.
                intent.putExtra("isDoubleSigned",
                        fragment
                                .mViewModel.taskCenterLiveData.value?.doubleSigned == 1)
                fragment.startActivity(intent)
            }
            2 -> {
                if (pointDailyTask.completeNumber < pointDailyTask.total) {
                    fragment.seeVideoRewardAD(VideoTaskAction(fragment = fragment, pointDailyTask = pointDailyTask))
                }
            }
            // Example: with completeNumber 2 and total 3 the user is sent to the tab. With 3 of 3
            // and received false, a reward video plays to claim the reward. With 3 of 3 already
            // received, nothing happens.
            3 -> {
                if (pointDailyTask.completeNumber < pointDailyTask.total) {
                    val activity = fragment.requireActivity()
                    activity as MainActivity
                    activity.switchToGuaGuaTab()
                }
                if (pointDailyTask.completeNumber >= pointDailyTask.total) {
                    if (!pointDailyTask.received) {
                        fragment.seeVideoRewardAD(ReceiveTaskRewardAction(fragment = fragment, pointDailyTask = pointDailyTask))
                    }
                }

            }
            4 -> {
                val intent = Intent(fragment.requireContext(), NewsActivity::class.java)
                // The task is attached only while it is unfinished, so once the count reaches
                // total the news screen opens without it.
                if (pointDailyTask.completeNumber < pointDailyTask.total) {
                    intent.putExtra("item", pointDailyTask)
                }
                fragment.startActivity(intent)
            }
            5 -> {
                val intent = Intent(fragment.requireContext(), NovelActivity::class.java)
                // Same rule as the news task: the item extra is passed only while completeNumber
                // is below total.
                if (pointDailyTask.completeNumber < pointDailyTask.total) {
                    intent.putExtra("item", pointDailyTask)
                }
                fragment.startActivity(intent)
            }
            6 -> {
                LunchTimeActivity.startActivity(fragment.requireContext(), false, false)
            }
            7 -> {
                SleepTimeActivity.startActivity(fragment.requireContext(), false, false)
            }
        }
    }
}
