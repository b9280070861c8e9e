/*
 * Builds and shows the app's reward, sign-in, prompt and login dialogs, each from a layout
 * inflated into an AppDialog or a styled Dialog. Most methods follow one path: inflate the layout,
 * look up its views, fill texts from the arguments, wire click handlers that dismiss and call
 * back, then set the cancel flags and usually call show(). Several reward dialogs also start a
 * feed ad in the host AdBaseActivity, and some run a one-second Timer countdown that unlocks
 * buttons or the close icon. A few methods skip the UI when AppLogUtils.isChannel() is true: they
 * invoke their callback at once and return a dialog that is never shown.
 */
package com.jallenia.videoduoduo.util

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.cscc.obtainmoney.R
import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import com.jallenia.videoduoduo.bean.ReceiveGoldData
import com.ralterix.android.tools.common.ext.setDrawableLeft
import com.ralterix.android.tools.common.ext.toColor
import com.ralterix.android.tools.network.model.RedPacketCoinData
import com.ralterix.android.tools.redenvelope.RunHalfViewGroup
import dialog.AppDialog
import user.session.LoginHelper

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

import kotlin.jvm.internal.Ref

/**
 * Each method takes the host Activity or Context as an argument, and the dialog and views it
 * builds belong to that host, so a call needs a live host; several methods check isFinishing
 * before show().
 */
object DialogHelper {

    var currentDialog: Dialog? = null

    /**
     * 普通对话框  取消 确定
     */
    fun showConfirmDialog(
        activity: Activity,
        msg: String,
        confirmText: String,
        onCancel: () -> Unit,
        onOK: (Dialog) -> Unit,
    ) {
        // A two-button prompt with a fixed title and a fixed cancel label; only the message and
        // the confirm label come from the caller.
        val dialog = AppDialog(activity)
        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(R.layout.dialog_common, null)
        val tv_title = view.findViewById<TextView>(R.id.tv_title)
        val tv_des = view.findViewById<TextView>(R.id.tv_des)
        val tv_not_allow = view.findViewById<TextView>(R.id.tv_not_allow)
        val tv_allow = view.findViewById<TextView>(R.id.tv_allow)
        dialog.setContentView(view)
        tv_title.text = "温馨提示"
        tv_des.text = msg
        tv_not_allow.text = "取消"
        tv_allow.text = confirmText
        // Cancel runs onCancel before dismissing, so the callback runs while the dialog is still
        // showing.
        tv_not_allow.setOnClickListener {
            onCancel.invoke()
            dialog.dismiss()
        }
        // Confirm does not dismiss: onOK receives the dialog and must close it itself, so the
        // caller decides when it goes away.
        tv_allow.setOnClickListener {
            onOK.invoke(dialog)
        }
        // The width is set each time the window is shown, to 70% of the screen width; a 1080 px
        // wide screen gives a 756 px dialog. The same block appears in several methods below.
        dialog.setOnShowListener {
            dialog.window?.let {
                val params = dialog.window?.attributes
                val width = dialog.context.resources.displayMetrics.widthPixels
                params?.width = (width * 0.70f).toInt()
                dialog.window?.attributes = params
            }
        }
        // The back key and outside taps are both disabled, so the two buttons are the only way to
        // close it.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * 每日签到领取金币
     */
    fun showStepDailyGetGoldDialog(
        activity: AdBaseActivity<*, *>,
        count: Int,
        money: String,
        points: Int,
        onClose: () -> Unit = {},
    ): AppDialog {
        // A daily check-in reward: it shows the given count and money, the points in the gift
        // line, and a feed ad in the RunHalfViewGroup container. It returns the dialog it has
        // shown so the caller can dismiss it.
        val dialog = AppDialog(activity)
        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(R.layout.dialog_storm_success_daily_sign, null)
        val button_layout = view.findViewById<View>(R.id.fl_button)
        val iv_close = view.findViewById<ImageView>(R.id.iv_close)
        val tv_gift_des = view.findViewById<TextView>(R.id.tv_gift_des)
        val tv_my_gold = view.findViewById<TextView>(R.id.tv_my_gold)

        // For example, count 1200 and money "0.12" give "1200≈0.12元".
        tv_my_gold.text = "$count≈${money}元"

        // The close icon is only ever made VISIBLE here, 3 seconds after the call; the post runs
        // through the view's message queue, so it runs on the UI thread.
        view.postDelayed({
            iv_close.visibility = View.VISIBLE
        }, 3000)

        val adContainer = view.findViewById<RunHalfViewGroup>(R.id.fl_ad_content)
        activity.startFeedAd(adContainer)

        // The button and the close icon act the same way: dismiss, then onClose.
        button_layout.setOnClickListener {
            dialog.dismiss()
            onClose.invoke()
        }

        iv_close.setOnClickListener {
            dialog.dismiss()
            onClose.invoke()
        }

        tv_gift_des.text = points.toString()
        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    /**
     * 去抽奖对话框
     */
    fun showLuckRuleDialog(
        activity: Activity,
    ) {
        // A plain Dialog with ADDialogStyle rather than an AppDialog; its only button dismisses it
        // through setClickDelay with 2000.
        val dialog = Dialog(activity, R.style.ADDialogStyle)
        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(R.layout.dialog_luck_rule_app, null)
        val tv_button = view.findViewById<TextView>(R.id.tv_button)
        tv_button.setClickDelay(2000) {
            dialog.dismiss()
        }
        dialog.setContentView(view)
        dialog.setOnShowListener {
            dialog.window?.let {
                val params = dialog.window?.attributes
                val width = dialog.context.resources.displayMetrics.widthPixels
                params?.width = (width * 0.70f).toInt()
                dialog.window?.attributes = params
            }
        }
        // Outside taps are off, but the back key still cancels, because setCancelable is left at
        // the Dialog default of true.
        dialog.setCanceledOnTouchOutside(false)
        // show() is skipped for a finishing activity, since adding a window for an activity that
        // is going away can fail with a bad-token error.
        if (!activity.isFinishing) {
            dialog.show()
        }
    }

    /**
     * 权限申请提示dialog
     */
    fun showPermissionTipDialog(
        title: String,
        content: String,
        activity: AdBaseActivity<*, *>
    ): Dialog {
        // Tapping anywhere on the content, tapping outside or pressing back all close this dialog.
        // It returns the dialog it has shown so the caller can dismiss it.
        val dialog = Dialog(activity, R.style.NewADDialogStyle)
        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(R.layout.dialog_permissioni_tip, null)
        val tv_title = view.findViewById<TextView>(R.id.tv_title)
        val tv_content = view.findViewById<TextView>(R.id.tv_content)
        tv_title.text = title
        tv_content.text = content

        view.setOnClickListener {
            dialog.dismiss()
        }
        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.show()
        return dialog
    }

    /**
     * 恭喜中奖
     */
    fun showStormSuccessAppDialog(
        activity: Activity,
        showDoublePoint: Boolean,
        giftPoint: Int,
        point: Int,
        money: Float,
        shards: Int = 0,
        onOK: (Dialog) -> Unit = {},
        onCancel: () -> Unit = {},
    ) {

        // A local helper for both exit paths: it cancels the countdown task and its Timer before
        // dismissing, because a java.util.Timer thread keeps running until it is cancelled.
        fun runPoint(countdownTimerTask: CountdownTimerTask2, timer: Timer, dialog: Dialog) {
            countdownTimerTask.cancel()
            timer.cancel()
            dialog.dismiss()
        }

        // A reward result showing either phone shards or coins, with an optional double-reward
        // button, a rotating light, a feed ad and a countdown driven by CountdownTimerTask2.
        val dialog = Dialog(activity, R.style.ADDialogStyle)
        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(R.layout.dialog_storm_success_app, null)
        val ivGift = view.findViewById<ImageView>(R.id.iv_gift)
        val ivGiftX2Tag = view.findViewById<ImageView>(R.id.iv_x2)
        val tvGiftDes = view.findViewById<TextView>(R.id.tv_gift_des)
        val buttonLayout = view.findViewById<FrameLayout>(R.id.fl_button)
        val buttonText = view.findViewById<TextView>(R.id.tv_button)
        val tvMyGold = view.findViewById<TextView>(R.id.tv_my_gold)
        val tvcountdownNum = view.findViewById<TextView>(R.id.tv_countdownNum)
        val closeButton = view.findViewById<ImageView>(R.id.iv_close)
        val adContainer = view.findViewById<FrameLayout>(R.id.fl_ad_content)

        AnimationUtil.startRotation(view.findViewById<View>(R.id.iv_light))
        // countdownFlag is a shared, mutable Int starting at 4. It is handed to
        // CountdownTimerTask2 along with the countdown text, the button, the close icon and the
        // Timer; the countdown text is preset to "3" below.
        val countdownFlag = Ref.IntRef()
        countdownFlag.element = 4

        //开启倒计时
        val timer = Timer()
        val countdownTimerTask =
            CountdownTimerTask2(activity, countdownFlag, tvcountdownNum, showDoublePoint, buttonLayout, closeButton, timer)

        // The task first runs at once and then every 1000 ms on the Timer's own background thread;
        // runPoint cancels both the task and the Timer.
        timer.schedule(countdownTimerTask, 0, 1000)

        // Closing gives up the reward and always reports onCancel.
        closeButton.setClickDelay(2000) {
            runPoint(countdownTimerTask, timer, dialog)
            onCancel.invoke()
        }

        // Shards take priority: any value above 0 replaces the coin image and text, and giftPoint
        // is then not shown. The number sits in a font tag so that Html.fromHtml colours it.
        if (shards > 0) {
            ivGift.setImageResource(R.mipmap.icon_big_huawei_app)
            tvGiftDes.text = Html.fromHtml("恭喜获得<font color='#FFED54'>$shards</font>手机碎片")
        } else {
            ivGift.setImageResource(R.mipmap.icon_reward_sign)
            tvGiftDes.text = Html.fromHtml("恭喜获得<font color='#FFED54'>$giftPoint</font>金币")
        }

        // With showDoublePoint set, the main button passes the already dismissed dialog to onOK;
        // otherwise it behaves like the close icon.
        buttonLayout.setClickDelay(2000) {
            runPoint(countdownTimerTask, timer, dialog)
            if (showDoublePoint) {
                onOK.invoke(dialog)
            } else {
                onCancel.invoke()
            }
        }

        // The styling follows showDoublePoint: either a pulsing button with the doubling label and
        // the x2 tag, or a grey, non-clickable button with no side drawables.
        if (showDoublePoint) {
            buttonText.text = "奖励翻倍"
            ivGiftX2Tag.visibility = View.VISIBLE
            AnimationUtil.startScalePulse(buttonLayout)
            buttonLayout.setBackgroundResource(R.mipmap.bg_luck_rule_button_app)
        } else {
            buttonLayout.setBackgroundResource(R.drawable.bg_round_gray_20)
            buttonLayout.isClickable = false
            buttonText.text = "开心收下"
            buttonText.setCompoundDrawables(null, null, null, null)
            ivGiftX2Tag.visibility = View.GONE
        }

        // For example, point 5000 and money 0.5f give "5000≈0.5元", because a Float prints in its
        // shortest form.
        tvMyGold.text = "$point≈${money}元"
        tvcountdownNum.text = "3"

        (activity as AdBaseActivity<*, *>).startFeedAd(adContainer)

        // The cast on the line above throws ClassCastException unless activity is an
        // AdBaseActivity. On dismiss, the button's pulse animation is cleared.
        dialog.setOnDismissListener {
            buttonLayout.clearAnimation()
        }
        dialog.setContentView(view)
        dialog.setOnShowListener {
            dialog.window?.let {
                val params = dialog.window?.attributes
                val width = dialog.context.resources.displayMetrics.widthPixels
                params?.width = (width * 0.70f).toInt()
                dialog.window?.attributes = params
            }
        }
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        if (!activity.isFinishing) {
            dialog.show()
        }
    }

    /**
     * 开红包
     */
    fun showRedRainGoldDialog(
        activity: AdBaseActivity<*, *>,
        data: RedPacketCoinData,
        shouldRemoveCount: Int,
        ok: (Dialog) -> Unit,
        onOpen: () -> Unit,
        onClose: () -> Unit = {},
    ) {
        // A red-packet dialog: it shows the coins received, the balance from data.money and how
        // many chances remain, and its three controls lead to onOpen, onClose or ok.
        val dialog = AppDialog(activity)
        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(R.layout.dialog_get_red_rain_gold, null)

        val flStart = view.findViewById<FrameLayout>(R.id.fl_start)
        val ivClose = view.findViewById<ImageView>(R.id.iv_close)
        val tvGetGold = view.findViewById<TextView>(R.id.tv_get_gold)
        val tvGoldTag = view.findViewById<TextView>(R.id.tv_gold_balance)
        val btnDraw = view.findViewById<View>(R.id.btn_draw)
        val tvCountText = view.findViewById<TextView>(R.id.tv_count_text)


        val allCoin = data.money
        tvGoldTag.text = "当前金币余额≈$allCoin" + "元"

        // The remaining chances leave out this one and are capped at 100: shouldRemoveCount 5
        // shows 4, 250 shows 100, and 1 shows 0. A count of 0 or less gives a negative value.
        val countString = (shouldRemoveCount - 1).coerceAtMost(100)

        tvCountText.text = "你还有${countString}次机会"

        // With exactly 0 chances left, the start button switches to the second background, white
        // text and a white play icon.
        if (countString == 0) {
            flStart.setBackgroundResource(R.mipmap.bg_btn_red_rain_dialog2)
            tvCountText.setTextColor(Color.WHITE)
            tvCountText.setDrawableLeft(R.mipmap.icon_play_white)
        }

        val adContainer = view.findViewById<FrameLayout>(R.id.ad_view)
        activity.startFeedAd(adContainer)
        // btn_draw dismisses first and then calls onOpen.
        btnDraw.setOnClickListener {
            dialog.dismiss()
            onOpen.invoke()
        }

        ivClose.setOnClickListener {
            dialog.dismiss()
            onClose.invoke()
        }

        // While chances remain, the start button keeps the dialog open and passes it to ok; at 0
        // or below it only dismisses, with no callback.
        flStart.setClickDelay(2000) {
            if (countString > 0) {
                ok.invoke(dialog)
            } else {
                dialog.dismiss()
            }
        }

        dialog.setOnDismissListener {
        }

        tvGetGold.text = "${data.receivePoint}金币"

        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * 恭喜获得金币
     */
    fun showGetGoldDialog(
        activity: AdBaseActivity<*, *>,
        data: ReceiveGoldData,
        ok: (Dialog) -> Unit,
        onClose: () -> Unit,
    ) : AppDialog{
        // A coin reward with optional doubling, a balance line, the distance to the withdraw
        // threshold, a feed ad and a three-second lock on the normal button.
        val dialog = AppDialog(activity)
        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(R.layout.dialog_getgold, null)
        // On this path onClose runs at once, and the returned dialog is never given content or
        // shown.
        if ( AppLogUtils.isChannel() ) {
            onClose.invoke()
            return dialog
        }
        val btnStartDouble = view.findViewById<FrameLayout>(R.id.fl_start_double)
        val btnNormal = view.findViewById<ConstraintLayout>(R.id.cl_normal_button)
        val tvHappy = view.findViewById<TextView>(R.id.tv_happy)
        val ivClose = view.findViewById<ImageView>(R.id.iv_close)
        val tvGetGold = view.findViewById<TextView>(R.id.tv_get_gold)
        val tvWithdrawMoney = view.findViewById<TextView>(R.id.tv_withdraw_money)
        val tvHaicha = view.findViewById<TextView>(R.id.tv_haicha)
        val tvUnit = view.findViewById<TextView>(R.id.tv_unit)
        val tvWithdrawDes = view.findViewById<TextView>(R.id.tv_withdraw_des)
        val tvGoldBalance = view.findViewById<TextView>(R.id.tv_gold_balance)
        val tvCountdownNum = view.findViewById<TextView>(R.id.tv_countdownNum)
        val ivCenter = view.findViewById<ImageView>(R.id.iv_center)

        // accountType 1 or 8 hides the double button here; the accessDoublePoint block further
        // down sets the final visibility of both buttons and can override this.
        if ( data.accountType == 1 || data.accountType == 8 ) {
            btnStartDouble.visibility = View.GONE
        }

        tvGoldBalance.text = "金币余额${data.point}≈${data.money}元"

        // The normal button starts disabled, and the countdown below enables it when it reaches 0.
        btnNormal.isEnabled = false

        val adContainer = view.findViewById<ViewGroup>(R.id.fl_ad_content)
        activity.startFeedAd( adContainer)

        val currentPoint = data.point
        // haiqia is c.f() minus the user's current points; below it is divided by 10000 and kept
        // to at most two decimals.
        val haiqia = com.bytedance.apm.common.utility.c.f() - currentPoint

        // For example, c.f() 15000 and point 2655 give 12345, and 1.2345 formats as "1.23"; a gap
        // of 12367 gives "1.24" with HALF_UP. Locale.US forces a dot as the separator so that
        // toFloat below can parse the text under any device locale.
        val haichaText = if (haiqia > 0) {
            // 保留两位小数，四舍五入
            DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US)).apply {
                roundingMode = RoundingMode.HALF_UP
            }.format(haiqia.toDouble() / 10000f).toString()
        } else {
            "0"
        }

        // A gap of 0 or less counts as reachable, and so does one that rounds to 0 (40 becomes
        // 0.004 and then "0"). In that case the can-withdraw text with c.f() is shown, the amount,
        // unit and description are hidden, and tapping that text dismisses without calling
        // onClose.
        val haichaValue = haichaText.toFloat()
        if (haichaValue <= 0) {
            tvHaicha.text = Html.fromHtml(
                activity.getString(R.string.get_gold_text_can_withdraw,
                    com.bytedance.apm.common.utility.c.f().toString())
            )

            tvHaicha.setOnClickListener {
                dialog.dismiss()
            }
            tvWithdrawMoney.visibility = View.GONE
            tvUnit.visibility = View.GONE
            tvWithdrawDes.visibility = View.GONE
        } else {
            // "#.##" drops trailing zeros, so a gap of 12000 shows as 1.2.
            tvWithdrawMoney.text = haichaValue.toString()
        }

        // The close icon and the normal button both dismiss and then call onClose; the double
        // button dismisses before calling ok, so ok receives a dialog that is already dismissed.
        ivClose.setOnClickListener {
            dialog.dismiss()
            onClose.invoke()
        }

        btnNormal.setOnClickListener {
            dialog.dismiss()
            onClose.invoke()
        }

        btnStartDouble.setOnClickListener {
            dialog.dismiss()
            ok.invoke(dialog)
        }


        dialog.setOnDismissListener {
        }

        //开启倒计时
        var timeCount = 4
        // timeCount starts at 4 and the task first runs at once, so the ticks show 3, 2 and 1 and
        // reach 0 about 3 seconds in. The task runs on the Timer thread, and each tick copies
        // timeCount into count so that the block posted with runOnUiThread uses that tick's value.
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                timeCount -= 1
                val count = timeCount
                activity.runOnUiThread {
                    // At 0 the normal button gets its label and is enabled, the close icon
                    // appears, and both the task and the Timer are cancelled so that no more ticks
                    // run.
                    if (count == 0) {
                        tvHappy.text = "开心收下"
                        btnNormal.isEnabled = true
                        ivClose.visibility = View.VISIBLE
                        cancel()
                        timer.cancel()
                    }
                    // The number is hidden at 0, so the "0" set on the next line is never seen.
                    tvCountdownNum.visibility =
                        if (count <= 0) View.GONE else View.VISIBLE
                    tvCountdownNum.text = (count).toString()
                }
            }
        }, 0, 1000)

        tvGetGold.text = "恭喜获得${data.receivePoint}个金币"


        // The final button layout: when doubling is allowed, the normal button is hidden and the
        // pulsing double button is shown unless accountType is 8; otherwise only the normal button
        // shows.
        if (data.accessDoublePoint == 1) {

            if (data.accountType == 8) {
                btnStartDouble.visibility = View.GONE
            } else {

                AnimationUtil.startScalePulse(btnStartDouble)
                btnStartDouble.visibility = View.VISIBLE
            }
            btnNormal.visibility = View.GONE
        } else {
            btnStartDouble.visibility = View.GONE
            btnNormal.visibility = View.VISIBLE
        }

        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    /**
     * 视频，红包奖励页面
     */
    fun showVideoCirclePackageDialog(
        activity: FragmentActivity,
        onAction: (Dialog, Int) -> Unit,
    ) {
        // A full-width offer that reports each exit to onAction by code: 0 from the close icon, 1
        // from tv_receive_gold, 2 from iv_receive_video. Each exit dismisses before calling back.
        val dialog = AppDialog(activity)
        AppLogUtils.assertChannel()
        val inflater = LayoutInflater.from(activity)

        val view = inflater.inflate(R.layout.dialog_video_circle_package, null)
        val tvReceiveGold = view.findViewById<View>(R.id.tv_receive_gold)
        val ivReceiveVideo = view.findViewById<View>(R.id.iv_receive_video)
        val ivClose = view.findViewById<ImageView>(R.id.iv_close)
        AnimationUtil.startScalePulse(ivReceiveVideo)
        // 5秒后显示关闭按钮
        ivClose.postDelayed({
            ivClose.visibility = View.VISIBLE
        }, 5000)


        ivClose.setClickDelay(2000) {
            dialog.dismiss()
            onAction.invoke(dialog, 0)
        }


        tvReceiveGold.setClickDelay(2000) {
            dialog.dismiss()
            onAction.invoke(dialog, 1)
        }

        ivReceiveVideo.setClickDelay(2000) {
            dialog.dismiss()
            onAction.invoke(dialog, 2)
        }

        dialog.setContentView(view)
        // The width is the full screen width and the window background is made transparent, so
        // only the layout's own shapes show.
        dialog.setOnShowListener {
            dialog.window?.let {
                val params = dialog.window?.attributes
                val width = dialog.context.resources.displayMetrics.widthPixels
                params?.width = width
                dialog.window?.attributes = params
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * 提现提醒
     */
    fun showWithdrawNoticeDialog(
        activity: Activity,
        code: Int,
        ok: (View) -> Unit,
    ) : AppDialog{
        // Builds the dialog but does not show it; the caller must call show() on the returned
        // AppDialog.
        val dialog = AppDialog(activity)
        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(R.layout.dialog_withdraw_notice, null)
        val pbWithdraw = view.findViewById<ProgressBar>(R.id.pb_withdraw)
        val tvWithdrawCount = view.findViewById<TextView>(R.id.tv_withdraw_count)
        val tv_not_allow = view.findViewById<TextView>(R.id.tv_not_allow)
        // code drives both the progress bar and the "code/3" label, so 2 gives "2/3"; how far the
        // bar fills depends on the max set in the layout.
        pbWithdraw.progress = code
        tvWithdrawCount.text = "%s/3".format(code)
        val tvAllow = view.findViewById<View>(R.id.tv_allow)
        // The confirm action receives the root view, not the dialog, and does not dismiss; only
        // tv_not_allow closes the dialog.
        tvAllow.setClickDelay(2000) {
            ok.invoke(view)
        }
        tv_not_allow.setOnClickListener {
            dialog.dismiss()
        }
        dialog.setContentView(view)
        dialog.setOnShowListener {
            dialog.window?.let {
                val params = dialog.window?.attributes
                val width = dialog.context.resources.displayMetrics.widthPixels
                // This prompt is wider than the others: 80% of the screen width, or 864 px on a
                // 1080 px screen.
                params?.width = (width * 0.80f).toInt()
                dialog.window?.attributes = params
            }
        }
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        return dialog
    }
    /**
     * 开始玩耍 dialog
     */
    fun showStartPlayDialog(onOpen: () -> Unit, activity: Activity) : AppDialog {
        // On this path onOpen runs at once, and the returned dialog is never shown.
        val dialog = AppDialog(activity)
        if ( AppLogUtils.isChannel() ) {
            onOpen.invoke()
            return dialog
        }
        val inflater = LayoutInflater.from(activity)

        val view = inflater.inflate(R.layout.dialog_start_play, null)
        val ivOpen = view.findViewById<View>(R.id.iv_open)
        val tvPackageApp = view.findViewById<TextView>(R.id.tv_package_app)
        val ivClose = view.findViewById<ImageView>(R.id.iv_close)

        // The app name from the com.qq.e resources is inserted into the dialog_start_play_app
        // format string.
        tvPackageApp.text = String.format(
            activity.getString(R.string.dialog_start_play_app),
            activity.getString(com.qq.e.R.string.app_name)
        )
        ivClose.visibility = View.VISIBLE
        AnimationUtil.startScalePulse(ivOpen)

        // Open and close both only dismiss. onOpen runs from the dismiss listener, so either
        // button, or any other dismiss of the returned dialog, triggers it.
        ivOpen.setClickDelay(2000) {
            dialog.dismiss()
        }

        dialog.setOnDismissListener {
            onOpen.invoke()
        }

        ivClose.setClickDelay(2000) {
            dialog.dismiss()
        }

        dialog.setContentView(view)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    /**
     * 新人礼包翻倍dialog
     */
    fun showDoubleNewUserPackageDialog(activity: Activity, onOpen: () -> Unit, onSkip: () -> Unit): AppDialog {
        // Here the layout is inflated before the channel check, which runs onSkip and returns an
        // unshown dialog. The title reuses the dialog_start_play_app format with the app name.
        val dialog = AppDialog(activity)
        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(R.layout.dialog_double_new_user_package, null)
        if ( AppLogUtils.isChannel() ) {
            onSkip.invoke()
            return dialog
        }

        view.findViewById<View>(R.id.iv_package)
        var ivOpen = view.findViewById<View>(R.id.iv_open)
        var ivClose = view.findViewById<View>(R.id.iv_close)

        AnimationUtil.startScalePulse(ivOpen)
        var tvNewDouPackage = view.findViewById<TextView>(R.id.tv_double_title)
        tvNewDouPackage.text = String.format(
            activity.getString(R.string.dialog_start_play_app),
            activity.getString(com.qq.e.R.string.app_name)
        )

        // Close runs onSkip before dismissing. Open only calls onOpen and leaves the dialog
        // showing, so the caller must close it through the returned AppDialog.
        ivClose.setOnClickListener {
            onSkip.invoke()
            dialog.dismiss()
        }

        ivOpen.setClickDelay(2000) {
            onOpen.invoke()
        }

        dialog.setContentView(view)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    /**
     * 新人礼包dialog
     */
    fun showNewUserPackageDialog(activity: Activity, onOpen: () -> Unit, onSkip: () -> Unit): AppDialog {
        // The same flow as showDoubleNewUserPackageDialog, but with no title text, and the close
        // icon becomes visible after 3 seconds.
        val dialog = AppDialog(activity)
        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(R.layout.dialog_new_user_package, null)
        if ( AppLogUtils.isChannel() ) {
            onSkip.invoke()
            return dialog
        }

        view.findViewById<View>(R.id.iv_package)
        var ivOpen = view.findViewById<View>(R.id.iv_open)
        var ivClose = view.findViewById<View>(R.id.iv_close)

        AnimationUtil.startScalePulse(ivOpen)

        ivClose.postDelayed({
            ivClose.visibility = View.VISIBLE
        }, 3000)

        ivClose.setOnClickListener {
            onSkip.invoke()
            dialog.dismiss()
        }

        ivOpen.setClickDelay(2000) {
            onOpen.invoke()
        }

        dialog.setContentView(view)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    /**
     * 签到成功
     */
    @SuppressLint("SetTextI18n")
    fun showSignSuccessDialog(activity: Activity, day: Int, point: Int, onOK: (Dialog) -> Unit, onClose: () -> Unit) {

        // A sign-in result with a rotating light, a pulsing top button, a feed ad and the current
        // balance taken from LoginHelper.
        val dialog = Dialog(activity, R.style.ADDialogStyle)

        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(R.layout.dialog_sign_success, null)
        var tvSignDes = view.findViewById<TextView>(R.id.tv_sign_des)
        var tvSignNotice = view.findViewById<TextView>(R.id.tv_sign_notice)
        var tvSignTip = view.findViewById<TextView>(R.id.tv_sign_tip)
        var flTopButton = view.findViewById<FrameLayout>(R.id.fl_top_button)
        var flBottomButton = view.findViewById<FrameLayout>(R.id.fl_bottom_button)
        var tvMoney = view.findViewById<TextView>(R.id.tv_money)
        var ivClose = view.findViewById<ImageView>(R.id.iv_close)

        var adContainer = view.findViewById<FrameLayout>(R.id.fl_ad_content)

        AnimationUtil.startRotation(view.findViewById<View>(R.id.iv_light))
        view.postDelayed({
            ivClose.visibility = View.VISIBLE
        },3000)
        ivClose.setClickDelay(2000) {
            dialog.dismiss()
            onClose.invoke()
        }
        // The highlight colour is #FF5919 when the running package name matches the one given
        // here, and #FFED54 otherwise. It colours the day and point numbers: day 3 and point 200
        // give "已签到3天，获得200金币" with 3 and 200 coloured.
        val color = if ( activity.packageName == "com.cscm.union") "#FF5919" else "#FFED54"
        tvSignDes.text =
            Html.fromHtml("已签到<font color='${color}'>$day</font>天，" + "获得<font color='${color}'>$point</font>金币")
        tvSignNotice.text =
            Html.fromHtml("连续签到7天领<font color='${color}'>最高88元现金红包</font>")

        // 获取当前信息
        tvMoney.text = "${LoginHelper.getLoginInfo()?.point}≈${LoginHelper.getLoginInfo()?.money}元"

        // Both buttons dismiss and then pass the dismissed dialog to onOK; the close icon, visible
        // after 3 seconds, calls onClose instead. If getLoginInfo() returns null, the balance line
        // reads "null≈null元".
        flTopButton.setClickDelay(2000) {
            dialog.dismiss()
            onOK.invoke(dialog)
        }
        flBottomButton.setClickDelay(2000) {
            dialog.dismiss()
            onOK.invoke(dialog)
        }

        AnimationUtil.startScalePulse(flTopButton)
        tvSignTip.visibility = View.VISIBLE
        (activity as AdBaseActivity<*, *>).startFeedAd(adContainer)

        // As in showStormSuccessAppDialog, the cast above throws unless activity is an
        // AdBaseActivity. Dismissing clears the top button's pulse.
        dialog.setOnDismissListener {
            flTopButton.clearAnimation()
        }
        dialog.setContentView(view)
        dialog.setOnShowListener {
            dialog.window?.let {
                val params = dialog.window?.attributes
                val width = dialog.context.resources.displayMetrics.widthPixels
                params?.width = (width * 0.70f).toInt()
                dialog.window?.attributes = params
            }
        }
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        if (!activity.isFinishing) {
            dialog.show()
        }
    }

    /** showToastDialog called with the activity first; a null onDismiss does nothing. */
    @JvmName("showToastDialogFor")
    fun showToastDialog(activity: FragmentActivity, content: String, onDismiss: (() -> Unit)?): AppDialog =
        activity.showToastDialog(content) { onDismiss?.invoke() }

    /**
     * 提示dialog，延时自动关闭
     */
    fun FragmentActivity.showToastDialog(
        content: String,
        onDismiss: () -> Unit,
    ) : AppDialog{

        // On the JVM this extension and the wrapper above both take a FragmentActivity, a String
        // and a function, so the wrapper needs its own JvmName to avoid a signature clash.
        val dialog = AppDialog(this)
        val inflater = LayoutInflater.from(this)
        val view = inflater.inflate(R.layout.toast_simple, null)
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        dialog.setContentView(view)
        tvTitle.text = content
        // Match-parent width with a transparent window background, so only the toast layout itself
        // is visible.
        dialog.setOnShowListener {
            val params = dialog.window?.attributes
            params?.width = WindowManager.LayoutParams.MATCH_PARENT
            dialog.window?.attributes = params
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()

        dialog.setOnDismissListener {
            onDismiss.invoke()
        }

        // 延时关闭dialog
        lifecycleScope.launch {
            // The dialog closes itself after 2 seconds on the activity's lifecycleScope, which
            // runs on the main thread. If the activity is destroyed first, the coroutine is
            // cancelled, dismiss is not reached here and onDismiss does not run from it.
            delay(2000)
            dialog.dismiss()
        }

        return dialog
    }

    /**
     * 简单确认dialog
     */
    fun showSimpleDialog(
        activity: Activity,
        msg: String,
        onOK: (Dialog) -> Unit,
        onCancel: () -> Unit = {},
    ) {
        // Unlike showConfirmDialog, both buttons dismiss before calling back; msg fills the title,
        // and the button labels are fixed.
        val dialog = AppDialog(activity)
        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(R.layout.dialog_simple, null)
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        val tvNotAllow = view.findViewById<TextView>(R.id.tv_not_allow)
        val tvAllow = view.findViewById<TextView>(R.id.tv_allow)
        dialog.setContentView(view)
        tvTitle.text = msg
        tvNotAllow.text = "取消"
        tvAllow.text = "确定"
        tvNotAllow.setOnClickListener {
            dialog.dismiss()
            onCancel.invoke()
        }
        tvAllow.setOnClickListener {
            dialog.dismiss()
            onOK.invoke(dialog)
        }
        dialog.setOnShowListener {
            dialog.window?.let {
                val params = dialog.window?.attributes
                val width = dialog.context.resources.displayMetrics.widthPixels
                params?.width = (width * 0.70f).toInt()
                dialog.window?.attributes = params
            }
        }
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * 登录前协议确认弹窗
     */
    fun showLoginCheckAgreementDialog(
        onAgree: () -> Unit,
        activity: Activity
    ) {
        // An agreement prompt shown before login; it has two linked document titles, and only
        // Agree leads to onAgree.
        val dialog = Dialog(activity, R.style.NewADDialogStyle)
        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(R.layout.dialog_login_check_agreement, null)
        val tvContet = view.findViewById<TextView>(R.id.tvContent)
        val tvAgree = view.findViewById<View>(R.id.tvAgree)
        val tvDisAgree = view.findViewById<View>(R.id.tvDisAgree)

        // The IntRef holds the parsed #FF4C4C and is passed to both spans.
        val color = Ref.IntRef()
        color.element = "#FF4C4C".toColor()
        val content = "登录前请您先阅读并同意《服务协议》和《隐私条款》"
        var ssb = SpannableStringBuilder(content)
        // The spans cover character ranges of content: 11 to 17 (end exclusive) is 《服务协议》 and 18
        // to 24 is 《隐私条款》. Editing the sentence shifts these indices, so they must be recounted.
        ssb.setSpan(
            WebLinkSpan(activity, color),
            11,
            17,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        ssb.setSpan(
            ActivityClickSpan(activity, color),
            18,
            24,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // LinkMovementMethod routes taps on the TextView to the clickable spans in its text;
        // without it, the spans do not react to touches.
        tvContet.movementMethod = LinkMovementMethod.getInstance()
        tvContet.text = ssb

        // Agree dismisses and then calls onAgree; disagree only dismisses, with no callback.
        tvAgree.setClickDelay(2000) {
            dialog.dismiss()
            onAgree.invoke()
        }

        tvDisAgree.setClickDelay(2000) {
            dialog.dismiss()
        }

        dialog.setContentView(view)
        dialog.setOnShowListener {
            dialog.window?.let {
                val params = dialog.window?.attributes
                val width = dialog.context.resources.displayMetrics.widthPixels
                params?.width = (width * 0.70f).toInt()
                dialog.window?.attributes = params
            }
        }
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        if (!activity.isFinishing) {
            dialog.show()
        }
    }

    /**
     * 神秘宝箱 连续签到奖励
     */
    fun showDailySignSuccessDialog(activity: AdBaseActivity<*, *>, data: ReceiveGoldData, onClose: () -> Unit) {
        // The same layout and flow as showStepDailyGetGoldDialog, but point, money and
        // receivePoint come from data; point 3000 and money "0.3" give "3000≈0.3元". It returns
        // nothing, so the caller has no handle to dismiss it.
        var dialog = AppDialog(activity)
        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(R.layout.dialog_storm_success_daily_sign, null)
        var button_layout = view.findViewById<View>(R.id.fl_button)
        var iv_close = view.findViewById<ImageView>(R.id.iv_close)
        var tv_gift_des = view.findViewById<TextView>(R.id.tv_gift_des)
        var tv_my_gold = view.findViewById<TextView>(R.id.tv_my_gold)

        tv_my_gold.text = "${data.point}≈${data.money}元"

        view.postDelayed({
            iv_close.visibility = View.VISIBLE
        }, 3000)
        val adContainer = view.findViewById<RunHalfViewGroup>(R.id.fl_ad_content)
        activity.startFeedAd(adContainer)

        button_layout.setOnClickListener {
            dialog.dismiss()
            onClose.invoke()
        }
        iv_close.setOnClickListener {
            dialog.dismiss()
            onClose.invoke()
        }
        tv_gift_des.text = "${data.receivePoint}"
        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
    }


    /**
     * 登录失败
     */
    fun showLoginFailDialog( context: Context,onRetry: () -> Unit) {
        // All three controls dismiss and call onRetry, so every exit retries; back and outside
        // taps are disabled. It takes a Context rather than an Activity and has no isFinishing
        // check.
        val dialog = AppDialog(context)
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.dialog_splash_login_fail, null)

       view.findViewById<TextView>(R.id.tv_visit_login).setClickDelay(2000) {
            dialog.dismiss()
            onRetry.invoke()
        }

       view.findViewById<TextView>(R.id.tv_not_now_login).setClickDelay(2000) {
            dialog.dismiss()
            onRetry.invoke()
        }

       view.findViewById<ImageView>(R.id.iv_close).setClickDelay(2000) {
            dialog.dismiss()
            onRetry.invoke()
        }
        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
    }
}
