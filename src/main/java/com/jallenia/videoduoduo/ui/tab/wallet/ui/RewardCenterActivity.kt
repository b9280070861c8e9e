/*
 * Drives the reward center screen: three floating red-envelope buttons, a seven-slot sign-in strip
 * and a BMI entry. Float and sign-in claims go through startRewardVideoAD. Its onReward block
 * calls a WalletViewModel request and then opens a gold result dialog built by DialogHelper.
 * Cool-downs and claim timestamps are kept in MMKV under per-button keys, and initView turns the
 * stored cool-downs into each button's label. loadData fills itemViews and starts the point
 * requests, and the taskCenterLiveData observer redraws the sign-in strip from each reply.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import com.cscc.obtainmoney.R
import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import com.jallenia.videoduoduo.bean.ReceiveGoldData
import com.jallenia.videoduoduo.databinding.ActivityRewardCenterBinding
import com.jallenia.videoduoduo.ui.earn.activity.RecordClickListener
import com.jallenia.videoduoduo.ui.earn.activity.RemoveRedDialogClickListener
import com.jallenia.videoduoduo.ui.earn.activity.WalletClickListener
import com.jallenia.videoduoduo.ui.other.activity.ObjectSwitchClickListener
import com.jallenia.videoduoduo.ui.tab.homepage.ShortVideoUiRunnable
import com.jallenia.videoduoduo.ui.tab.wallet.viewmodel.WalletViewModel
import com.jallenia.videoduoduo.util.ActionClickListener
import com.jallenia.videoduoduo.util.AnimationUtil
import com.jallenia.videoduoduo.util.AppLogUtils
import com.jallenia.videoduoduo.util.ClickHelper
import com.jallenia.videoduoduo.util.ConfirmClickListener
import com.jallenia.videoduoduo.util.CoolDownUtil
import com.jallenia.videoduoduo.util.CountdownActivityTask
import com.jallenia.videoduoduo.util.DateUtil2
import com.jallenia.videoduoduo.util.DialogHelper
import com.jallenia.videoduoduo.util.LogHelper
import com.jallenia.videoduoduo.util.MMKVUtil
import com.jallenia.videoduoduo.util.PointDiscountUtil
import com.jallenia.videoduoduo.util.PointInfoHolder
import com.jallenia.videoduoduo.util.TaskCenterHolder
import com.jallenia.videoduoduo.util.TimerCancelListener
import com.didichuxing.doraemonkit.util.ToastUtils
import com.ralterix.android.tools.bmi.BMILibActivity
import signtask.SignTaskEvent
import dialog.AppDialog as CommonDialog
import app.events.DoubleSignEvent
import app.events.FloatVideoRewardEvent
import app.events.SignEvent
import app.events.SignSuccessEvent
import toast.ToastUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Timer
import kotlin.jvm.internal.Ref
import com.gyf.immersionbar.ImmersionBar

class RewardCenterActivity : AdBaseActivity<WalletViewModel, ActivityRewardCenterBinding>() {
    /**
     * Helpers here receive the activity explicitly and reach its dataBinding, viewModel and
     * signDialog through that parameter.
     */
    companion object {

        const val DEFAULT_POSITION = 0

        @JvmStatic
        fun handleFloatClick(
            activity: RewardCenterActivity,
            view: TextView,
        ) {
            // The claim label is the only text that allows a claim. A view still showing a
            // countdown or the watch-video text only gets a toast.
            if (view.text != "点击领取") {
                ToastUtils.showShort( "未达到领取时长~")
                return
            }

            // The point amount is drawn only after the reward video grants its reward.
            // Math.random()*500+1500 truncates to 1500..1999 (for example, 0.3 gives 1650) before
            // the discount step is applied.
            activity.startRewardVideoAD(onReward = {
                    val pointNum = PointDiscountUtil.applyPointDiscount((Math.random() * 500 + 1500).toInt(), 6)

                    // 达到领取上限：记录时间并隐藏浮动红包
                    val onReceiveLimit = {
                        MMKVUtil.put(
                            "float_package_reached_max_time",
                            System.currentTimeMillis()
                        )
                        activity.dataBinding.tvFloatA.visibility = View.GONE
                        activity.dataBinding.tvFloatB.visibility = View.GONE
                        activity.dataBinding.tvFloatC.visibility = View.GONE
                    }

                    // 发起领取浮动红包请求
                    activity.viewModel.receiveFloatPackagePoint(pointNum, onReceiveLimit) {
                        // 领取成功，确定是哪个视图被点击
                        when (view) {
                            // Success writes a claim timestamp and a 600-second cool-down under
                            // the keys of whichever view was tapped. A view that matches none of
                            // the three records nothing.
                            activity.dataBinding.tvFloatA -> {
                                MMKVUtil.put(
                                    "float_package_last_receive_time_a",
                                    System.currentTimeMillis()
                                )
                                MMKVUtil.put("float_package_cool_down_time_a", 600L)
                            }

                            activity.dataBinding.tvFloatB -> {
                                MMKVUtil.put(
                                    "float_package_last_receive_time_b",
                                    System.currentTimeMillis()
                                )
                                MMKVUtil.put("float_package_cool_down_time_b", 600L)
                            }

                            activity.dataBinding.tvFloatC -> {
                                MMKVUtil.put(
                                    "FLOAT_PACKAGE_LAST_RECEIVE_TIME_c",
                                    System.currentTimeMillis()
                                )
                                MMKVUtil.put("float_package_cool_down_time_c", 600L)
                            }
                        }
                        // 更新状态文本
                        view.text = "看视频" + DateUtil2.TimeUtils.formatDuration(600L)

                        // The result dialog receives the pointInfo from the reply and offers a
                        // doubling video.
                        showGetGoldDialog(activity, it.pointInfo)

                        // 如果不必继续，调用onReceiveLimit回调
                        if (!it.nextReceive) {
                            // When the reply sets nextReceive to false, the same handler passed to
                            // receiveFloatPackagePoint runs here. It records the time and hides
                            // all three buttons.
                            onReceiveLimit()
                        }
                    }
                }
            )
        }

        /**
         * Each accepted doubling round waits for the video reward before it dismisses the dialog.
         * It then calls doublePoint with the shown data's doublePointSecret and reopens this
         * dialog with the returned data, so the chain repeats until the user declines. The decline
         * callback is empty.
         */
        fun showGetGoldDialog(activity: RewardCenterActivity, receiveData: ReceiveGoldData) {
            DialogHelper.showGetGoldDialog(activity, receiveData, { dialog ->
                // 看视频后领取双倍金币，并再次展示结果弹窗
                activity.startRewardVideoAD(onReward = {
                        dialog.dismiss()
                        activity.viewModel.doublePoint(receiveData.doublePointSecret) {
                            showGetGoldDialog(activity, it)
                        }
                    }
                )
            }, {})
        }

        /**
         * The optional mDialog is dismissed only once the video rewards, so the sign dialog stays
         * open while the ad plays.
         */
        @JvmStatic
        fun receiveDoubleSignPoint(activity: RewardCenterActivity, call: (() -> Unit)?, mDialog: Dialog? = null) {
            activity.startRewardVideoAD(onReward = {
                mDialog?.dismiss()
                activity.viewModel.receiveDoubleSignPoint({
                    // The first callback stores the sign-in time, so checkSignIn treats today as
                    // done, and then continues the caller's flow.
                    ToastUtil.show( "已签到")
                    // 更新签到状态
                    MMKVUtil.put("last_sign_in_time", System.currentTimeMillis())
                    call?.invoke()
                }, {
                    // 领取成功，更新签到状态
                    MMKVUtil.put("last_sign_in_time", System.currentTimeMillis())
                    // DoubleSignEvent is posted before the dialog swap, and doubleSignSuccessEvent
                    // below handles it on the main thread.
                    EventBus.getDefault().post(DoubleSignEvent())

                    // Only one gold dialog is kept in signDialog. An open one is dismissed before
                    // the new dialog replaces the reference.
                    activity.signDialog?.let {
                        if (it.isShowing) {
                            it.dismiss()
                        }
                    }
                    activity.signDialog = DialogHelper.showGetGoldDialog(activity,
                        it,
                        {
                            // 关闭弹窗并播放激励视频
                            it.dismiss()
                            // Accepting here plays a further video and continues with call only
                            // after its reward.
                            activity.startRewardVideoAD(onReward = {
                                call?.invoke()
                            }
                            )
                        }, {
                            // Declining continues with call directly.
                            call?.invoke()
                        }
                    )
                })
            }
            )
        }
    }

    /**
     * Main-looper handler whose message handling lives in RewardCenterHandlerCallback, which is
     * given this activity.
     */
    private val handler = Handler(Looper.getMainLooper(), RewardCenterHandlerCallback(this))

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun doubleSignSuccessEvent(event: DoubleSignEvent) {
        // Removing any pending message 1 before posting a new one collapses bursts of events. For
        // example, three events 50 ms apart yield a single message 200 ms after the last one.
        handler.removeMessages(1)

        handler.sendEmptyMessageDelayed(1, 200)
    }

    override fun getLayoutId(): Int = R.layout.activity_reward_center

    override fun initView() {
        // 沉浸式状态栏
        ImmersionBar.with(this).apply {
            statusBarDarkFont(true)
            titleBar(dataBinding.titleBar.root)
            init()
        }

        // 设置标题
        findViewById<TextView>(R.id.tv_title).text = "福利中心"
        findViewById<TextView>(R.id.tv_right).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(RecordClickListener(2, this))

        // When nothing is stored, cool-downs fall back to CoolDownUtil values for A and B and to a
        // fixed 600 seconds for C. The cast expects MMKVUtil to return a Long for these keys.
        val coolDownTimeA: Long =
            MMKVUtil.get("float_package_cool_down_time_a", CoolDownUtil.coolDownTimeA) as Long

        val coolDownTimeB: Long =
            MMKVUtil.get("float_package_cool_down_time_b", CoolDownUtil.coolDownTimeB) as Long
        val coolDownTimeC: Long =
            MMKVUtil.get("float_package_cool_down_time_c", 600L) as Long

        // A positive cool-down shows as a formatted duration, while zero or less shows the claim
        // label. For example, a stored 0 makes the button claimable at once.
        dataBinding.tvFloatA.text =
            if (coolDownTimeA > 0) DateUtil2.TimeUtils.formatDuration(coolDownTimeA) else "点击领取"
        dataBinding.tvFloatB.text =
            if (coolDownTimeB > 0) DateUtil2.TimeUtils.formatDuration(coolDownTimeB) else "点击领取"
        dataBinding.tvFloatC.text =
            if (coolDownTimeC > 0) DateUtil2.TimeUtils.formatDuration(coolDownTimeC) else "点击领取"

        // The icon is added only to claimable buttons, judged by comparing the label text that was
        // just set.
        if (dataBinding.tvFloatA.text.toString() == "点击领取") {
            dataBinding.tvFloatA.setCompoundDrawablesWithIntrinsicBounds(
                ResourcesCompat.getDrawable(resources, R.mipmap.icon_double_sign, null),
                null,
                null,
                null
            )
        }

        if (dataBinding.tvFloatB.text.toString() == "点击领取") {
            dataBinding.tvFloatB.setCompoundDrawablesWithIntrinsicBounds(
                ResourcesCompat.getDrawable(resources, R.mipmap.icon_double_sign, null),
                null,
                null,
                null
            )
        }

        if (dataBinding.tvFloatC.text.toString() == "点击领取") {
            dataBinding.tvFloatC.setCompoundDrawablesWithIntrinsicBounds(
                ResourcesCompat.getDrawable(resources, R.mipmap.icon_double_sign, null),
                null,
                null,
                null
            )
        }

        // 设置浮动红包点击事件
        ClickHelper.setClickDelay(dataBinding.tvFloatA, 2000, onClick = {
            handleFloatClick(this@RewardCenterActivity, dataBinding.tvFloatA)
        })
        // Each float button is registered through ClickHelper.setClickDelay with 2000 ms. It
        // passes its own view to handleFloatClick, which is how the success branch tells A, B and
        // C apart.
        ClickHelper.setClickDelay(dataBinding.tvFloatB, 2000, onClick = {
            handleFloatClick(this@RewardCenterActivity, dataBinding.tvFloatB)
        })
        ClickHelper.setClickDelay(dataBinding.tvFloatC, 2000, onClick = {
            handleFloatClick(this@RewardCenterActivity, dataBinding.tvFloatC)
        })

        ClickHelper.setClickDelay(dataBinding.butWatchBmi, 2000, onClick = {
            BMILibActivity.startActivity(this, R.layout.activity_watch_bmi)
        })
        // Attaches a WalletClickListener to each entry currently in itemViews. Entries are added
        // in loadData, and the taskCenterLiveData observer later replaces these listeners with
        // ObjectSwitchClickListener.
        itemViews.forEachIndexed { index, view ->
            view.setOnClickListener(WalletClickListener(this, index))
        }

    }

    /**
     * Holds the seven sign-in item roots in order, so index 0..6 lines up with the day slots that
     * SignItemRenderer draws and the listeners receive.
     */
    private val itemViews = ArrayList<View>()

    override fun loadData() {
        // Cleared first so that a repeated loadData does not append the seven views a second time.
        itemViews.clear()
        dataBinding.signItem1.root.let { itemViews.add(it) }
        dataBinding.signItem2.root.let { itemViews.add(it) }
        dataBinding.signItem3.root.let { itemViews.add(it) }
        dataBinding.signItem4.root.let { itemViews.add(it) }
        dataBinding.signItem5.root.let { itemViews.add(it) }
        dataBinding.signItem6.root.let { itemViews.add(it) }
        dataBinding.signItem7.root.let { itemViews.add(it) }

        // 获取积分信息
        viewModel.getPointInfo()
        viewModel.getEarnPointInfo()
        viewModel.getNewUserWelfareInfo()
    }



    override fun initVar() {

    }

    override fun initDataObserver() {
        viewModel.taskCenterLiveData.observe(this, Observer {
            // The continuity day count is stored in PointInfoHolder for use outside this screen.
            PointInfoHolder.continuityDays = it.continuityDays
            // A non-positive cached balance triggers another getPointInfo. Otherwise the cached
            // balance is copied into TaskCenterHolder.
            if (PointInfoHolder.pointInfo.point <= 0) {
                viewModel.getPointInfo()
            } else {
                TaskCenterHolder.taskCenterData.point = PointInfoHolder.pointInfo.point
            }
            // A signed value of 0 posts SignTaskEvent.
            if (it.signed == 0) {
                EventBus.getDefault().post(SignTaskEvent())
            }
            var point = 0

            // 当天可以获取的积分数
            runCatching {
                // The day's reward is the task at continuityDays % 7, so 9 days gives index 2. A
                // null or too-short list throws inside runCatching and leaves point at 0.
                point = it.signTaskList!![it.continuityDays % 7].point
            }

            LogHelper.logError("签到数据-》》》" + it.continuityDays)
            LogHelper.logError("签到数据-》》》2" + it.doubleSigned)

            // The first day counts as 0 until the double sign is done. For example, continuityDays
            // 1 with doubleSigned 0 shows 0, while doubleSigned 1 shows 1.
            var showDays = if (it.continuityDays == 1 && it.doubleSigned == 0) {
                0
            } else {
                it.continuityDays
            }

            // The HTML string resource is filled with the day count and the discounted point
            // value, then parsed into styled text.
            dataBinding.tvSignInState.text = Html.fromHtml(
                getString(
                    R.string.wallet_text_sign_in_state_watch, // 视频获得的数目
                    "$showDays",
                    PointDiscountUtil.applyPointDiscount(point, 4).toString()
                )
            )

            // These listeners replace the ones set in initView each time new data arrives.
            itemViews.forEachIndexed { index, it ->
                it.setOnClickListener(ObjectSwitchClickListener(this, index))
            }
            // SignItemRenderer draws the seven items from the same reply, indexed like itemViews.
            SignItemRenderer.renderSignItems(itemViews, it)


        })


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveFloatVideoReward(event: FloatVideoRewardEvent) {

        // Only the first claimable button, checked in A, B, C order, is clicked. callOnClick goes
        // through the listener set in initView.
        if (dataBinding.tvFloatA.text == "点击领取") {
            dataBinding.tvFloatA.callOnClick()
        } else if (dataBinding.tvFloatB.text == "点击领取") {
            dataBinding.tvFloatB.callOnClick()
        } else if (dataBinding.tvFloatC.text == "点击领取") {
            dataBinding.tvFloatC.callOnClick()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignSuccessEvent(event: SignSuccessEvent) {

    }


    override fun useEventBus(): Boolean = true


    /**
     * The most recent gold dialog from receiveDoubleSignPoint, kept so the next one can dismiss
     * it.
     */
    private var signDialog: CommonDialog? = null


    /**
     * Acts only when doubleSignedLiveData is true and last_sign_in_time is not today. Both signIn
     * callbacks open the sign dialog. The first also posts SignSuccessEvent and stores the
     * double-point secret.
     */
    fun checkSignIn() {
        LogHelper.logError("是否签到" + viewModel.doubleSignedLiveData.value.toString())
        if (viewModel.doubleSignedLiveData.value == true) {
            // A freshly built SignEvent supplies isWall and startAgreement with whatever values
            // its constructor gives them.
            val signEvent = SignEvent()
            if (isFinishing && (dataBinding == null || viewModel == null)) {
                return
            }
            val lastSignInTime = MMKVUtil.get("last_sign_in_time", 0L) as Long
            if (DateUtil2.TimeUtils.isToday(lastSignInTime)) {
                // 已签到
            } else {
                viewModel.signIn({
                    EventBus.getDefault().post(SignSuccessEvent())
                    MMKVUtil.put("double_point_secret", it.doublePointSecret)
                    showSignDialog(
                        signEvent.isWall,
                        it,
                        signEvent.startAgreement
                    )
                }, {
                    showSignDialog(
                        signEvent.isWall,
                        it,
                        signEvent.startAgreement
                    )
                })
            }
        }
    }

    fun showSignDialog(
        isWall: Boolean,
        data: ReceiveGoldData,
        startAgreement: (() -> Unit)? = null,
    ) {
        // The wall path skips the dialog and goes straight to the doubling video.
        if (isWall) {
            receiveDoubleSignPoint(this, null)

        } else {
            val commonDialog = CommonDialog(this)
            val inflate = LayoutInflater.from(this).inflate(R.layout.dialog_sign, null)
            // On channel builds, startAgreement runs and the method returns before anything is
            // shown, so the feed ad and countdown never start.
            if (AppLogUtils.isChannel()) {
                startAgreement?.invoke()
                return
            }
            val flTopSign = inflate.findViewById<FrameLayout>(R.id.fl_top_sign)
            val flBottomSign = inflate.findViewById<FrameLayout>(R.id.fl_bottom_sign)
            val ivClose = inflate.findViewById<ImageView>(R.id.iv_close)
            val tvCoinBalance = inflate.findViewById<TextView>(R.id.tv_gold_balance)
            val tvCountdownNum = inflate.findViewById<TextView>(R.id.tv_countdownNum)

            tvCoinBalance.text =
                "金币余额" + data.point + "≈" + data.money + "元"

            val adFrame = inflate.findViewById<FrameLayout>(R.id.ad_view)
            startFeedAd(adFrame)
            AnimationUtil.startScalePulse(flTopSign)

            // The count starts at 4 and is copied into an IntRef. CountdownActivityTask receives
            // that IntRef along with the countdown text, close button and timer.
            var countdownSeconds = 4 // 倒计时总秒数
            // 关闭按钮延迟4秒处理
            ivClose.postDelayed(ShortVideoUiRunnable(1, ivClose), 4000)
            val listener1 = RemoveRedDialogClickListener({ startAgreement?.invoke() }, commonDialog, 1)
            ivClose.setOnClickListener(listener1)
            // The top button passes the dialog to receiveDoubleSignPoint with no continuation. The
            // bottom one passes startAgreement as the continuation.
            flTopSign.setOnClickListener(ConfirmClickListener({ it: CommonDialog ->
                receiveDoubleSignPoint(this, null, it)
            }, commonDialog, 0))
            flBottomSign.setOnClickListener(ActionClickListener(0, commonDialog, { it: CommonDialog ->
                receiveDoubleSignPoint(this, { startAgreement?.invoke() }, it)
            }))
            val countdownTimer = Timer()
            val countdownTask = CountdownActivityTask(this,
                Ref.IntRef().apply {
                    element = countdownSeconds
                },
                tvCountdownNum,
                ivClose,
                countdownTimer)
            // The task runs immediately and then every 1000 ms on the Timer's own background
            // thread, not on the main thread.
            countdownTimer.schedule(countdownTask, 0, 1000)
            // The dismiss listener receives the task and timer, which ties the countdown to the
            // dialog's lifetime.
            commonDialog.setOnDismissListener(TimerCancelListener(countdownTask, countdownTimer))
            commonDialog.setContentView(inflate)
            // Outside touches and the back key are disabled, so the dialog closes only through its
            // own views.
            commonDialog.setCanceledOnTouchOutside(false)
            commonDialog.setCancelable(false)

            commonDialog.show()
        }
    }

}
