/*
 * Runs the withdrawal screen: it shows the point balance, up to six withdraw options, a scrolling
 * text line and one withdraw button. The button's label and enabled state depend on a usage-time
 * gate, a bind_wx flag in MMKV and the balance. View-model LiveData feeds refreshPointInfo,
 * bindWithdrawItems and updateButtonState. selectedIndex is the shared state that tapping an
 * option changes and that the button, the dialogs and the event handlers all read. EventBus login
 * events can open a notice dialog, and time events drive the countdown label. The notice dialog
 * counts up to three rewarded videos in MMKV before postWithdraw opens CertificationDialog.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cscc.obtainmoney.R
import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import com.jallenia.videoduoduo.bean.LoginInfoBean
import com.jallenia.videoduoduo.bean.ReceiveGoldData
import com.jallenia.videoduoduo.bean.TimeEvent
import com.jallenia.videoduoduo.bean.WithdrawItem
import com.jallenia.videoduoduo.config.AppConfig
import com.jallenia.videoduoduo.databinding.ActivityWithdrawBinding
import com.jallenia.videoduoduo.dialog.CertificationDialog
import com.jallenia.videoduoduo.ui.earn.activity.DrawRecordActivity
import com.jallenia.videoduoduo.ui.earn.activity.EarnClickListener
import com.jallenia.videoduoduo.ui.other.activity.MultiClickListener
import com.jallenia.videoduoduo.ui.tab.wallet.viewmodel.WithDrawViewModel
import com.jallenia.videoduoduo.util.AppUseTimer
import com.jallenia.videoduoduo.util.DialogHelper
import com.jallenia.videoduoduo.util.LogHelper
import com.jallenia.videoduoduo.util.MMKVUtil
import com.jallenia.videoduoduo.util.PhoneMaskUtil
import com.jallenia.videoduoduo.util.PointCacheManager
import com.jallenia.videoduoduo.util.PointInfoHolder
import com.jallenia.videoduoduo.util.setClickDelay
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import app.events.LoginSuccessEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import user.session.LoginHelper
import toast.ToastUtil
import java.util.Calendar
import java.util.Random

class WithdrawActivity : AdBaseActivity<WithDrawViewModel, ActivityWithdrawBinding>() {
    companion object {

        /**
         * 检查是否仍需累计使用时长才能提现，需要时开始倒计时
         */
        fun isWaitingForUsageTime(): Boolean {
            // An empty string means no stored login. Parsing a stored login also sets
            // LoginHelper.userId as a side effect.
            val loginJson = MMKVUtil.get("login_info", "") as String
            val loginInfoBean = if (loginJson.isEmpty()) {
                null
            } else {
                Gson().fromJson<LoginInfoBean>(loginJson, LoginHelper.LoginInfoToken().type).also {
                    LoginHelper.userId = it.id
                }
            }
            // Only users whose hasWithdraw is 0 are gated. Missing login info or any other
            // hasWithdraw value falls through to false.
            if (loginInfoBean != null && loginInfoBean.hasWithdraw == 0) {
                val appRequiredDuration = AppUseTimer.getAppRequiredDuration()
                val sessionDuration = System.currentTimeMillis() - AppUseTimer.appStartTime
                // Total use is the stored total_use_time plus the time since
                // AppUseTimer.appStartTime. For example, 600000 stored plus 120000 this session
                // gives 720000 ms, which is then compared with the required duration.
                val totalDuration = (MMKVUtil.get("total_use_time", 0L) as Long) + sessionDuration
                if (totalDuration < appRequiredDuration) {
                    // -100L marks that nothing is saved. A positive value is passed on unchanged,
                    // and zero or any other negative value returns false even though the duration
                    // is not yet met.
                    val savedStartTime = MMKVUtil.get("TIME_WITHDRAW_KEY", -100L) as Long
                    return when {
                        // 未保存剩余时间时，按累计使用时长计算剩余秒数
                        savedStartTime == -100L -> {
                            // Recomputes the same figures. With a requirement of 900000 ms and
                            // 720000 ms used, the remainder is 180000 ms, which is 180 seconds.
                            val appRequiredDuration2 = AppUseTimer.getAppRequiredDuration()
                            val sessionDuration2 = System.currentTimeMillis() - AppUseTimer.appStartTime
                            val totalDuration2 = (MMKVUtil.get("total_use_time", 0L) as Long) + sessionDuration2
                            // Integer division drops the fraction, so 180999 ms becomes 180 s.
                            val remainingSeconds = (appRequiredDuration2 - totalDuration2) / 1000
                            // Every call that takes this branch calls startTiming again, and
                            // updateButtonState and postWithdraw both call this check.
                            AppConfig.INSTANCE.startTiming(remainingSeconds)
                            true
                        }
                        savedStartTime > 0L -> {
                            AppConfig.INSTANCE.startTiming(savedStartTime)
                            true
                        }
                        else -> false
                    }
                }
            }
            return false
        }
    }

    /**
     * Index into both withDrawItems and rewardViews. It is separate from viewModel.selectedIndex,
     * which holds the withdraw method set in initView.
     */
    internal var selectedIndex = 0
    private var noticeDialog: Dialog? = null
    private var rewardDialog: Dialog? = null
    /**
     * Lets onResume show the interstitial only once per activity instance.
     */
    private var adShown = false
    /**
     * Holds the six option roots in the order added in initView. Position i displays
     * withdrawItems[i].
     */
    private val rewardViews = arrayListOf<View>()
    
    // 马灯滚动文字内容
    private var marqueeText: String = ""

    override fun getLayoutId(): Int = R.layout.activity_withdraw

    override fun initDataObserver() {
        // The emitted value is ignored. refreshPointInfo reads PointInfoHolder instead.
        viewModel.pointInfo.observe(this) {
            refreshPointInfo()
        }
        viewModel.withDrawItems.observe(this) { withdrawItems ->
            val receiveState = viewModel.receivePointState.value
            // Binds the options before selectedIndex is checked, so the highlight uses whatever
            // index is current.
            bindWithdrawItems(withdrawItems)
            if (withdrawItems.isEmpty()) {
                selectedIndex = 0
                // An empty list resets the selection and evaluates the button against a default
                // item built from fixed values.
                updateButtonState(WithdrawItem(30 * 100 * 1000, 0, "", ""))
                return@observe
            }
            // If the list shrank below selectedIndex, the index throws. The catch then resets the
            // selection to the first item.
            try {
                updateButtonState(withdrawItems[selectedIndex])
                return@observe
            } catch (e: Exception) {
                selectedIndex = 0
                updateButtonState(withdrawItems[0])
            }
        }
    }

    override fun initVar() {
        // Builds 21 entries (i from 0 to 20), each a masked phone number followed by an amount.
        // Entries are separated by twelve &nbsp; entities, with none after the last, because the
        // result is parsed with Html.fromHtml in initView.
        fun generateMarqueeText(): String {
            val stringBuffer = StringBuffer()
            for (i in 0..20) {
                // nextInt(5) yields 0 to 4, so only the first five list entries can be chosen.
                val random = Random().nextInt(5)
                val arrayList = arrayListOf("0.3元", "100元", "200元", "0.3元", "100元", "200元")
                stringBuffer.append("用户${PhoneMaskUtil.generateMaskedPhone()}成功提现" + arrayList[random])
                if (i != 20) {
                    stringBuffer.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;")
                }
            }
            return stringBuffer.toString()
        }

        marqueeText = generateMarqueeText()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccessEvent(loginSuccessEvent: LoginSuccessEvent) {
        refreshPointInfo()
        val withDrawItems = viewModel.withDrawItems.value ?: return

        val selectedItem = withDrawItems.getOrNull(selectedIndex) ?: return
        selectedItem.let(::updateButtonState)
        if (PointInfoHolder.pointInfo.point >= selectedItem.point) {
            val appRequiredDuration = AppUseTimer.getAppRequiredDuration()
            val sessionDuration = System.currentTimeMillis() - AppUseTimer.appStartTime
            val totalDuration = (MMKVUtil.get("total_use_time", 0L) as Long) + sessionDuration
            // Uses the same total-use formula as isWaitingForUsageTime but does not check
            // hasWithdraw.
            if (totalDuration >= appRequiredDuration) {
                showNoticeDialog()
            }
        }
    }

    override fun initView() {
        val immersionBarBuilder = ImmersionBar.with(this)
        immersionBarBuilder.run {
            titleBar(R.id.title_bar)
            statusBarDarkFont(true)
        }
        immersionBarBuilder.init()

        findViewById<TextView>(R.id.tv_title).text = "金币提现"
        findViewById<TextView>(R.id.tv_title).text = "提现"
        findViewById<View>(R.id.btn_draw_record)!!.apply {
            // The record screen opens through setClickDelay with a 2000 ms delay argument.
            setClickDelay(2000L) {
                startActivity(Intent(this@WithdrawActivity, DrawRecordActivity::class.java))
            }
        }
        // The order here fixes which layout shows which list position in bindWithdrawItems.
        rewardViews.add(dataBinding.layoutItem1.itemRoot)
        rewardViews.add(dataBinding.layoutItem2.itemRoot)
        rewardViews.add(dataBinding.layoutItem3.itemRoot)
        rewardViews.add(dataBinding.layoutItem4.itemRoot)
        rewardViews.add(dataBinding.layoutItem5.itemRoot)
        rewardViews.add(dataBinding.layoutItem6.itemRoot)

        //设置马灯滚动文字
        dataBinding.tvMarquee.text = Html.fromHtml(marqueeText)
        dataBinding.layoutItem1.itemRoot.callOnClick()
        findViewById<ImageView>(R.id.iv_back).run {
            setOnClickListener(WalletActionClickListener(3, this@WithdrawActivity))
        }
        dataBinding.btnWithdraw.run {
            setOnClickListener(EarnClickListener(3, this@WithdrawActivity))
        }
        // Rewarded video first, then the server claim, then the gold dialog. The reward entry is
        // hidden only when that dialog closes.
        dataBinding.lavReward.setOnClickListener {
            seeVideoRewardAd {
                viewModel.receiveWithdrawSeeVideoPoint { receiveData ->
                    showGetGoldDialog(receiveData) {
                        dataBinding.lavReward.visibility = View.GONE
                    }
                }
            }
        }
        dataBinding.btnAction.setOnClickListener(
            MultiClickListener(
                5,
                this)
        )
        // Stores the returned method in viewModel.selectedIndex. A failure shows the message as a
        // toast.
        CertificationDialog.requestWithdrawMethod { success, msg, method ->
            if (success) {
                viewModel.selectedIndex = method
            } else {
                ToastUtil.show(msg)
            }
        }
        // 查询失败时的回调，此处未设置
        val back: (() -> Unit)? = null
        CertificationDialog.requestWithdrawQueryResult { success, msg, withdrawLogBean ->
            LogHelper.logError("查询提现-》$withdrawLogBean")
            if (!success || withdrawLogBean == null) {
                // back is always null here, so a failed or empty query does nothing.
                back?.invoke()
            } else {
                // WITHDRAW_LAST_ID lets the success toast appear once per withdrawal record, even
                // if the same record is queried again.
                val lastWithdrawId =
                    MMKVUtil.get("WITHDRAW_LAST_ID", -1L) as Long
                if (withdrawLogBean.id != lastWithdrawId && withdrawLogBean.withdrawStatus == 1) {
                    MMKVUtil.put("WITHDRAW_LAST_ID", withdrawLogBean.id)
                    ToastUtil.show("提现成功，已打款至微信账户")
                } else if (withdrawLogBean.withdrawStatus == 2 && withdrawLogBean.retryStatus == 2) {
                    CertificationDialog(
                        this,
                        R.layout.dialog_certification_layout
                    ).apply {
                        uniqueCodeProvider = {
                            viewModel.withDrawItems.value?.getOrNull(selectedIndex)?.uniqueCode
                        }
                        moneyProvider = { withdrawLogBean.withdrawMoney }
                        withdrawLogProvider = { withdrawLogBean }
                        withdrawMethodProvider = { viewModel.selectedIndex }
                    }.show(supportFragmentManager, "certification")
                } else if (withdrawLogBean.withdrawStatus == 2 &&
                    withdrawLogBean.retryStatus == 3
                    || withdrawLogBean.withdrawStatus == 0
                ) {
                    ToastUtil.show("你的提现${withdrawLogBean.withdrawMoney}元正在受理中...")
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTimeEvent(timeEvent: TimeEvent) {
        val totalSeconds = timeEvent.totalSeconds
        if (totalSeconds > 0) {
            val total = totalSeconds / 60
            val minutes = (total % 60).toString()
            val second = (totalSeconds % 60).toString()
            var hour = (total / 60 % 24).toString()
            if (hour.length == 1) {
                hour = "0$hour"
            }
            val minutesD = if (minutes.length == 1) "0$minutes" else minutes
            val secondsD = if (second.length == 1) "0$second" else second
            val format = "$hour:$minutesD:${secondsD}后可提现"
            dataBinding.btnWithdraw.run {
                isEnabled = false
                text = format
            }
        } else {
            // When the countdown ends (zero or less), the button falls back to the selected item,
            // or to the default item if there is none.
            updateButtonState(
                viewModel.withDrawItems.value?.getOrNull(selectedIndex)
                    ?: WithdrawItem(30 * 100 * 1000, 0, "", "")
            )
        }
    }

    override fun useEventBus(): Boolean = true

    override fun loadData() {
        // Sets up the button without opening a dialog. The certification success callback also
        // calls loadData, so a completed withdrawal reloads everything.
        postWithdraw(isShowDialog = false)
        viewModel.getWithDrawItems()
        viewModel.getPointInfo()
        // An empty container check keeps the feed ad from loading twice when loadData runs again.
        if (dataBinding.adView.childCount == 0) {
            startFeedAd(dataBinding.adView)
        }
    }

    private fun refreshPointInfo() {
        val pointInfo = PointInfoHolder.pointInfo
        dataBinding.tvPoint.text = pointInfo.point.toString()
        dataBinding.tvMoney.run {
            text = "≈ ${pointInfo.money}元"
        }
    }

    internal fun updateButtonState(item: WithdrawItem) {
        // While the usage gate is active, the button keeps whatever the countdown or postWithdraw
        // set.
        if (isWaitingForUsageTime()) return
        val bindWin = MMKVUtil.get("bind_wx", 0) == 1
        dataBinding.btnWithdraw.run {
            // A bind_wx value other than 1 shows the login label and is checked before the
            // balance.
            if (!bindWin) {
                isEnabled = true
                text = "微信登录提现"
            } else if (item.point > PointInfoHolder.pointInfo.point) {
                isEnabled = false
                text = "余额不足"
            } else {
                isEnabled = true
                text = "立即提现"
            }
        }
    }

    internal fun bindWithdrawItems(withdrawItems: ArrayList<WithdrawItem>?) {
        // A null or empty list hides all six options.
        if (withdrawItems.isNullOrEmpty()) {
            rewardViews.forEach {
                it.visibility = View.GONE
            }
            return
        }
        val arrayList = arrayListOf<View>()
        for (i in 0 until rewardViews.size) {
            // Positions past the list end yield null. Those views are collected and hidden at the
            // end, and list items beyond six are never shown.
            var withdrawItem = try {
                withdrawItems[i]
            } catch (e: Exception) {
                null
            }
            val rewardView = rewardViews[i]
            if (withdrawItem == null) {
                arrayList += rewardView
            } else {
                rewardView.visibility = View.VISIBLE
                val cl = rewardView.findViewById<LinearLayout>(R.id.cl_root)
                val tvMoney = rewardView.findViewById<TextView>(R.id.tv_money)
                val tvGold = rewardView.findViewById<TextView>(R.id.tv_gold)
                val ivNewUser = rewardView.findViewById<ImageView>(R.id.iv_withdraw_new_user)
                tvMoney.text = withdrawItem.money + "元"
                tvGold.text = withdrawItem.point.toString() + "金币"
                
                // 读取登录信息，判断用户是否已提现过
                val loginJson = MMKVUtil.get("login_info", "") as String
                val loginInfoBean = if (loginJson.isEmpty()) {
                    null
                } else {
                    Gson().fromJson<LoginInfoBean>(loginJson, LoginHelper.LoginInfoToken().type).also {
                        LoginHelper.userId = it.id
                    }
                }
                
                // 如果用户已经提现过 (hasWithdraw == 1)，则隐藏新人提现项
                if (loginInfoBean != null && loginInfoBean.hasWithdraw == 1 && withdrawItem.money == "0.3") {
                    rewardView.visibility = View.GONE
                    // newUserTip is shared by all items, so the last "0.3" item processed decides
                    // whether it is visible.
                    dataBinding.newUserTip.visibility = View.GONE
                }else{
                    if (withdrawItem.money == "0.3") {
                        rewardView.visibility = View.VISIBLE
                        dataBinding.newUserTip.visibility = View.VISIBLE
                        ivNewUser.visibility = View.VISIBLE
                    } else {
                        ivNewUser.visibility = View.GONE
                    }
                    if (selectedIndex == i) {
                        cl.isSelected = true
                        tvMoney.setTextColor(Color.parseColor("#FF4C4C"))
                        tvGold.setTextColor(Color.parseColor("#FF4C4C"))
                    } else {
                        cl.isSelected = false
                        tvMoney.setTextColor(ContextCompat.getColor(this, R.color.color_333333))
                        tvGold.setTextColor(ContextCompat.getColor(this, R.color.color_666666))
                    }
                    // A tap rebinds the whole list so the highlight moves, then re-evaluates the
                    // button for the tapped item.
                    rewardView.setOnClickListener {
                        selectedIndex = i
                        bindWithdrawItems(withdrawItems)
                        withdrawItem?.let(::updateButtonState)
                    }
                }
            }
        }
        arrayList.forEach {
            it.visibility = View.GONE
        }
    }

    internal fun showNoticeDialog() {
        // WITHDRAW_DAY_COUNT counts rewarded videos watched toward unlocking withdrawal.
        val mmkv = MMKVUtil
        val intOrDefault = mmkv.get("WITHDRAW_DAY_COUNT", 0) as Int
        // Three or more views skip the dialog and go straight to the certification flow.
        if (intOrDefault >= 3) {
            noticeDialog?.dismiss()
            postWithdraw(true)
            return
        }
        // The dialog is created once and reused. Later calls only show it again.
        if (this.noticeDialog == null) {
            this.noticeDialog = DialogHelper.showWithdrawNoticeDialog(this, intOrDefault) {
                // Each completed video increments the count, stores today's date, updates the
                // dialog's progress, then re-enters this method. For example, a count of 2 becomes
                // 3, the re-entry hits the branch above, and the dialog is dismissed.
                seeVideoRewardAd {
                    val mmkv = MMKVUtil
                    val intOrDefault = mmkv.get("WITHDRAW_DAY_COUNT", 0) as Int
                    val newCount = intOrDefault.plus(1)
                    MMKVUtil.put("WITHDRAW_DAY_COUNT", newCount)
                    
                    // 获取今天的日期值
                    val calendar = Calendar.getInstance()
                    val todayCalendar = Calendar.getInstance()
                    // clear() zeroes the milliseconds, so the stored value is exactly local
                    // midnight.
                    todayCalendar.clear()
                    todayCalendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0)
                    val todayDate = todayCalendar.time.time
                    MMKVUtil.put("WITHDRAW_DAY", todayDate)
                    
                    LogHelper.logError("seeVideoRewardAD-----》调用一次 && $newCount")
                    it.findViewById<ProgressBar>(R.id.pb_withdraw)?.progress = newCount
                    it.findViewById<TextView>(R.id.tv_withdraw_count)?.text = String.format("%s/3", newCount)
                    showNoticeDialog()
                }
            }
        }
        if (this.noticeDialog?.isShowing != true) {
            this.noticeDialog?.show()
        }
    }

    internal fun seeVideoRewardAd(success: () -> Unit) {
        // success runs only from the onReward callback, not when the ad is merely shown or closed.
        startRewardVideoAD(onReward = {
            success()
        })
    }

    private fun showGetGoldDialog(receiveData: ReceiveGoldData, onClose: () -> Unit = {}) {
        // Dismisses any earlier gold dialog so that only one is on screen.
        val dialog = rewardDialog
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }
        rewardDialog = DialogHelper.showGetGoldDialog(this, receiveData, { goldDialog ->
            // 看完激励视频后领取双倍金币
            seeVideoRewardAd {
                goldDialog.dismiss()
                onClose()
                viewModel.doublePoint(receiveData.doublePointSecret) {
                    showGetGoldDialog(it)
                }
            }
        }, onClose)
    }

    internal fun postWithdraw(isShowDialog: Boolean) {
        // While the usage gate is active, the button is disabled, and a toast is shown only for
        // user-triggered calls.
        if (isWaitingForUsageTime()) {
            dataBinding.btnWithdraw.isEnabled = false
            if (isShowDialog) ToastUtil.show("需使用本应用时长需累计15分钟方可提现")
        } else {
            dataBinding.btnWithdraw.isEnabled = true
            // Sets the label directly without checking the balance or the bind_wx flag.
            // updateButtonState may replace it later.
            dataBinding.btnWithdraw.text = "立即提现"
            if (isShowDialog) {
                CertificationDialog(this, R.layout.dialog_certification_layout).apply {
                    // The providers are lambdas, so they read the selection at the moment the
                    // dialog asks for it rather than when it was created.
                    uniqueCodeProvider = {
                        viewModel.withDrawItems.value?.getOrNull(selectedIndex)?.uniqueCode
                    }
                    moneyProvider = { viewModel.withDrawItems.value?.getOrNull(selectedIndex)?.money }
                    onSuccessCallback = { loadData() }
                    withdrawMethodProvider = {
                        viewModel.selectedIndex
                    }
                }.show(supportFragmentManager, "certification")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The interstitial and the last-ad timestamp happen once per activity instance.
        if (!adShown) {
            adShown = true
            adStartInterstitial()
            PointCacheManager.setLastShowAdTime()
        }
        // Runs on every resume, so balance changes made in other screens are shown.
        refreshPointInfo()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses both dialogs so they do not outlive the destroyed activity window.
        rewardDialog?.dismiss()
        noticeDialog?.dismiss()
    }
}
