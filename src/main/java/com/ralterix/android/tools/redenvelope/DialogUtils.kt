/*
 * Builds and shows the app's modal dialogs: a reward-result dialog driven by a one-second
 * countdown, and two rule dialogs. The reward dialog runs a Timer whose task lowers a shared
 * counter on the UI thread until the close icon appears (and, on the plain path, the buttons
 * become clickable). Every click handler in the reward dialog cancels that Timer first. Click
 * outcomes go back through onOK, which receives the still-open dialog, or through onCancel after
 * dismissal. The rule dialogs wire their close controls, size their windows and return the Dialog
 * already shown.
 */
package com.ralterix.android.tools.redenvelope

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.ralterix.android.tools.common.Tools
import com.ralterix.android.tools.common.clickDelay

import screen.ScreenUtil
import toast.ToastUtil

import java.util.Timer
import java.util.TimerTask

object DialogUtils {

    /**
     * Builds and shows the reward dialog only while the fragment's activity is not finishing. The
     * double-reward path is chosen when accessDouble is true and Tools.isShowAd() returns true.
     */
    fun showSignCommonDialog(
        fragment: CarvePrizeFragment,
        accessDouble: Boolean,
        coins: Int,
        goldCount:Int,
        yuanAmount: Float,
        extraInt:Int = 0,
        extraFlag: Boolean = true,
        onOK: (dialog: Dialog) -> Unit = {},
        onCancel: () -> Unit = {}
    ): FragmentActivity {
        val activity = fragment.requireActivity()
        if (!fragment.requireActivity().isFinishing) {
            val dialog = Dialog(fragment.requireActivity(), R.style.ADDialogStyle)
            val layout = R.layout.dialog_tools_reward_success
            val dialogView = LayoutInflater.from(fragment.requireContext()).inflate(layout, null)
            var ivGift=dialogView.findViewById<ImageView>(R.id.iv_gift)
            var llBtn = dialogView.findViewById<LinearLayout>(R.id.ll_btn)
            var ivX2 = dialogView.findViewById<ImageView>(R.id.iv_x2)
            var llBtn2 = dialogView.findViewById<LinearLayout>(R.id.ll_btn_2)
            var tvGiftDes = dialogView.findViewById<TextView>(R.id.tv_gift_des)
            var tvButton = dialogView.findViewById<TextView>(R.id.tv_button)
            var tvMyGold = dialogView.findViewById<TextView>(R.id.tv_my_gold)
            var ivClose = dialogView.findViewById<ImageView>(R.id.iv_close)
            val admobADMainLayout = dialogView.findViewById<ViewGroup>(R.id.fl_ad_content)
            val ivlight = dialogView.findViewById<View>(R.id.iv_light)
            MyAnimationUtils.remote(ivlight)

            // 共享的倒计时秒数，两个任务共用
            var num = 4
            // Each task is scheduled with delay 0 and period 1000 ms. Runs at about 0, 1, 2 and 3
            // seconds take num through 3, 2, 1 and 0, so the controls appear about three seconds
            // after the dialog opens. Only one of the two tasks is scheduled for any one dialog.
            var timer = Timer()
            // 倒计时结束后显示关闭按钮
            var dialogCloseIconTask = object : TimerTask() {
                override fun run() {
                    // If the fragment is no longer attached, the Timer is cancelled and no view is
                    // touched. The decrement is posted to the UI thread, so num is changed only
                    // there.
                    val currentActivity = fragment.activity ?: return timer.cancel()
                    currentActivity.runOnUiThread(Runnable {
                        num--
                        if (num == 0) {
                            ivClose.visibility = View.VISIBLE
                            // Stops further ticks once the close icon is shown.
                            cancel()
                            timer.cancel()
                        }
                    })
                }
            }

            // 倒计时结束后显示并启用按钮和关闭按钮
            var dialogTimerTask = object : TimerTask() {
                override fun run() {
                    val currentActivity = fragment.activity ?: return timer.cancel()
                    currentActivity.runOnUiThread(Runnable {
                        num--
                        if (num == 0) {
                            tvButton.visibility = View.VISIBLE
                            tvButton.isClickable = true
                            llBtn.isClickable = true
                            llBtn2.isClickable = true
                            llBtn2.visibility = View.VISIBLE
                            ivClose.visibility = View.VISIBLE
                            cancel()
                            timer.cancel()
                        }
                    })
                }
            }
            // Cancelling the Timer also stops dialogCloseIconTask, which this handler does not
            // cancel by name. The dialog is then dismissed and onCancel is reported.
            ivClose.clickDelay {
                dialogTimerTask.cancel()
                timer.cancel()
                dialog.dismiss()
                fragment.requireActivity()
                onCancel.invoke()
            }

            // Example: with coins = 50 the text reads 恭喜获得, then 50 in the given colour, then 金币.
            tvGiftDes.text = Html.fromHtml(
                "恭喜获得" +
                        "<font color='#CD3A00'>${coins}</font>金币"
            )

            // Tools.isShowAd() is read again at click time, so the outcome follows its current
            // value, not the value seen when the dialog was built. On the double path the dialog
            // stays open and is passed to onOK, which then owns dismissing it.
            llBtn2.clickDelay {
                dialogTimerTask.cancel()
                timer.cancel()
                fragment.requireActivity()
                ToastUtil.showToast("领取成功~ ")
                if (accessDouble&&Tools.isShowAd()) {
                    tvButton.visibility = View.VISIBLE
                    ivClose.visibility = View.VISIBLE
                    onOK.invoke(dialog)
                } else {
                    dialog.dismiss()
                    onCancel.invoke()
                }
            }

            fragment.requireActivity()
            // Double-reward path: only the close icon waits for the countdown. The main button is
            // clickable at once and gets the scale animation, and llBtn2 is hidden.
            if (accessDouble&&Tools.isShowAd()) {
                timer.schedule(dialogCloseIconTask, 0, 1000)

                llBtn.isClickable = true
                tvButton.isClickable = true
                tvButton.visibility = View.VISIBLE
                llBtn2.visibility = View.GONE

                tvButton.text = "奖励翻倍"
                ivX2.visibility = View.VISIBLE

                MyAnimationUtils.scaleAnimation(tvButton)

            // The llBtn and tvButton click handlers are attached only on this path, and their
            // logic matches llBtn2's.
            llBtn.clickDelay {
                dialogTimerTask.cancel()
                timer.cancel()
                fragment.requireActivity()
                if (accessDouble&&Tools.isShowAd()) {
                    tvButton.visibility = View.VISIBLE
                    ivClose.visibility = View.VISIBLE
                    onOK.invoke(dialog)
                } else {
                    dialog.dismiss()
                    onCancel.invoke()
                }
            }
            tvButton.clickDelay {
                dialogTimerTask.cancel()
                timer.cancel()
                fragment.requireActivity()
                if (accessDouble&&Tools.isShowAd()) {
                    tvButton.visibility = View.VISIBLE
                    ivClose.visibility = View.VISIBLE
                    onOK.invoke(dialog)
                } else {
                    dialog.dismiss()
                    onCancel.invoke()
                }
            }
            } else {
                // Plain path: the buttons stay non-clickable until dialogTimerTask reaches zero.
                // That task then enables them and shows llBtn2, tvButton and the close icon
                // together.
                timer.schedule(dialogTimerTask, 0, 1000)
                dialogView.findViewById<ImageView>(R.id.iv_reward).visibility = View.GONE
                tvButton.isClickable = false
                llBtn.isClickable = false
                llBtn2.isClickable = false

            }
            // This runs after both branches, so iv_reward is visible whenever accessDouble is
            // true, even when the plain path hid it because ads are off.
            if (accessDouble) {
                dialogView.findViewById<ImageView>(R.id.iv_reward).visibility = View.VISIBLE
            }
            // Example: goldCount = 1200 and yuanAmount = 0.12f give 1200≈0.12元.
            tvMyGold.text = "${goldCount}≈${yuanAmount}元"
            fragment.requireActivity()
            // Stops the scale animation on tvButton however the dialog goes away.
            dialog.setOnDismissListener {
                MyAnimationUtils.removeAnimation(tvButton)
            }
            dialog.setContentView(dialogView)

            // The full-screen size is applied when the dialog is shown, after its content view has
            // been set.
            dialog.setOnShowListener {
                dialog.window?.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT
                )
            }
            // Neither back nor an outside tap closes the dialog. Only the click handlers above, or
            // the caller holding the dialog from onOK, dismiss it.
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            dialog.show()
        }
        // The activity is captured before the finishing check, so it is returned even when no
        // dialog was shown.
        return activity
    }

    /** The rule dialog on show: its window fills the screen. */
    fun onRuleDialogShow(dialog: Dialog, shown: android.content.DialogInterface) {
        // Nothing happens if the dialog has no window.
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
    }

    /**
     * 规则提示
     */
    fun showRuleTipsDialog(context: Activity): Dialog {
        var dialog = Dialog(context, R.style.DialogStyle)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_sign_flip_rule, null)
        // Both views are looked up as nullable, so a layout lacking one simply skips its handler.
        // Tapping either view dismisses the dialog.
        var must_rule_close: ImageView? = view.findViewById(R.id.must_rule_close)
        var must_top_sign: FrameLayout? = view.findViewById(R.id.must_top_sign)
        must_rule_close?.clickDelay {
            dialog.dismiss()
        }
        must_top_sign?.clickDelay {
            dialog.dismiss()
        }
        dialog.setContentView(view)
        dialog.setOnShowListener {
            dialog.window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
        }
        // Outside taps are ignored, but cancelable keeps the Dialog default, so back still closes
        // it.
        dialog?.setCanceledOnTouchOutside(false)
        dialog.show()
        return dialog
    }


    /**
     * 摇一摇规则
     */
    fun showShakeRuleDialog(context: Activity): Dialog {
        // Uses the default dialog theme. The transparent background leaves the layout to draw its
        // own shape, and the window dims what is behind it by half.
        var dialog = Dialog(context)
        val view = context.layoutInflater.inflate(R.layout.dialog_shake_rule, null)
        view.findViewById<View>(R.id.iv_close).clickDelay {
            dialog.dismiss()
        }
        dialog.window?.setBackgroundDrawable(
            ColorDrawable(
                ContextCompat.getColor(
                    context,
                    com.ralterix.android.tools.base.R.color.transparent
                )
            )
        )
        dialog.window?.setDimAmount(0.5f)
        dialog.setContentView(view)
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(true)
        dialog.show()
        // The attributes are changed after show() and written back. This centres the window and
        // makes it 80 narrower than ScreenUtil.getScreenWidth(); for example, 1080 gives 1000.
        val dialogWindow = dialog.window
        val params: WindowManager.LayoutParams? = dialogWindow?.attributes
        params?.gravity = Gravity.CENTER
        params?.width = ScreenUtil.getScreenWidth() - 80
        dialogWindow?.attributes = params
        return dialog
    }

}
