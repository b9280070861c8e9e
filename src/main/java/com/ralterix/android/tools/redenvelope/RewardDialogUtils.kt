/*
 * Builds and shows full-screen modal dialogs for gold rewards, rule pages, a four-slot lunch
 * schedule and a shake red envelope, and also offers small static handlers that repeat the same
 * dismiss and callback steps. Each show function follows the same path: inflate a layout, wire its
 * close and action views, fill in the texts, set the content view, add a show listener that
 * stretches the window, block back-press and outside-touch cancelling, show the dialog and return
 * it. Every action button runs its callback before it dismisses. The object keeps no state between
 * calls.
 */
package com.ralterix.android.tools.redenvelope

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.ralterix.android.tools.base.BaseFragment
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.network.model.LunchBeans
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.internal.Ref
import me.gujun.android.span.span

object RewardDialogUtils {

    /** The meal rule dialog's confirm button: dismisses the dialog. */
    @JvmStatic
    fun dismissLunchRuleDialog(dialog: Dialog, view: View?) {
        dialog.dismiss()
    }

    /** The shared-pool rule dialog's close and confirm buttons: dismiss the dialog. */
    @JvmStatic
    fun dismissCarvePrizeRuleDialog(dialog: Dialog, view: View?) {
        dialog.dismiss()
    }

    /** A rule dialog's close button: dismisses the dialog. */
    @JvmStatic
    fun onDialogClick(dialog: Dialog, view: View?) {
        dialog.dismiss()
    }

    /** A reward dialog's close button: dismisses the dialog. */
    @JvmStatic
    fun dismissRewardDialog(dialog: Dialog, view: View?) {
        dialog.dismiss()
    }

    /** The meal rule dialog's close button: dismisses the dialog. */
    @JvmStatic
    fun closeLunchRuleDialog(dialog: Dialog, view: View?) {
        dialog.dismiss()
    }

    /** The meal time dialog's cancel button: dismisses the dialog. */
    @JvmStatic
    fun dismissLunchTimeDialog(dialog: Dialog, view: View?) {
        dialog.dismiss()
    }
    /** The shake reward dialog's receive button: [onReward] runs, then the dialog closes. */
    @JvmStatic
    fun confirmShakeRewardDialog(onReward: () -> Unit, dialog: Dialog, view: View?) {
        // The callback runs first, so if it throws, dismiss is never reached and the dialog stays
        // on screen; the other callback-then-dismiss handlers below share this order.
        onReward.invoke()
        dialog.dismiss()
    }

    /** The shake reward dialog's close button: [onClose] runs, then the dialog closes. */
    @JvmStatic
    fun closeShakeRewardDialog(onClose: () -> Unit, dialog: Dialog, view: View?) {
        onClose.invoke()
        dialog.dismiss()
    }

    /** The double shake reward dialog's receive button: [onReward] runs, then the dialog closes. */
    @JvmStatic
    fun confirmDoubleShakeRewardDialog(onReward: () -> Unit, dialog: Dialog, view: View?) {
        onReward.invoke()
        dialog.dismiss()
    }

    /** The reward dialog's receive button: [onReward] runs, then the dialog closes. */
    @JvmStatic
    fun confirmRewardDialog(onReward: () -> Unit, dialog: Dialog, view: View?) {
        onReward.invoke()
        dialog.dismiss()
    }

    /** The meal rule dialog on show: its window fills the screen. */
    @JvmStatic
    fun onLunchRuleDialogShow(dialog: Dialog, shown: DialogInterface) {
        // -1 for both width and height is ViewGroup.LayoutParams.MATCH_PARENT; the safe call means
        // nothing happens when the dialog has no window.
        dialog.window?.setLayout(-1, -1)
    }

    /** The shake reward dialog on show: its window fills the screen. */
    @JvmStatic
    fun onShakeRewardDialogShow(dialog: Dialog, shown: DialogInterface) {
        dialog.window?.setLayout(-1, -1)
    }

    /** The shared-pool rule dialog on show: its window fills the screen. */
    @JvmStatic
    fun onCarvePrizeRuleDialogShow(dialog: Dialog, shown: DialogInterface) {
        dialog.window?.setLayout(-1, -1)
    }

    /** A meal row's receive button: the row is received, then reads 已领取 and takes no more taps. */
    @JvmStatic
    fun receiveLunchReward(onReceive: (View) -> Unit, statusText: TextView, statusView: View, iconView: View, view: View) {
        // Same order as the lunch time dialog's row listeners: the caller is told first, then
        // setDisable locks the row, so a row received here looks the same as one received inside
        // that dialog.
        onReceive.invoke(view)
        setDisable(statusText, statusView, iconView)
    }

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached, so this must
     * be called while the fragment has an activity; the returned dialog is already showing.
     */
    fun showCarvePrizeRuleDialog(fragement: CarvePrizeFragment): Dialog {
        val dialog = Dialog(fragement.requireActivity(), R.style.DialogStyle)
        val view: View =
            LayoutInflater.from(fragement.requireActivity()).inflate(R.layout.dialog_carve_prize, null)

        // Both the close icon and the confirm button only dismiss; neither reports anything back
        // to the fragment.
        view.findViewById<View>(R.id.iv_close_must).setOnClickListener {
            dialog.dismiss()
        }
        view.findViewById<View>(R.id.tv_button_must).setOnClickListener {
            dialog.dismiss()
        }
        dialog.setContentView(view)
        dialog.setOnShowListener {
            dialog.window?.setLayout(-1, -1)
        }
        // With both cancel paths turned off, the two buttons above are the only way to close the
        // dialog.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    /**
     * Shows the double-gold reward dialog; getGold, currentGold and currentMoney are shown as
     * passed, and currentGold also decides which withdraw hint appears.
     */
    @SuppressLint("SetTextI18n")
    fun showDoubleRewardDialog(
        activity: BaseLibActivity<*>,
        getGold: String,
        currentGold: String,
        currentMoney: String,
        onWithdraw: () -> Unit,
        onReward: () -> Unit
    ): Dialog {
        val dialog = Dialog(activity, R.style.DialogStyle)
        val view: View =
            LayoutInflater.from(activity).inflate(R.layout.dialog_get_double_gold, null)

        view.findViewById<View>(R.id.iv_close_must).setOnClickListener {
            dialog.dismiss()
        }

        // The safe call skips the step when the layout has no fl_ad_content view.
        view.findViewById<RunHalfViewGroup>(R.id.fl_ad_content)?.run {
            visibility = View.VISIBLE
        }

        // onReward runs before dismiss, so the caller can still read dialog state in its callback.
        view.findViewById<View>(R.id.fl_button).setOnClickListener {
            onReward.invoke()
            dialog.dismiss()
        }

        view.findViewById<TextView>(R.id.tv_get_gold_must).text = "恭喜获得${getGold}金币"
        view.findViewById<TextView>(R.id.tv_my_gold_must)
            .text = "金币余额${currentGold}≈${currentMoney} 元"
        view.findViewById<TextView>(R.id.tv_current_gold_must).apply {
            // 3000 is the withdraw threshold. For example, currentGold "3200" gives the clickable
            // withdraw line, while "1200" takes the else branch and shows 还差, then 1800, then 提现.
            text = if (currentGold.toInt() >= 3000) {
                span {
                    span("金币数已够3000，") {
                        textColor = Color.parseColor("#666666")
                    }
                    span("立即提现 >") {
                        textColor = Color.parseColor("#FD6149")
                        // onClick makes this span clickable; it only receives taps because
                        // movementMethod is set further down.
                        onClick = {
                            onWithdraw.invoke()
                        }
                    }
                }
            } else {
                span {
                    span {
                        span("还差") {
                            textColor = Color.parseColor("#666666")
                        }
                        // toIntOrNull falls back to 0, so for a value that is not an integer the
                        // shortfall shown is the full 3000.
                        span((3000 - (currentGold.toIntOrNull() ?: 0)).toString()) {
                            textColor = Color.parseColor("#FD6149")
                        }
                        span("提现") {
                            textColor = Color.parseColor("#666666")
                        }
                    }
                }
            }


            // Without LinkMovementMethod the TextView does not route taps to clickable spans, and
            // the withdraw link would never fire.
            movementMethod = LinkMovementMethod.getInstance()
        }

        dialog.apply {
            setContentView(view)
            setOnShowListener {
                dialog.window?.setLayout(-1, -1)
            }
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            show()
            // Inside apply, this is the dialog, so the return leaves the whole function with the
            // shown dialog.
            return this
        }
    }

    /**
     * Rule dialog for the lunch feature: both buttons only dismiss, and the dialog is returned
     * after show() has been called.
     */
    fun showLunchRuleDialog(activity: BaseLibActivity<*>): Dialog {
        val dialog = Dialog(activity, R.style.DialogStyle)
        val view: View =
            LayoutInflater.from(activity).inflate(R.layout.dialog_lunch_rule, null)
        view.findViewById<View>(R.id.iv_close_must).setOnClickListener {
            dialog.dismiss()
        }
        view.findViewById<View>(R.id.tv_button_must).setOnClickListener { dialog.dismiss() }
        dialog.apply {
            setContentView(view)
            setOnShowListener {
                dialog.window?.setLayout(-1, -1)
            }
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            show()
        }
        return dialog
    }

    /**
     * type（1、2、3 对应前三栏，其他值对应第四栏）
     * status（0：补签领补贴 1：已领取 2：领取 其他：待领取）
     */
    fun showLunchTimeDialog(
        activity: BaseLibActivity<*>,
        beans: LunchBeans?,
        onReceiveReward: (String) -> Unit
    ): Dialog {
        // Each bean fills one of four rows chosen by its type. The row's status decides its label,
        // its selected state, whether its icon shows and whether it has a receive listener. The
        // lookups below pull the four views of each row, suffixed A to D.
        val dialog = Dialog(activity, R.style.DialogStyle)


        val view: View =
            LayoutInflater.from(activity).inflate(R.layout.dialog_lunch_bottom, null)
        view.findViewById<View>(R.id.must_dm_cancle_any).setOnClickListener {
            dialog.dismiss()
        }

        val tvStatusA = view.findViewById<TextView>(R.id.tv_status_a_must)
        val tvStatusB = view.findViewById<TextView>(R.id.tv_status_b_must)
        val tvStatusC = view.findViewById<TextView>(R.id.tv_status_c_must)
        val tvStatusD = view.findViewById<TextView>(R.id.tv_status_d_must)


        val tvGoldA = view.findViewById<TextView>(R.id.tv_gold_must)
        val tvGoldB = view.findViewById<TextView>(R.id.tv_gold_must_b)
        val tvGoldC = view.findViewById<TextView>(R.id.tv_gold_must_c)
        val tvGoldD = view.findViewById<TextView>(R.id.tv_gold_must_d)

        val llStatusA = view.findViewById<View>(R.id.ll_status_a_must)
        val llStatusB = view.findViewById<View>(R.id.ll_status_b_must)
        val llStatusC = view.findViewById<View>(R.id.ll_status_c_must)
        val llStatusD = view.findViewById<View>(R.id.ll_status_d_must)

        val ivStatusA = view.findViewById<View>(R.id.iv_status_a_must)
        val ivStatusB = view.findViewById<View>(R.id.iv_status_b_must)
        val ivStatusC = view.findViewById<View>(R.id.iv_status_c_must)
        val ivStatusD = view.findViewById<View>(R.id.iv_status_d_must)
        // A null list leaves every row as the layout defines it. If two beans share a row, the
        // later bean overwrites the row's text, selection and icon.
        beans?.forEach {
            // Types 1, 2 and 3 map to rows A, B and C; every other value, such as 0 or 7, lands in
            // row D.
            when (it.type) {
                1 -> {
                    tvGoldA.text = it.point.toString()
                    // Status 3 is selected here but still takes the else branch below, so it reads
                    // 待领取 with the waiting background.
                    llStatusA.isSelected = it.status == 0 || it.status == 2 || it.status == 3
                    // The icon shows only for the two tappable statuses, 0 and 2.
                    ivStatusA.setVisibility(
                        if (it.status == 0 || it.status == 2)
                            View.VISIBLE else View.GONE
                    )

                    when (it.status) {
                        0 -> {
                            tvStatusA.text = "补签领补贴"
                            // Tapping reports row key "1" and then locks the row, so a second tap
                            // cannot report it again.
                            tvStatusA.setOnClickListener {
                                onReceiveReward("1")
                                setDisable(tvStatusA, llStatusA, ivStatusA)
                            }
                        }

                        // An already-received row gets only its label; no listener is attached.
                        1 -> {
                            tvStatusA.text = "已领取"
                        }

                        2 -> {
                            tvStatusA.text = "领取"
                            tvStatusA.setOnClickListener {
                                onReceiveReward("1")
                                setDisable(tvStatusA, llStatusA, ivStatusA)
                            }
                        }

                        else -> {
                            // Any status other than 0, 1 and 2 gets a darker text color and the
                            // waiting background, and no listener, so it cannot be tapped to
                            // receive.
                            tvStatusA.text = "待领取"
                            tvStatusA.setTextColor(Color.parseColor("#333333"))
                            llStatusA.setBackgroundResource(R.drawable.shape_lunch_time_wait_reward)
                        }
                    }

                }

                // Row B follows the same status rules as row A but reports key "2".
                2 -> {
                    tvGoldB.text = it.point.toString()
                    llStatusB.isSelected = it.status == 0 || it.status == 2 || it.status == 3
                    ivStatusB.setVisibility(if (it.status == 0 || it.status == 2) View.VISIBLE else View.GONE)

                    when (it.status) {
                        0 -> {
                            tvStatusB.text = "补签领补贴"
                            tvStatusB.setOnClickListener {
                                onReceiveReward("2")
                                setDisable(tvStatusB, llStatusB, ivStatusB)
                            }
                        }

                        1 -> {
                            tvStatusB.text = "已领取"
                        }

                        2 -> {
                            tvStatusB.text = "领取"
                            tvStatusB.setOnClickListener {
                                onReceiveReward("2")
                                setDisable(tvStatusB, llStatusB, ivStatusB)
                            }
                        }

                        else -> {
                            tvStatusB.text = "待领取"
                            tvStatusB.setTextColor(Color.parseColor("#333333"))
                            llStatusB.setBackgroundResource(R.drawable.shape_lunch_time_wait_reward)
                        }
                    }
                }

                // Row C follows the same status rules but reports key "3".
                3 -> {
                    tvGoldC.text = it.point.toString()
                    llStatusC.isSelected = it.status == 0 || it.status == 2 || it.status == 3
                    ivStatusC.setVisibility(if (it.status == 0 || it.status == 2) View.VISIBLE else View.GONE)

                    when (it.status) {
                        0 -> {
                            tvStatusC.text = "补签领补贴"
                            tvStatusC.setOnClickListener {
                                onReceiveReward("3")
                                setDisable(tvStatusC, llStatusC, ivStatusC)
                            }
                        }

                        1 -> {
                            tvStatusC.text = "已领取"
                        }

                        2 -> {
                            tvStatusC.text = "领取"
                            tvStatusC.setOnClickListener {
                                onReceiveReward("3")
                                setDisable(tvStatusC, llStatusC, ivStatusC)
                            }
                        }

                        else -> {
                            tvStatusC.text = "待领取"
                            tvStatusC.setTextColor(Color.parseColor("#333333"))
                            llStatusC.setBackgroundResource(R.drawable.shape_lunch_time_wait_reward)
                        }
                    }
                }

                else -> {
                    // Row D catches every type that is not 1, 2 or 3, and its listeners always
                    // report "4" whatever the bean's actual type was.
                    tvGoldD.text = it.point.toString()
                    llStatusD.isSelected = it.status == 0 || it.status == 2 || it.status == 3
                    ivStatusD.setVisibility(if (it.status == 0 || it.status == 2) View.VISIBLE else View.GONE)

                    when (it.status) {
                        0 -> {
                            tvStatusD.text = "补签领补贴"
                            tvStatusD.setOnClickListener {
                                // For example, a bean with type 5 and status 0 makes row D read
                                // 补签领补贴, and a tap calls onReceiveReward("4").
                                onReceiveReward("4")
                                setDisable(tvStatusD, llStatusD, ivStatusD)
                            }
                        }

                        1 -> {
                            tvStatusD.text = "已领取"
                        }

                        2 -> {
                            tvStatusD.text = "领取"
                            tvStatusD.setOnClickListener {
                                onReceiveReward("4")
                                setDisable(tvStatusD, llStatusD, ivStatusD)
                            }
                        }

                        else -> {
                            tvStatusD.text = "待领取"
                            tvStatusD.setTextColor(Color.parseColor("#333333"))
                            llStatusD.setBackgroundResource(R.drawable.shape_lunch_time_wait_reward)
                        }
                    }

                }
            }
        }

        // As in the other builders, the show listener stretches the window and only the cancel
        // view can close this dialog.
        dialog.apply {
            setContentView(view)
            setOnShowListener {
                dialog.window?.setLayout(-1, -1)
            }
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            show()
        }
        return dialog
    }

    /**
     * Marks a row as received. The label reads 已领取, the selected state set in showLunchTimeDialog
     * is cleared, the icon is hidden, and both the label and its container are disabled.
     */
    private fun setDisable(view: TextView, statusView: View, iconView: View) {
        view.text = "已领取"
        // A disabled view does not call its OnClickListener, so the listener can stay attached and
        // still never fire again.
        view.isEnabled = false
        view.isClickable = false
        statusView.isSelected = false
        iconView.visibility = View.GONE
        statusView.isEnabled = false
        statusView.isClickable = false
    }

    /**
     * Same flow as showDoubleRewardDialog but with the dialog_get_gold layout; here the receive
     * button is wired before the ad container is made visible.
     */
    fun showRewardDialog(
        activity: BaseLibActivity<*>,
        getGold: String,
        currentGold: String,
        currentMoney: String,
        onWithdraw: () -> Unit,
        onReward: () -> Unit
    ): Dialog {
        val dialog = Dialog(activity, R.style.DialogStyle)
        val view: View =
            LayoutInflater.from(activity).inflate(R.layout.dialog_get_gold, null)

        view.findViewById<View>(R.id.iv_close_must).setOnClickListener {
            dialog.dismiss()
        }
        view.findViewById<View>(R.id.fl_button).setOnClickListener {
            onReward.invoke()
            dialog.dismiss()
        }

        view.findViewById<RunHalfViewGroup>(R.id.fl_ad_content)?.run {
            visibility = View.VISIBLE
        }

        view.findViewById<TextView>(R.id.tv_get_gold_must).text = "恭喜获得${getGold}金币"
        view.findViewById<TextView>(R.id.tv_my_gold_must)
            .text = "金币余额${currentGold}≈${currentMoney} 元"
        view.findViewById<TextView>(R.id.tv_current_gold_must).apply {
            // Same threshold as the double dialog. For example, currentGold "2999" shows a
            // shortfall of 1, and "3000" shows the withdraw link.
            text = if (currentGold.toInt() >= 3000) {
                span {
                    span("金币数已够3000，") {
                        textColor = Color.parseColor("#666666")
                    }
                    span("立即提现 >") {
                        textColor = Color.parseColor("#FD6149")
                        onClick = {
                            onWithdraw.invoke()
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


            // Needed so the withdraw span above receives taps.
            movementMethod = LinkMovementMethod.getInstance()
        }

        dialog.apply {
            setContentView(view)
            setOnShowListener {
                dialog.window?.setLayout(-1, -1)
            }
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            show()
            return this
        }
    }

    /**
     * Red envelope dialog: the close view runs onClose and the open view runs onReward, each
     * before dismissing. The fragment argument is not read here.
     */
    @SuppressLint("SetTextI18n")
    fun showShakeRedDialog(
        context: Context,
        fragment: BaseFragment<*>,
        onReward: () -> Unit,
        onClose: () -> Unit
    ): Dialog {
        val dialog = Dialog(context, R.style.DialogStyle)
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.dialog_shake, null)

        view.findViewById<View>(R.id.iv_close).setOnClickListener {
            onClose.invoke()
            dialog.dismiss()
        }

        view.findViewById<View>(R.id.iv_open).setOnClickListener {
            onReward.invoke()
            dialog.dismiss()
        }

        // The open view is handed to MyAnimationUtils.scaleAnimation before the dialog is attached
        // and shown.
        MyAnimationUtils.scaleAnimation(view.findViewById(R.id.iv_open))

        dialog.apply {
            setContentView(view)
            setOnShowListener {
                dialog.window?.setLayout(-1, -1)
            }
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            show()
            return this
        }
    }

    /**
     * Shake reward result dialog: the close view runs onClose and the button runs onReward, each
     * before dismissing. The texts come straight from the string arguments.
     */
    fun showShakeRewardDialog(
        activity: androidx.fragment.app.FragmentActivity,
        fragment: BaseFragment<*>,
        getGold: String,
        currentGold: String,
        currentMoney: String,
        onReward: () -> Unit,
        onClose: () -> Unit
    ): Dialog {
        val dialog = Dialog(activity, R.style.DialogStyle)
        val view: View =
            LayoutInflater.from(activity).inflate(R.layout.dialog_reward_success_happy, null)

        view.findViewById<View>(R.id.iv_close).setOnClickListener {
            onClose.invoke()
            dialog.dismiss()
        }
        view.findViewById<View>(R.id.fl_button).setOnClickListener {
            onReward.invoke()
            dialog.dismiss()
        }

        val flAdContent = view.findViewById<RunHalfViewGroup>(R.id.fl_ad_content)


        // The strings are inserted as given, with no parsing, so unlike the reward dialogs above
        // no integer conversion can fail here.
        view.findViewById<TextView>(R.id.tv_gift_des).text = "恭喜获得${getGold}金币"
        view.findViewById<TextView>(R.id.tv_my_gold).text =
            "金币余额${currentGold}≈${currentMoney} 元"


        dialog.apply {
            setContentView(view)
            setOnShowListener {
                dialog.window?.setLayout(-1, -1)
            }
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            show()
            return this
        }
    }

    /**
     * Like showShakeRewardDialog but with the dialog_reward_success layout. It also makes the ad
     * container visible and starts a countdown that shows the close view.
     */
    @SuppressLint("SetTextI18n")
    fun showDoubleShakeRewardDialog(
        activity: androidx.fragment.app.FragmentActivity,
        fragment: BaseFragment<*>,
        getGold: String,
        currentGold: String,
        currentMoney: String,
        onReward: () -> Unit,
        onClose: () -> Unit
    ): Dialog {
        val dialog = Dialog(activity, R.style.DialogStyle)
        val view: View =
            LayoutInflater.from(activity).inflate(R.layout.dialog_reward_success, null)

        // closeView is held in a local because the timer task below changes its visibility later.
        val closeView = view.findViewById<View>(R.id.iv_close)
        val rewardButton = view.findViewById<View>(R.id.fl_button)

        closeView.setOnClickListener {
            onClose.invoke()
            dialog.dismiss()
        }

        view.findViewById<RunHalfViewGroup>(R.id.fl_ad_content)?.run {
            visibility = View.VISIBLE
        }
        rewardButton.setOnClickListener {
            onReward.invoke()
            dialog.dismiss()
        }

        view.findViewById<TextView>(R.id.tv_gift_des).text = "恭喜获得${getGold}金币"
        view.findViewById<TextView>(R.id.tv_my_gold).text =
            "金币余额${currentGold}≈${currentMoney} 元"


        // Count down once per second; show the close button when it reaches zero
        val time = Ref.IntRef()
        // Because the first run has zero delay, the count goes from 4 to 3 at once, then to 2
        // after one second and 1 after two; it reaches 0 after about three seconds, which is when
        // the close view appears.
        time.element = 4

        // Timer runs its tasks on its own background thread, so each tick hops to the main thread
        // through runOnUiThread before touching any view.
        val timer = Timer()
        val task: TimerTask = object : TimerTask() {
            override fun run() {
                activity.runOnUiThread {
                    time.element--
                    if (time.element == 0) {
                        closeView.visibility = View.VISIBLE
                        // this is the TimerTask, not the lambda. Cancelling both the task and the
                        // timer stops further ticks, so the count never goes below zero.
                        this.cancel()
                        timer.cancel()
                    }
                }
            }

        }

        // The period is 1000 ms; this schedules the task before the dialog is shown.
        timer.schedule(task, 0, 1000)


        dialog.apply {
            setContentView(view)
            setOnShowListener {
                dialog.window?.setLayout(-1, -1)
            }
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            show()
            return this
        }
    }

    /**
     * Closes the sleep rule dialog from one of its buttons.
     */
    @JvmStatic
    fun closeSleepRuleDialog(dialog: Dialog, view: View?) {
        // Same plain dismiss as the other rule-dialog handlers.
        dialog.dismiss()
    }

    /**
     * Sleep rule dialog: the close icon and the confirm button only dismiss, and the return inside
     * apply hands back the shown dialog.
     */
    fun showSleepRuleDialog(activity: BaseLibActivity<*>): Dialog {
        val dialog = Dialog(activity, R.style.DialogStyle)
        val view: View =
            LayoutInflater.from(activity).inflate(R.layout.dialog_sleep_rule, null)
        view.findViewById<View>(R.id.iv_close_must).setOnClickListener {
            dialog.dismiss()
        }
        view.findViewById<View>(R.id.tv_button_must).setOnClickListener { dialog.dismiss() }

        dialog.apply {
            setContentView(view)
            setOnShowListener {
                dialog.window?.setLayout(-1, -1)
            }
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            show()
            return this
        }
    }
}
