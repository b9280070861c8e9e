/*
 * Handles taps in the wallet fragment's daily task list, dispatching on the tapped item's type.
 * Depending on the type and on completeNumber against total, a tap opens another screen, switches
 * a main tab, or plays a reward ad. The ad's callback then asks WalletViewModel to grant the
 * task's points. Types not listed do nothing.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.jallenia.videoduoduo.bean.TaskCenterData
import com.jallenia.videoduoduo.ui.main.MainActivity
import com.jallenia.videoduoduo.ui.other.activity.LuckActivity
import com.jallenia.videoduoduo.ui.tab.wallet.viewmodel.WalletViewModel

class WalletTaskClickListener(val fragment: WalletFragment) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val target = fragment
        // The adapter's data must hold PointDailyTask items, or this cast throws.
        val item = adapter.data[position] as TaskCenterData.PointDailyTask
        when (item.type) {
            1 -> {
                val intent = Intent(target.requireActivity(), MedalActivity::class.java)
                // True only when the task center data reports doubleSigned as 1; missing data
                // counts as false.
                val isDoubleSigned =
                    (target.mViewModel as WalletViewModel).taskCenterLiveData.value?.doubleSigned == 1
                intent.putExtra("isDoubleSigned", isDoubleSigned)
                target.startActivity(intent)
            }

            3 -> {
                // Unfinished tasks switch to the GuaGua tab, while finished unclaimed ones play
                // the ad and then claim. A finished, claimed task does nothing.
                if (item.completeNumber < item.total) {
                    val activity = target.requireActivity()
                    (activity as MainActivity).switchToGuaGuaTab()
                }
                if (item.completeNumber >= item.total && !item.received) {
                    target.seeVideoRewardAD {
                        (target.mViewModel as WalletViewModel).receiveTaskPoint(item)
                    }
                }
            }

            4 -> {
                val activity = target.requireContext()
                val intent = Intent(activity, NewsActivity::class.java)
                // The item is attached only while the task is unfinished, so a finished task opens
                // the news screen without it.
                if (item.completeNumber < item.total) {
                    intent.putExtra("item", item)
                }
                target.startActivity(intent)
            }

            2 -> {
                // Type 2 claims through an ad only while unfinished; once finished, a tap does
                // nothing.
                if (item.completeNumber < item.total) {
                    target.seeVideoRewardAD {
                        (target.mViewModel as WalletViewModel).receiveTaskPoint(item)
                    }
                }
            }

            6,7,8,9 -> {
                // Types 6 to 9 play the ad and claim when unfinished, or when finished but not yet
                // received.
                if (item.completeNumber >= item.total) {
                    if (!item.received) {
                        target.seeVideoRewardAD {
                            (target.mViewModel as WalletViewModel).receiveTaskPoint(item)
                        }
                    }
                } else {
                    target.seeVideoRewardAD {
                        (target.mViewModel as WalletViewModel).receiveTaskPoint(item)
                    }
                }
            }

            10 -> {
                // Type 10 counts as done after one completion, whatever its total: it then claims
                // once, and before that it opens the withdraw screen.
                if (item.completeNumber >= 1) {
                    if (item.received) {
                        return
                    }
                    target.seeVideoRewardAD {
                        (target.mViewModel as WalletViewModel).receiveTaskPoint(item)
                    }
                } else {
                    val context = target.requireContext()
                    target.startActivity(Intent(context, WithdrawActivity::class.java))
                }
            }

            11 -> {
                val context = target.requireContext()
                target.startActivity(Intent(context, LuckActivity::class.java))
            }
            else -> {}
        }
    }
}
