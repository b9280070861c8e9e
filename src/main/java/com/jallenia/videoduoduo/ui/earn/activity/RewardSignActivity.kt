/*
 * Shows a seven-day sign-in screen. initView fills signDayViews with the seven sign items in day
 * order, and each update of taskCenterLiveData, which loadData requests, is drawn onto them by
 * SignItemRenderer. When doubleSignedLiveData is true and the stored last sign time is not today,
 * the sign button plays a rewarded video. On reward it calls signIn, saves the result to MMKV,
 * posts UpdateMineCoin and shows a success dialog. Each way out of the button refreshes through
 * getEarnPointInfoV2, as does any SignSuccessEvent received here.
 */
package com.jallenia.videoduoduo.ui.earn.activity

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cscc.obtainmoney.R
import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import com.jallenia.videoduoduo.dialog.ButtonClickListener
import com.jallenia.videoduoduo.ui.tab.wallet.ui.SignItemRenderer
import com.jallenia.videoduoduo.util.DialogHelper
import com.jallenia.videoduoduo.util.LogHelper
import com.jallenia.videoduoduo.util.MMKVUtil
import com.jallenia.videoduoduo.util.PointInfoHolder
import com.jallenia.videoduoduo.util.TaskCenterHolder
import com.jallenia.videoduoduo.util.DateUtil2.TimeUtils
import com.jallenia.videoduoduo.util.setClickDelay
import com.jallenia.videoduoduo.ui.tab.wallet.viewmodel.WalletViewModel
import com.jallenia.videoduoduo.databinding.ActivityRewardSignBinding
import com.gyf.immersionbar.ImmersionBar
import app.events.SignSuccessEvent
import event.UpdateMineCoin
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe

class RewardSignActivity : AdBaseActivity<WalletViewModel, ActivityRewardSignBinding>() {
    override fun getLayoutId() = R.layout.activity_reward_sign
    /**
     * Cleared and refilled in initView so that it holds exactly the seven item roots, day one
     * first; the same list object is handed to the renderer on every update.
     */
    val signDayViews: ArrayList<View> = ArrayList()
    override fun initDataObserver() {
        viewModel.taskCenterLiveData.observe(this) {
            Log.e("TAG", "initDataObserver:${it} ")
            val pointInfo = PointInfoHolder.pointInfo
            // Copies the streak length from the task-center data into the shared holder on each
            // update.
            PointInfoHolder.pointType = it.continuityDays
            // A cached point of zero or less counts as not loaded yet, so a fetch is started;
            // otherwise the cached balance is copied into the shared task-center data.
            if(PointInfoHolder.pointInfo.point<=0){
                viewModel.getPointInfo()
            } else{
                TaskCenterHolder.taskCenterData.point = PointInfoHolder.pointInfo.point
            }

            var value= try {
                it.signTaskList!![ it.continuityDays%7].point
            } catch (e: Throwable) {
                0
            }

            LogHelper.logError("签到数据-》》》${it.continuityDays}")
            LogHelper.logError("签到数据-》》》${it.doubleSigned}")
            // Runs on every emission, so the items are redrawn each time the data is refreshed
            // after a sign-in.
            SignItemRenderer.renderSignItems(
                signDayViews,
                it
            )


        }
    }

    override fun initView() {
        val immersionBar = ImmersionBar.with(this)
        immersionBar.titleBar(findViewById<View>(R.id.title_bar))
        immersionBar.statusBarDarkFont(true)
        immersionBar.init()
        findViewById<TextView>(R.id.tv_title).text = "红包签到"
        signDayViews.clear()
        signDayViews.add(dataBinding.signItem1.root)
        signDayViews.add(dataBinding.signItem2.root)
        signDayViews.add(dataBinding.signItem3.root)
        signDayViews.add(dataBinding.signItem4.root)
        signDayViews.add(dataBinding.signItem5.root)
        signDayViews.add(dataBinding.signItem6.root)
        signDayViews.add(dataBinding.signItem7.root)

        findViewById<ImageView>(R.id.iv_back).setOnClickListener(ButtonClickListener(1, this))
        dataBinding.btnDrawRecord.setClickDelay(2000L) { view ->
            startActivity(Intent(this, DrawRecordActivity::class.java))
        }

        dataBinding.btnSign.setClickDelay(2000L) { view ->
            LogHelper.logError("是否签到"+viewModel.doubleSignedLiveData.value)
            // The button does nothing when this value is false or null.
            if (viewModel.doubleSignedLiveData.value == true) {
                // This refresh is the last step of every branch below, so the rendered items
                // follow the server state whether signing succeeds, fails or was already done.
                val startAgreement: (() -> Unit)? = {
                    //刷新任务中心
                    viewModel.getEarnPointInfoV2()
                }
                if (isFinishing && (dataBinding == null || viewModel == null)) {
                    startAgreement?.invoke()
                    return@setClickDelay
                }
                //判断今日是否已签到
                if (TimeUtils.isToday(
                        MMKVUtil.get(
                            "last_sign_in_time",
                            0L
                        ) as Long
                    )
                ) {
                    // Reached when the time last saved by a successful sign-in falls on today,
                    // which blocks a second sign-in on the same day without a network call.
                    startAgreement?.invoke()
                    DialogHelper.showToastDialog(this, "今天已经签到啦，请明天再来吧！", null)
                    return@setClickDelay
                }
                // Signing only starts from the ad's reward callback. On success the secret and
                // time are stored and the shared data is marked as signed before the coin-update
                // event and the dialog; the refresh runs from the dialog's callback. On failure it
                // runs at once.
                startRewardVideoAD(
                    onReward = {
                        viewModel.signIn({ data ->
                            MMKVUtil.put("double_point_secret", data.doublePointSecret)
                            // This is the timestamp that the same-day check above reads on the
                            // next tap.
                            MMKVUtil.put("last_sign_in_time", System.currentTimeMillis())
                            TaskCenterHolder.taskCenterData.doubleSigned = 1
                            EventBus.getDefault().post(UpdateMineCoin())
                            DialogHelper.showDailySignSuccessDialog(this, data) {
                                startAgreement?.invoke()
                            }
                        }, onFailure = {
                            startAgreement?.invoke()
                        })
                    },
                )
            }
        }
    }

    override fun loadData() {
        // Triggers the request whose result reaches the observer set up in initDataObserver.
        viewModel.getEarnPointInfoV2()
        startFeedAd(dataBinding.adView)
    }

    /**
     * Delivered on the main thread, so the refresh can be started directly from here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignSuccessEvent(event: SignSuccessEvent) {
        viewModel.getEarnPointInfoV2()
    }

    companion object {
        const val defaultPosition = 0

    }
}
