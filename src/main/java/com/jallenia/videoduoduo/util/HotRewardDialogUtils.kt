/*
 * Builds, shows and returns one of two reward-result dialogs over a host activity. Each inflates
 * its own layout, writes the gained gold and the balance, loads a feed ad into an optional
 * container and pulses the claim button. The double-shake variant attaches a click listener to the
 * claim button and posts a task to run 3 seconds later. The shake variant instead starts a
 * one-second Timer whose ticks hop to the UI thread, and gives the same timer and task to the
 * close-button listener. Both build a withdrawal tip from the gold balance against a 3000
 * threshold, block back-key and outside-touch cancellation, and show the dialog before returning
 * it.
 */
package com.jallenia.videoduoduo.util

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.allen.library.shape.ShapeFrameLayout
import com.cscc.obtainmoney.R
import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import com.jallenia.videoduoduo.ui.tab.wallet.ui.WithdrawActivity
import com.ralterix.android.tools.base.BaseFragment
import com.ralterix.android.tools.redenvelope.RunHalfViewGroup
import kotlin.jvm.internal.Ref
import me.gujun.android.span.span
import java.util.Timer
import java.util.TimerTask

/**
 * Stateless singleton, so every call creates, configures and shows a new Dialog and calls share
 * nothing.
 */
object HotRewardDialogUtils {

    /**
     * 显示摇一摇红包弹窗
     * @param activity 宿主 Activity
     * @param fragment 用于加载广告的 Fragment
     * @param getGold 当前获得多少金币 (例如 "520")
     * @param currentGold 当前金币余额 (例如 "1000")
     * @param currentMoney 当前人民币余额 (例如 "0.1")
     * @param onReward 点击领取按钮的回调
     * @param onClose 自动关闭的回调
     */
    @SuppressLint("SetTextI18n")
    fun showDoubleShakeRewardDialog(
        activity: FragmentActivity,
        fragment: BaseFragment<*>,
        getGold: String,
        currentGold: String,
        currentMoney: String,
        onReward: () -> Unit,
        onClose: () -> Unit
    ): Dialog {
        // 创建对话框
        val dialog = Dialog(activity, R.style.DialogStyle)
        // Inflated with a null parent, so the root's layout_* attributes are not applied; the view
        // becomes the dialog content further down.
        val dialogView =
            LayoutInflater.from(activity).inflate(R.layout.dialog_reward_success, null)

        // --- 绑定视图 ---
        val iv_close = dialogView.findViewById<View>(R.id.iv_close)
        // fl_button and iv_close are used without null checks, so the layout must define both ids;
        // only the ad container and the tips view are optional.
        val fl_button = dialogView.findViewById<View>(R.id.fl_button)
        val fl_ad_content = dialogView.findViewById<RunHalfViewGroup>(R.id.fl_ad_content)
        // requireActivity throws if the fragment is detached, and the cast throws
        // ClassCastException unless that activity is an AdBaseActivity.
        fl_ad_content?.apply {
            visibility = View.VISIBLE
            (fragment.requireActivity() as AdBaseActivity<*, *>).startFeedAd(this)
        }

        // --- 辅助点击事件逻辑 ---

        // 1. 延迟 3 秒执行的自动关闭任务
        dialogView.postDelayed(
            AutoCloseTask(
                0,
                iv_close,
                onClose,
                dialog
            ),
            3000
        )

        // 2. 领取按钮点击事件
        fl_button.setOnClickListener(RewardClickListener2(fragment, onReward, dialog))

        // --- 提现引导文案 ---
        val tv_tips = dialogView.findViewById<TextView>(R.id.tv_tips)
        tv_tips?.apply {
            // currentGold must parse as an Int, or toInt throws NumberFormatException before the
            // dialog is shown; for example "3500" takes this branch and shows a withdraw link.
            val tipsText = if (currentGold.toInt() >= 3000) {
                // 金币满 3000 时显示提现入口
                span {
                    span("金币数已够3000，") {
                        textColor = Color.parseColor("#666666")
                    }
                    span("立即提现 >") {
                        textColor = Color.parseColor("#FD6149")
                        // Starts WithdrawActivity from the host activity; the dialog itself is not
                        // dismissed here.
                        onClick = {
                            activity.startActivity(Intent(activity, WithdrawActivity::class.java))
                        }
                    }
                }
            } else {
                span {
                    span {
                        span("还差") {
                            textColor = Color.parseColor("#666666")
                        }
                        // Gold still needed to reach the threshold, e.g. currentGold "1000" gives
                        // 3000 - 1000 = 2000, drawn in the accent colour.
                        span((3000 - (currentGold.toIntOrNull() ?: 0)).toString()) {
                            textColor = Color.parseColor("#FD6149")
                        }
                        span("提现") {
                            textColor = Color.parseColor("#666666")
                        }
                    }
                }
            }
            text = tipsText
            // Without LinkMovementMethod the TextView would not deliver taps to the clickable span
            // above.
            movementMethod = LinkMovementMethod.getInstance()
        }

        // --- 启动动画 ---
        //设置按钮动画
        AnimationHelper.startScalePulse(fl_button)

        // --- 设置数据 ---
        (dialogView.findViewById(R.id.tv_gift_des) as TextView).text =
            "恭喜获得${getGold}金币"
        (dialogView.findViewById(R.id.tv_my_gold) as TextView).text =
            "金币余额${currentGold}≈${currentMoney} 元"

        // --- 设置对话框属性 ---
        dialog.setContentView(dialogView)

        // --- 弹窗是否展示监听 ---
        dialog.setOnShowListener(DialogShowListener(dialog, 2))

        // --- 弹窗关闭监听 ---
        dialog.setOnDismissListener(ViewDismissListener(fl_button))

        // Back key and outside taps cannot close the dialog, so dismissal is left to the listeners
        // and tasks wired above or to the caller.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        // Both listeners are registered before show, so the show listener fires for this call.
        dialog.show()

        return dialog
    }


    /**
     * 显示摇一摇红包弹窗
     * @param activity 宿主 Activity
     * @param fragment 用于加载广告的 Fragment
     * @param getGold 当前获得多少金币 (例如 "520")
     * @param currentGold 当前金币余额 (例如 "1000")
     * @param currentMoney 当前人民币余额 (例如 "0.1")
     * @param onReward 倒计时任务中使用的领取回调
     * @param onClose 点击关闭的回调
     */
    fun showShakeRewardDialog(
        activity: FragmentActivity,
        fragment: BaseFragment<*>,
        getGold: String,
        currentGold: String,
        currentMoney: String,
        onReward: () -> Unit,
        onClose: () -> Unit
    ): Dialog {
        // 创建对话框
        val dialog = Dialog(activity, R.style.DialogStyle)
        val dialogView =
            LayoutInflater.from(activity).inflate(R.layout.dialog_reward_success_happy, null)

        // --- 绑定视图 ---
        val fl_button = dialogView.findViewById<ShapeFrameLayout>(R.id.fl_button)
        val iv_close = dialogView.findViewById<View>(R.id.iv_close)
        val tv1 = dialogView.findViewById<TextView>(R.id.tv1)

        // --- 按钮动画 ---
        fl_button?.apply {
            //设置按钮动画
            AnimationHelper.startScalePulse(this)
        }

        // 倒计时：从 4 开始，每秒在主线程执行一次
        val second = 4
        // IntRef is a mutable int box shared by every RewardCountdownTask created below, so the
        // count carries from tick to tick, starting at 4.
        val timeCount = Ref.IntRef()
        timeCount.element = second
        val timer = Timer()
        val task = object : TimerTask() {
            // run executes on the Timer's own background thread, which is why views are only
            // touched through runOnUiThread.
            override fun run() {
                // A new runnable per tick, handed this TimerTask and the timer so the UI-thread
                // code holds both handles.
                val runnable = RewardCountdownTask(
                    timeCount,
                    tv1,
                    iv_close,
                    fl_button,
                    this,
                    timer,
                    onReward,
                    dialog
                )
                activity.runOnUiThread(runnable)
            }
        }
        // The first tick runs immediately, then every 1000 ms with fixed delay, until the task or
        // the timer is cancelled.
        timer.schedule(task, 0, 1000)

        // --- 提现引导文案 ---
        val tv_tips = dialogView.findViewById<TextView>(R.id.tv_tips)
        tv_tips?.apply {
            // Same threshold logic as the double-shake dialog, with the same rule that currentGold
            // must parse as an Int.
            val tipsText = if (currentGold.toInt() >= 3000) {
                // 金币满 3000 时显示提现入口
                span {
                    span("金币数已够3000，") {
                        textColor = Color.parseColor("#666666")
                    }
                    span("立即提现 >") {
                        textColor = Color.parseColor("#FD6149")
                        onClick = {
                            activity.startActivity(Intent(activity, WithdrawActivity::class.java))
                        }
                    }
                }
            } else {
                span {
                    span {
                        span("还差") {
                            textColor = Color.parseColor("#666666")
                        }
                        span((3000 - (currentGold.toIntOrNull() ?: 0)).toString()) {
                            textColor = Color.parseColor("#FD6149")
                        }
                        span("提现") {
                            textColor = Color.parseColor("#666666")
                        }
                    }
                }
            }
            text = tipsText
            movementMethod = LinkMovementMethod.getInstance()
        }

        // --- 关闭事件逻辑 ---
        // 点击关闭按钮的处理
        iv_close.setOnClickListener(RewardDialogClickListener2(task, timer, onClose, dialog, 0))

        // The ad is requested only after the timer has started; the same detached-fragment and
        // cast rules apply as in the first dialog.
        val fl_ad_content = dialogView.findViewById<RunHalfViewGroup>(R.id.fl_ad_content)
        fl_ad_content?.apply {
            visibility = View.VISIBLE
            (fragment.requireActivity() as AdBaseActivity<*, *>).startFeedAd(this)
        }

        // --- 设置数据 ---
        (dialogView.findViewById(R.id.tv_gift_des) as TextView).text =
            "恭喜获得${getGold}金币"
        (dialogView.findViewById(R.id.tv_my_gold) as TextView).text =
            "金币余额${currentGold}≈${currentMoney} 元"

        // --- 设置对话框属性 ---
        dialog.setContentView(dialogView)

        // --- 弹窗是否展示监听 ---
        dialog.setOnShowListener(DialogShowListener2(dialog, 0))

        // --- 弹窗关闭监听 ---
        dialog.setOnDismissListener(ButtonDismissListener(dialogView))

        // Not cancelable, so the close-button listener, the countdown code or the caller has to
        // end this dialog.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()

        return dialog
    }

}
