/*
 * Drives the wallet screen's earning-task panel: the daily sign-in button, two ad-reward tasks, a
 * lucky-draw row and a shake-chance button. lazyLoadData and onResume ask WalletViewModel to fetch
 * data, and the observers registered in initDataObserver restyle each button, set its label and
 * bind its click action from the results. EventBus subscribers react to events posted elsewhere,
 * either by asking the view model to refetch or by bumping counters in the cached task list and
 * re-posting it so the observers run again. State is shared through MMKVUtil, PointInfoHolder and
 * TaskCenterHolder.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.cscc.obtainmoney.R
import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import com.jallenia.videoduoduo.ad.base.BaseLazyFragment
import com.jallenia.videoduoduo.databinding.FragmentEarnHotVideo2Binding
import com.jallenia.videoduoduo.ui.earn.activity.GoldRecordActivity as AssetsDetailActivity
import com.jallenia.videoduoduo.ui.earn.activity.RemoveRedActivity as LuckyDrawActivity
import com.jallenia.videoduoduo.ui.earn.activity.RewardSignActivity
import com.jallenia.videoduoduo.ui.earn.activity.RedRainActivity as ShakeChanceActivity
import com.jallenia.videoduoduo.ui.tab.wallet.viewmodel.WalletViewModel
import com.jallenia.videoduoduo.util.DateUtil2
import com.jallenia.videoduoduo.util.CoolDownUtil
import com.jallenia.videoduoduo.util.DialogHelper
import com.jallenia.videoduoduo.util.MMKVUtil
import com.jallenia.videoduoduo.util.PointInfoHolder
import com.jallenia.videoduoduo.util.TaskCenterHolder
import com.jallenia.videoduoduo.util.setClickDelay as setClickDelay3
import com.google.gson.Gson
import app.events.DoubleSignEvent
import app.events.FloatVideoRewardEvent
import app.events.GuaCardsUpdateEvent
import app.events.LoginSuccessEvent
import app.events.NewsTaskEvent
import app.events.NovelTaskEvent
import app.events.SignSuccessEvent
import app.events.WatchVideo6Event
import app.events.WatchVideo6MinuteEvent
import app.events.WatchVideoMinuteEvent
import app.events.WechatAuthEvent
import user.session.LoginHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Needs a host activity that is an AdBaseActivity, because the ad calls cast requireActivity() to
 * it and throw ClassCastException for any other host.
 */
class HotVideoEarnFragment2 :
    BaseLazyFragment<WalletViewModel, FragmentEarnHotVideo2Binding>() {


    /**
     * Built on first use, which is the first point-info emission.
     */
    private val gson: Gson by lazy { Gson() }

    override fun getLayoutId(): Int {
        return R.layout.fragment_earn_hot_video2

    }


    /**
     * Only the sign button is set up here; the task rows stay unbound until the taskCenterLiveData
     * observer first runs.
     */
    override fun initView() {

        // 刷新签到状态
        refreshSignButton()




    }


    /**
     * Re-run from initView, onResume and every task-center emission, so a sign-in made on
     * RewardSignActivity shows up when the user comes back.
     */
    fun refreshSignButton() {

        // A missing key reads as 0L, which is treated as never signed in.
        val lastSignInTime = MMKVUtil.get("last_sign_in_time", 0L) as Long
        // The signed-in branch greys the button and swaps navigation for a dialog saying today's
        // chance is used up.
        if (DateUtil2.isToday(lastSignInTime)) {
            // 今天已经签到
            mDataBinding.tvAction2.shapeBuilder?.run {
                gradientColor = Color.parseColor("#803D3D3D")
                into(mDataBinding.tvAction2)
            }
            mDataBinding.tvAction2.text = "已签到"
            mDataBinding.tvAction2.setClickDelay3(2000L) {
                DialogHelper.showToastDialog(requireActivity(),"今日机会已用完\n请明天再来参加哦~", null)
            }

        } else {
            mDataBinding.tvAction2.shapeBuilder?.run {
                gradientColor = Color.parseColor("#FF4C4C")
                into(mDataBinding.tvAction2)
            }
            mDataBinding.tvAction2.text = "去签到"
            // Opens the sign page; the stored sign-in time is not written here.
            mDataBinding.tvAction2.setClickDelay3(2000L) {
                val intent = Intent(requireContext(), RewardSignActivity::class.java)
                startActivity(intent)
            }
        }

    }

    /**
     * Runs once, when the fragment first becomes visible; onResume repeats every call except
     * getPointInfo.
     */
    override fun lazyLoadData() {
        (requireActivity() as AdBaseActivity<*, *>).startFeedAd(mDataBinding.adView)

        mViewModel.getPointInfo()
        mViewModel.getEarnPointInfoV2()
        mViewModel.loadBarrierProgress()
        mViewModel.initShakeInfo()



    }

    /**
     * The block is passed as onReward, so task-completion requests run only when the ad activity
     * invokes that callback.
     */
    fun showRewardAd(block: () -> Unit) {
        (requireActivity() as AdBaseActivity<*, *>).startRewardVideoAD(onReward = { block() })
    }


    // 双倍签到成功后延迟刷新收益数据
    private val mainHandler = Handler(Looper.getMainLooper(), ViewModelRefreshCallback(0, this))


    /**
     * Each observer is tied to the fragment's lifecycle and rebinds click actions on every
     * emission, so a button's action always reflects the latest data.
     */
    @SuppressLint("SetTextI18n")
    override fun initDataObserver() {
        // Caches each point-info result as JSON under "point_info_data".
        mViewModel.pointInfoLiveData.observe(this) {
            val pointInfoJson = gson.toJson(it)
            MMKVUtil.put("point_info_data", pointInfoJson)
        }

        // Also fires on the re-posts from the GuaCards, news and novel event handlers.
        mViewModel.taskCenterLiveData.observe(this) {
            Log.e("TAG", "initDataObserver:$it ")
            PointInfoHolder.pointType = it.continuityDays
            // A cached point of zero or less triggers a fresh point request instead of copying it
            // into TaskCenterHolder.
            if (PointInfoHolder.pointInfo.point > 0){
                TaskCenterHolder.taskCenterData.point= PointInfoHolder.pointInfo.point
            }else{
                mViewModel.getPointInfo()
            }

            // Only types 100 and 101 have a branch; tasks of any other type do nothing in this
            // view.
            it.pointDailyTaskList.forEach { task ->
                when (task.type) {

                    100 -> {
                        // Playable only while unclaimed and under its limit, e.g. received false
                        // with 0 of 1 shows the ad, while 1 of 1 or received true shows the
                        // dialog.
                        val canShow = !task.received && task.completeNumber < task.total
                        mDataBinding.tvAction1.shapeBuilder?.run {
                            gradientColor = Color.parseColor(if (task.received) "#803D3D3D" else "#FF4C4C")
                            into(mDataBinding.tvAction1)
                        }
                        if (canShow) {
                            mDataBinding.tvAction1.setClickDelay3(2000L) {
                                // After the reward, marks task 100 complete and refetches, so this
                                // observer runs again with the new counts.
                                showRewardAd {
                                    mViewModel.completeDayTaskHot(100)
                                    mViewModel.getEarnPointInfoV2()
                                }
                            }
                        } else {
                            if (task.received) {
                                mDataBinding.tvAction1.setClickDelay3(2000L) {
                                    DialogHelper.showToastDialog(requireActivity(),"今日机会已用完\n请明天再来参加哦~", null)
                                }
                            } else {
                                mDataBinding.tvAction1.setClickDelay3(2000L) {
                                    DialogHelper.showToastDialog(requireActivity(),"今日机会已用完\n请明天再来参加哦~", null)
                                }
                            }
                        }
                    }

                    101 -> {
                        // Exact match only: a count of 6 switches to the records page, while any
                        // other value, 7 included, keeps the ad path.
                        val isFinished = task.completeNumber == 6
                        // Count 3 gives the label "(3/6)".
                        mDataBinding.tvName0.text = "看广告领红包(${task.completeNumber}/6)"
                        mDataBinding.tvAction0.shapeBuilder?.run {
                            gradientColor = Color.parseColor(if (isFinished) "#803D3D3D" else "#FF4C4C")
                            into(mDataBinding.tvAction0)
                        }
                        // Once finished, the button opens the records page with type "all", a
                        // white nav color and isBackground false.
                        if (isFinished) {
                            mDataBinding.tvAction0.setClickDelay3(2000L) {
                                val intent = Intent(requireContext(), AssetsDetailActivity::class.java)
                                intent.putExtra("type", "all")
                                intent.putExtra("navColor", "#FFFFFF")
                                intent.putExtra("isBackground", false)
                                startActivity(intent)

                            }
                        } else {
                            mDataBinding.tvAction0.setClickDelay3(2000L) {
                                showRewardAd {
                                    mViewModel.completeDayTaskHot(101)
                                    mViewModel.getEarnPointInfoV2()
                                }
                            }
                        }
                    }
                }
            }

            refreshSignButton()
        }
        mViewModel.stormLiveData.observe(this) {
            mDataBinding.tvName1.text = "欢乐抽奖赢金币(${it.continuityNumber}/5)"
            // Five draws switch the row to the grey records link; any other count, e.g. 3 shown as
            // "(3/5)", opens the draw page.
            if (it.continuityNumber == 5) {
                mDataBinding.tvAction3.shapeBuilder?.run {
                    gradientColor = Color.parseColor("#803D3D3D")
                    into(mDataBinding.tvAction3)
                }
                mDataBinding.tvAction3.setClickDelay3(2000L) {
                    val intent = Intent(requireContext(), AssetsDetailActivity::class.java)
                    intent.putExtra("type", "all")
                    intent.putExtra("navColor", "#FFFFFF")
                    intent.putExtra("isBackground", false)
                    startActivity(intent)
                }
            } else {
                mDataBinding.tvAction3.shapeBuilder?.run {
                    gradientColor = Color.parseColor("#FF4C4C")
                    into(mDataBinding.tvAction3)
                }
                mDataBinding.tvAction3.setClickDelay3(2000L) {
                    val intent = Intent(requireContext(), LuckyDrawActivity::class.java)
                    startActivity(intent)

                }

            }
        }
        mViewModel.shakeInfoLiveData.observe(this) {
            mDataBinding.tvName2.text = "(剩余${it.count}次机会)"

            // Status 2 or zero remaining chances both count as exhausted and switch the background
            // to bg_red_rain2.
            if (it.status == 2 || it.count == 0) {
                mDataBinding.btnStartReward.setClickDelay3(2000L) {
                    val intent = Intent(requireContext(), AssetsDetailActivity::class.java)
                    intent.putExtra("type", "all")
                    intent.putExtra("navColor", "#FFFFFF")
                    intent.putExtra("isBackground", false)
                    startActivity(intent)
                }
                mDataBinding.btnStartReward.setBackgroundResource(R.mipmap.bg_red_rain2)
            } else {
                mDataBinding.btnStartReward.setClickDelay3(2000L) {
                    val intent = Intent(requireContext(), ShakeChanceActivity::class.java)
                    startActivity(intent)

                }
                mDataBinding.btnStartReward.setBackgroundResource(R.mipmap.bg_red_rain)
            }
        }



    }

    override fun regEvent(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun doubleSignSuccessEvent(event: DoubleSignEvent) {
        // Dropping a pending message 1 before posting a new one means a burst of events within 200
        // ms leads to a single delivery to the handler's callback.
        mainHandler.removeMessages(1)
        mainHandler.sendEmptyMessageDelayed(1, 200)
    }

    /**
     * Counts type-3 tasks up locally without a request: 2 of 3 becomes 3, and a further event
     * keeps 3; a count already above total, e.g. 5 of 3, is set back to 3.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGuaCardsUpdateEvent(event: GuaCardsUpdateEvent) {
        mViewModel.taskCenterLiveData.value?.let {
            it.pointDailyTaskList.forEach {task  ->
                if (task.type == 3){
                    if (task.completeNumber>=task.total){
                        task.completeNumber = task.total
                    }else{
                        task.completeNumber = task.completeNumber+1
                    }
                }
            }
            // The same list object is edited in place and re-posted so that observers run again.
            mViewModel.taskCenterLiveData.postValue(it)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccessEvent(event: LoginSuccessEvent) {
        // Any value other than -1 only refetches; -1 also clears the float-package keys below.
        if (event.isManual != -1) {
            mViewModel.getPointInfo()
            mViewModel.getEarnPointInfoV2()
            return
        }
        // The six float-package times and cool-downs are removed before
        // CoolDownUtil.refreshCoolDown runs.
        MMKVUtil.mmkv.removeValueForKey("float_package_last_receive_time_a")
        MMKVUtil.mmkv.removeValueForKey("float_package_last_receive_time_b")
        MMKVUtil.mmkv.removeValueForKey("FLOAT_PACKAGE_LAST_RECEIVE_TIME_c")
        MMKVUtil.mmkv.removeValueForKey("float_package_cool_down_time_a")
        MMKVUtil.mmkv.removeValueForKey("float_package_cool_down_time_b")
        MMKVUtil.mmkv.removeValueForKey("float_package_cool_down_time_c")
        CoolDownUtil.refreshCoolDown()
        mViewModel.getPointInfo()
        mViewModel.getEarnPointInfoV2()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveFloatVideoReward(event: FloatVideoRewardEvent) {
    }

    /**
     * Same clamp-and-increment rule as the GuaCards handler, applied to type-4 tasks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateNewsTaskEvent(event: NewsTaskEvent) {
        mViewModel.taskCenterLiveData.value?.let {
            it.pointDailyTaskList.forEach {task  ->
                if (task.type == 4){
                    if (task.completeNumber>=task.total){
                        task.completeNumber = task.total
                    }else{
                        task.completeNumber = task.completeNumber+1
                    }
                }
            }
            mViewModel.taskCenterLiveData.postValue(it)
        }
    }

    /**
     * Same clamp-and-increment rule, applied to type-5 tasks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateNovelTaskEvent(event: NovelTaskEvent) {
        mViewModel.taskCenterLiveData.value?.let {
            it.pointDailyTaskList.forEach {task  ->
                if (task.type == 5){
                    if (task.completeNumber>=task.total){
                        task.completeNumber = task.total
                    }else{
                        task.completeNumber = task.completeNumber+1
                    }
                }
            }
            mViewModel.taskCenterLiveData.postValue(it)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWechatAuthEvent(event: WechatAuthEvent) {
        // An empty code skips the login; the result callback is empty.
        if (event.wxCode.isNotEmpty()) {
            mViewModel.loginByWeChat(event.wxCode) {}
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignSuccessEvent(event: SignSuccessEvent) {
        mViewModel.getEarnPointInfoV2()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWatchVideoMinuteEvent(event: WatchVideoMinuteEvent) {
        if (!mViewModel.isNewUserWelfareReceived()) {
            // The counter is kept per user id and grows by one per event, e.g. 4 becomes 5, only
            // while the new-user welfare is unclaimed.
            val key = "newUserWelfareWatchVideoMinute:${LoginHelper.userId}"
            val count = MMKVUtil.get(key, 0) as Int
            MMKVUtil.put(key, count + 1)
        }
    }

    /**
     * Subscribes to the same WechatAuthEvent as onWechatAuthEvent, so one event with a non-empty
     * code both starts the login and completes task 102.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWxSuccessEvent(event: WechatAuthEvent) {
        Log.e("TAG", "onWxSuccessEvent: $event")
        if (event.wxCode.isNotEmpty()) {
            mViewModel.completeDayTaskHot(102)
            mViewModel.getEarnPointInfoV2()
        }
    }

    /**
     * Completes task 100 without showing an ad, then refetches so the row updates.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWatchVideo6MinuteEvent(event: WatchVideo6MinuteEvent) {
        mViewModel.completeDayTaskHot(100)
        mViewModel.getEarnPointInfoV2()
    }

    /**
     * Completes task 2; since the observer has no branch for that type, only the refetch affects
     * this view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWatchVideo6Event(event: WatchVideo6Event) {
        Log.e("TAG", "onWatchVideo6Event: ")
        mViewModel.completeDayTaskHot(2)
        mViewModel.getEarnPointInfoV2()
    }


    /**
     * Refetches on every resume, so progress made on other screens appears when the user comes
     * back here.
     */
    override fun onResume() {
        super.onResume()
        mViewModel.getEarnPointInfoV2()
        mViewModel.loadBarrierProgress()
        mViewModel.initShakeInfo()
        refreshSignButton()
    }


}
