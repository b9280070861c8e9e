/*
 * Drives the wallet's earn tab, which shows the user's points and money, a seven-day sign-in
 * strip, up to five daily tasks filtered by channel and WeChat binding, three floating packages
 * with cooldown labels, and the WeChat nickname and avatar. lazyLoadData asks WalletViewModel for
 * point info, task center data and new-user welfare info, and the two LiveData observers set up in
 * initDataObserver turn the replies into views. The main-thread EventBus handlers either bump task
 * counters inside the current task center value and re-post it, or ask the view model to fetch
 * again, so updates come back through the same observers. State shared with other code lives in
 * MMKV (bind_wx, login_info, the cooldown keys) and in PointInfoHolder, TaskCenterHolder and
 * LoginHelper. The task center observer reads floatViews, which initView fills, and each floating
 * package's click action depends on the label text that refreshFloatPackageTexts writes.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.content.res.Resources
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.cscc.obtainmoney.R
import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import com.jallenia.videoduoduo.ad.base.BaseLazyFragment
import com.jallenia.videoduoduo.bean.LoginInfoBean
import com.jallenia.videoduoduo.bean.ReceiveGoldData
import com.jallenia.videoduoduo.databinding.FragmentEarnHotVideoBinding
import com.jallenia.videoduoduo.ui.earn.activity.RecordClickListener
import com.jallenia.videoduoduo.ui.earn.activity.ToolClickListener
import com.jallenia.videoduoduo.ui.earn.activity.WalletClickListener
import com.jallenia.videoduoduo.ui.main.MainActivity
import com.jallenia.videoduoduo.ui.other.activity.RouteClickListener
import com.jallenia.videoduoduo.ui.tab.wallet.adpater.EarnTaskAdapter
import com.jallenia.videoduoduo.ui.tab.wallet.viewmodel.WalletViewModel
import com.jallenia.videoduoduo.util.AnimationHelper
import com.jallenia.videoduoduo.util.AppConfig2
import com.jallenia.videoduoduo.util.CoolDownUtil
import com.jallenia.videoduoduo.util.DateUtil2
import com.jallenia.videoduoduo.util.DialogHelper
import com.jallenia.videoduoduo.util.LogHelper
import com.jallenia.videoduoduo.util.MMKVUtil
import com.jallenia.videoduoduo.util.PointInfoHolder
import com.jallenia.videoduoduo.util.TaskCenterHolder
import com.jallenia.videoduoduo.util.setClickDelay
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import app.events.DoubleSignEvent
import app.events.FloatVideoRewardEvent
import app.events.GoldChangedEvent
import app.events.GuaCardsUpdateEvent
import app.events.LoginSuccessEvent
import app.events.NewsTaskEvent
import app.events.NovelTaskEvent
import app.events.RefreshEvent
import app.events.SignSuccessEvent
import app.events.WatchVideo6Event
import app.events.WatchVideo6MinuteEvent
import app.events.WatchVideoMinuteEvent
import app.events.WechatAuthEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import user.session.LoginHelper

class HotVideoEarnFragment : BaseLazyFragment<WalletViewModel, FragmentEarnHotVideoBinding>() {

    /**
     * Looked up from the system resources by identifier, and computed only on first access because
     * of lazy, so the lookup happens at most once per fragment instance.
     */
    private val statusBarHeight by lazy {
        val resources = Resources.getSystem()
        resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"))
    }
    /**
     * Holds the root views of sign days 1 to 7 in order, so list index 0 is day 1. initView fills
     * it, and the task center observer uses each index both for RouteClickListener and for
     * SignItemRenderer.
     */
    private val floatViews = ArrayList<View>()

    /**
     * A single lazily built Gson, used to write the point info JSON cache each time the observer
     * fires.
     */
    private val gson: Gson by lazy { Gson() }

    // 延迟刷新用的 Handler（用 MainLooper 创建）
    private val handler = Handler(
        Looper.getMainLooper(),
        HotVideoRefreshHandler(this)
    )

    override fun getLayoutId(): Int = R.layout.fragment_earn_hot_video

    /**
     * Replaced on every task center emission. Reading it before the first emission throws
     * UninitializedPropertyAccessException.
     */
    lateinit var taskAdapter: EarnTaskAdapter
    /**
     * Both observers are bound to the fragment's lifecycle through observe(this), so they deliver
     * only while the fragment is at least started.
     */
    override fun initDataObserver() {
        // Caches the reply, then writes point and money straight into their text views. Any later
        // getPointInfo call therefore refreshes both the cache and the screen.
        mViewModel.pointInfoLiveData.observe(this) {
            // 缓存积分信息
            MMKVUtil.put("point_info_data", gson.toJson(it))
            mDataBinding.tvPoint.text = it.point.toString()
            mDataBinding.tvMoney.text = it.money.toString()
        }

        // 任务中心点数据
        mViewModel.taskCenterLiveData.observe(this) {

            Log.e("TAG", "initDataObserver:$it ")
            //全局变量保存信息
            PointInfoHolder.pointType = it.continuityDays
            // A holder point of 0 or below is treated as not loaded yet and triggers a new point
            // fetch. For example, if the holder point is 350, that value is copied into
            // TaskCenterHolder and no fetch is made.
            if (PointInfoHolder.pointInfo.point <= 0) {
                mViewModel.getPointInfo()
            } else {

                TaskCenterHolder.taskCenterData.point =
                    PointInfoHolder.pointInfo.point
            }

            runCatching {
                it.signTaskList!![it.continuityDays % 7].point
            }

            LogHelper.logError("签到数据-》》》${it.continuityDays}")
            LogHelper.logError("签到数据-》》》${it.doubleSigned}")

            // 按连续签到天数设置签到进度的背景色
            when (it.continuityDays) {

                // Case n colors segments 1 through n, so 3 colors signProgress1 to signProgress3.
                // A value of 0, 7 or more matches no branch. No branch clears a segment, so colors
                // set by an earlier emission stay on screen.
                1 -> {
                    // The ?.let skips a segment whose shapeBuilder is null instead of failing.
                    mDataBinding.signProgress1.shapeBuilder?.let { builder ->
                        builder.setShapeSolidColor(Color.parseColor("#FF172E"))
                        builder.into(mDataBinding.signProgress1)
                    }
                }

                2 -> {
                    mDataBinding.signProgress1.shapeBuilder?.let { builder ->
                        builder.setShapeSolidColor(Color.parseColor("#FF172E"))
                        builder.into(mDataBinding.signProgress1)
                    }
                    mDataBinding.signProgress2.shapeBuilder?.let { builder ->
                        builder.setShapeSolidColor(Color.parseColor("#FF172E"))
                        builder.into(mDataBinding.signProgress2)
                    }
                }

                3 -> {
                    mDataBinding.signProgress1.shapeBuilder?.let { builder ->
                        builder.setShapeSolidColor(Color.parseColor("#FF172E"))
                        builder.into(mDataBinding.signProgress1)
                    }
                    mDataBinding.signProgress2.shapeBuilder?.let { builder ->
                        builder.setShapeSolidColor(Color.parseColor("#FF172E"))
                        builder.into(mDataBinding.signProgress2)
                    }
                    mDataBinding.signProgress3.shapeBuilder?.let { builder ->
                        builder.setShapeSolidColor(Color.parseColor("#FF172E"))
                        builder.into(mDataBinding.signProgress3)
                    }
                }

                4 -> {
                    mDataBinding.signProgress1.shapeBuilder?.let { builder ->
                        builder.setShapeSolidColor(Color.parseColor("#FF172E"))
                        builder.into(mDataBinding.signProgress1)
                    }
                    mDataBinding.signProgress2.shapeBuilder?.let { builder ->
                        builder.setShapeSolidColor(Color.parseColor("#FF172E"))
                        builder.into(mDataBinding.signProgress2)
                    }
                    mDataBinding.signProgress3.shapeBuilder?.let { builder ->
                        builder.setShapeSolidColor(Color.parseColor("#FF172E"))
                        builder.into(mDataBinding.signProgress3)
                    }
                    mDataBinding.signProgress4.shapeBuilder?.let { builder ->
                        builder.setShapeSolidColor(Color.parseColor("#FF172E"))
                        builder.into(mDataBinding.signProgress4)
                    }
                }

                5 -> {
                    mDataBinding.signProgress1.shapeBuilder?.let { builder ->
                        builder.setShapeSolidColor(Color.parseColor("#FF172E"))
                        builder.into(mDataBinding.signProgress1)
                    }
                    mDataBinding.signProgress2.shapeBuilder?.let { builder ->
                        builder.setShapeSolidColor(Color.parseColor("#FF172E"))
                        builder.into(mDataBinding.signProgress2)
                    }
                    mDataBinding.signProgress3.shapeBuilder?.let { builder ->
                        builder.setShapeSolidColor(Color.parseColor("#FF172E"))
                        builder.into(mDataBinding.signProgress3)
                    }
                    mDataBinding.signProgress4.shapeBuilder?.let { builder ->
                        builder.setShapeSolidColor(Color.parseColor("#FF172E"))
                        builder.into(mDataBinding.signProgress4)
                    }
                    mDataBinding.signProgress5.shapeBuilder?.let { builder ->
                        builder.setShapeSolidColor(Color.parseColor("#FF172E"))
                        builder.into(mDataBinding.signProgress5)
                    }
                }

                6 -> {

                    mDataBinding.signProgress1.shapeBuilder?.let { builder ->
                        builder.setShapeSolidColor(Color.parseColor("#FF172E"))
                        builder.into(mDataBinding.signProgress1)
                    }
                    mDataBinding.signProgress2.shapeBuilder?.let { builder ->
                        builder.setShapeSolidColor(Color.parseColor("#FF172E"))
                        builder.into(mDataBinding.signProgress2)
                    }
                    mDataBinding.signProgress3.shapeBuilder?.let { builder ->
                        builder.setShapeSolidColor(Color.parseColor("#FF172E"))
                        builder.into(mDataBinding.signProgress3)
                    }
                    mDataBinding.signProgress4.shapeBuilder?.let { builder ->
                        builder.setShapeSolidColor(Color.parseColor("#FF172E"))
                        builder.into(mDataBinding.signProgress4)
                    }
                    mDataBinding.signProgress5.shapeBuilder?.let { builder ->
                        builder.setShapeSolidColor(Color.parseColor("#FF172E"))
                        builder.into(mDataBinding.signProgress5)
                    }
                    mDataBinding.signProgress6.shapeBuilder?.let { builder ->
                        builder.setShapeSolidColor(Color.parseColor("#FF172E"))
                        builder.into(mDataBinding.signProgress6)
                    }
                }
            }

            // Listeners are reassigned on every emission. The index passed in is the day's
            // position in floatViews, from 0 to 6.
            floatViews.forEachIndexed { index, view ->
                view.setOnClickListener(RouteClickListener(this, index))
            }

            // Must run after floatViews has been filled by initView, or there are no day views to
            // render into.
            SignItemRenderer.renderSignItems(
                floatViews,
                it
            )

                // 构建当前渠道/微信绑定状态下可展示的任务列表
                val filteredTasks = it.pointDailyTaskList.filter { task ->
                    when (AppConfig2.channel) {
                        "001", "005", "011" -> task.type != 4 && task.type != 5 && task.type !=3
                        "003" -> task.type != 4 && task.type != 5 && task.type != 3
                        else -> {
                            // bind_wx is read once per task inside the filter. On channels other
                            // than the four listed, tasks of type 4 and 5 are dropped, and type 2
                            // is dropped unless bind_wx is 1. For example, types [1, 2, 3, 4] with
                            // no binding leave [1, 3]. The next step removes type 3, which leaves
                            // [1].
                            val bindWx = MMKVUtil.get("bind_wx", 0) == 1
                            if (!bindWx && task.type == 2) false
                            else !(task.type == 4 || task.type == 5)
                        }
                    }
                }


                // 最多取 5 个
                val displayList = filteredTasks.filter { it.type != 3 }.take(5).toMutableList()

                // This walks backwards so that removeAt does not shift entries that haven't been
                // checked yet.
                for (i in displayList.size - 1 downTo 0) {
                    if (displayList[i].type == 3) {
                        displayList.removeAt(i)
                    }
                }

                // 使用展示任务刷新适配器
                taskAdapter = EarnTaskAdapter(ArrayList(displayList))

                // Only taps on the tv_action child reach DayTaskClickListener2. Taps elsewhere in
                // a row are not routed there.
                taskAdapter.addChildClickViewIds(R.id.tv_action)

                // The listener is given this fragment, so it can call back into methods such as
                // showRewardVideoAd or showGetGoldDialog.
                taskAdapter.setOnItemChildClickListener(DayTaskClickListener2(this))

                // A fresh layout manager and adapter are set on rvTask each time, replacing the
                // previous pair.
                val layoutManager = LinearLayoutManager(requireActivity()).apply {
                    orientation = RecyclerView.VERTICAL
                }
                mDataBinding.rvTask.apply {
                    this.layoutManager = layoutManager
                    adapter = taskAdapter
                }

        }
    }

    /**
     * Runs the WeChat user refresh first, then rebuilds floatViews before anything else depends on
     * it.
     */
    override fun initView() {

        refreshWechatUserInfo()

        // Clearing first keeps the list at exactly seven entries if initView runs again on a new
        // binding.
        floatViews.clear()
        floatViews.add(mDataBinding.signDay1.root)
        floatViews.add(mDataBinding.signDay2.root)
        floatViews.add(mDataBinding.signDay3.root)
        floatViews.add(mDataBinding.signDay4.root)
        floatViews.add(mDataBinding.signDay5.root)
        floatViews.add(mDataBinding.signDay6.root)
        floatViews.add(mDataBinding.signDay7.root)


        // ImmersionBar uses ll_login as both the status bar view and the title bar, so that header
        // is padded below the system status bar.
        ImmersionBar.with(this).statusBarView(R.id.ll_login).titleBar(R.id.ll_login).init()

        // Once the view model reports today's limit as reached, all three floating labels are
        // hidden and their animations are never started.
        val isfloatReachedMaxTime = mViewModel.isFloatPackageReachedMaxToday()
        mDataBinding.tvFloatA.isVisible = !isfloatReachedMaxTime
        mDataBinding.tvFloatB.isVisible = !isfloatReachedMaxTime
        mDataBinding.tvFloatC.isVisible = !isfloatReachedMaxTime

        if (!isfloatReachedMaxTime) {
            //启动动画
            AnimationHelper.startTranslationWave(mDataBinding.tvFloatA, -10f, 10f)
            AnimationHelper.startTranslationWave(mDataBinding.tvFloatB, -10f, 10f)
            // Label C waves from 10 to -10 while A and B go from -10 to 10, so C moves opposite to
            // the other two.
            AnimationHelper.startTranslationWave(mDataBinding.tvFloatC, 10f, -10f)
        }


        // Each entry listener gets its own code (1, 2, 3) together with the fragment.
        mDataBinding.recordEntry.setOnClickListener(RecordClickListener(1, this))

        mDataBinding.walletEntry.setOnClickListener(WalletClickListener(2, this))

        // Each label passes itself to onFloatPackageClick, so the label's current text decides
        // whether the tap opens the video tab or the reward ad.
        mDataBinding.tvFloatA.setClickDelay(2000L) { onFloatPackageClick(mDataBinding.tvFloatA) }
        mDataBinding.tvFloatB.setClickDelay(2000L) { onFloatPackageClick(mDataBinding.tvFloatB) }
        mDataBinding.tvFloatC.setClickDelay(2000L) { onFloatPackageClick(mDataBinding.tvFloatC) }

        mDataBinding.toolEntry.setOnClickListener(ToolClickListener(3, this))


    }

    /**
     * Reads the binding flag from MMKV. With a binding, it parses login_info and shows that user.
     * Without one, it puts back the default avatar and the login prompt text.
     */
    fun refreshWechatUserInfo() {
        val isBindWechat = MMKVUtil.get("bind_wx", 0)
        if (isBindWechat == 1) {
            val loginInfoStr = MMKVUtil.get("login_info", "") as String
            var loginInfo: LoginInfoBean? = loginInfoStr.takeIf { it.isNotEmpty() }?.run {
                val userType = object : TypeToken<LoginInfoBean>() {}.type
                // Parsing sets LoginHelper.userId as a side effect, so the global id changes even
                // before the views do. Per-user keys such as the watch-minute counter depend on
                // that id.
                Gson().fromJson<LoginInfoBean>(this, userType).apply {
                    LoginHelper.userId = id
                }
            }
            // When login_info is empty, loginInfo is null, and the nickname and avatar keep
            // whatever they showed before.
            loginInfo?.let {
                mDataBinding.tvNickname.text = it.nickname
                Glide.with(requireContext())
                    .load(it.headimgurl)
                    .placeholder(R.mipmap.icon_wechat_login)
                    .into(mDataBinding.ivAvatar)

            }

            LogHelper.logError("用户信息----->${loginInfo}")
        } else {
            mDataBinding.ivAvatar.setImageResource(R.mipmap.icon_wechat_login)
            mDataBinding.tvNickname.text = "立即登录"
        }
    }

    /**
     * Recomputes the three floating labels from the stored cooldowns each time the fragment
     * resumes, so a cooldown that ran out while the user was away shows as claimable.
     */
    override fun onResume() {
        super.onResume()
        refreshFloatPackageTexts()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateGold(messageGoldChanged: GoldChangedEvent) {
        // The reply goes through the point info observer, which updates the cache and both text
        // views.
        mViewModel.getPointInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateNewsTaskEvent(event: NewsTaskEvent) {
        // Does nothing until task center data has arrived. It then raises completeNumber by one on
        // each type 4 task, clamped to total: 2 of 3 becomes 3, and 3 of 3 stays at 3. The same
        // object is changed in place and re-posted, which reruns the task center observer and
        // rebuilds the list.
        mViewModel.taskCenterLiveData.value?.let { taskCenterData ->
            // 更新新闻任务
            taskCenterData.pointDailyTaskList.forEach { task ->
                if (task.type == 4) {
                    if (task.completeNumber >= task.total) {
                        task.completeNumber = task.total
                    } else {
                        task.completeNumber++
                    }
                }
            }
            // 通知 LiveData 数据已更新
            mViewModel.taskCenterLiveData.postValue(taskCenterData)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccessEvent(event: LoginSuccessEvent) {
        // Status -1 clears the stored floating package timestamps and cooldowns. After that,
        // refreshFloatPackageTexts falls back to the CoolDownUtil defaults for A and B and to 600
        // for C. User info and both fetches run for every status.
        if (event.status == -1) {
            MMKVUtil.mmkv.removeValueForKey("float_package_last_receive_time_a")
            MMKVUtil.mmkv.removeValueForKey("float_package_last_receive_time_b")
            MMKVUtil.mmkv.removeValueForKey("FLOAT_PACKAGE_LAST_RECEIVE_TIME_c")
            MMKVUtil.mmkv.removeValueForKey("float_package_cool_down_time_a")
            MMKVUtil.mmkv.removeValueForKey("float_package_cool_down_time_b")
            MMKVUtil.mmkv.removeValueForKey("float_package_cool_down_time_c")

            CoolDownUtil.refreshCoolDown()
            refreshFloatPackageTexts()
        }
        refreshWechatUserInfo()
        mViewModel.getPointInfo()
        mViewModel.getEarnPointInfoV2()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWatchVideo6MinuteEvent(event: WatchVideo6MinuteEvent) {
        // Marks task 100 as done on the server side, then reloads task center data so the list
        // reflects it.
        mViewModel.completeDayTaskHot(100)
        mViewModel.getEarnPointInfoV2()

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWatchVideoMinuteEvent(event: WatchVideoMinuteEvent) {
        // Counts watched minutes per user under a key that includes LoginHelper.userId, but only
        // while the welfare has not been received. For example, a stored 4 becomes 5, and a
        // missing key counts as 0, so it becomes 1.
        if (!mViewModel.isNewUserWelfareReceived()) {
            val userId = LoginHelper.userId
            MMKVUtil.put(
                "newUserWelfareWatchVideoMinute:$userId",
                ((MMKVUtil.get("newUserWelfareWatchVideoMinute:$userId", 0) as Int) + 1)
            )
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGuaCardsUpdateEvent(event: GuaCardsUpdateEvent) {
        // Follows the same pattern as the news handler, but only for type 3 tasks. Completion is
        // capped at total, and the same object is re-posted so the observer runs again.
        mViewModel.taskCenterLiveData.value?.let { taskCenterData ->
            // 更新瓜瓜卡任务
            taskCenterData.pointDailyTaskList.forEach { task ->
                if (task.type == 3) {
                    if (task.completeNumber >= task.total) {
                        task.completeNumber = task.total
                    } else {
                        task.completeNumber++
                    }
                }
            }
            // 通知 LiveData 数据已更新
            mViewModel.taskCenterLiveData.postValue(taskCenterData)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWechatAuthEvent(event: WechatAuthEvent) {
        // EventBus also delivers this same event type to onWxSuccessEvent, so one non-empty code
        // both starts the WeChat login here and completes task 102 there. An empty code is ignored
        // by both.
        val code = event.code
        if (code.isNotEmpty()) {
            // The callback passed to loginByWeChat is empty, so nothing here reacts to the login
            // result directly.
            mViewModel.loginByWeChat(code) {}
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWxSuccessEvent(event: WechatAuthEvent) {
        Log.e("TAG", "onWxSuccessEvent: $event")
        // 微信授权成功后的回调
        val code = event.code
        if (code.isNotEmpty()) {

            // Marks task 102 as done, then reloads the task center so the task row and sign strip
            // update.
            mViewModel.completeDayTaskHot(102)
            mViewModel.getEarnPointInfoV2()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveFloatVideoReward(event: FloatVideoRewardEvent) {
        // Claims at most one package per event: the first of A, B, C whose label reads 点击领取.
        // callOnClick runs that label's click listener. If no label is ready, a RefreshEvent is
        // posted instead.
        when {
            mDataBinding.tvFloatA.text == "点击领取" -> mDataBinding.tvFloatA.callOnClick()
            mDataBinding.tvFloatB.text == "点击领取" -> mDataBinding.tvFloatB.callOnClick()
            mDataBinding.tvFloatC.text == "点击领取" -> mDataBinding.tvFloatC.callOnClick()
            else -> EventBus.getDefault().post(RefreshEvent())
        }
    }

    /**
     * The labels written here are the only state that onFloatPackageClick and
     * onReceiveFloatVideoReward check. A value above 0 shows the video prompt with the formatted
     * remaining time. A value of 0 or below shows 点击领取.
     */
    fun refreshFloatPackageTexts() {
        //获取各个冷却时间
        val cooldownTimeA = MMKVUtil.get(
            "float_package_cool_down_time_a",
            CoolDownUtil.coolDownTimeA
        ) as Long

        val cooldownTimeB = MMKVUtil.get(
            "float_package_cool_down_time_b",
            CoolDownUtil.coolDownTimeB
        ) as Long
        // Unlike A and B, which fall back to CoolDownUtil values, C falls back to the fixed 600
        // when nothing is stored.
        val cooldownTimeC = MMKVUtil.get(
            "float_package_cool_down_time_c",
            600L
        ) as Long

        mDataBinding.tvFloatA.text = if (cooldownTimeA > 0) {
            "看视频${DateUtil2.formatDuration(cooldownTimeA)}"
        } else {
            "点击领取"
        }
        mDataBinding.tvFloatB.text = if (cooldownTimeB > 0) {
            "看视频${DateUtil2.formatDuration(cooldownTimeB)}"
        } else {
            "点击领取"
        }
        mDataBinding.tvFloatC.text = if (cooldownTimeC > 0) {
            "看视频${DateUtil2.formatDuration(cooldownTimeC)}"
        } else {
            "点击领取"
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the wave animations started in initView for all three labels.
        AnimationHelper.cancelAnimation(mDataBinding.tvFloatA)
        AnimationHelper.cancelAnimation(mDataBinding.tvFloatB)
        AnimationHelper.cancelAnimation(mDataBinding.tvFloatC)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateNovelTaskEvent(event: NovelTaskEvent) {
        // Same pattern as the news and scratch-card handlers, applied to type 5 tasks. Completion
        // is capped at total, and the value is re-posted.
        mViewModel.taskCenterLiveData.value?.let { taskCenterData ->
            // 更新novel任务
            taskCenterData.pointDailyTaskList.forEach { task ->
                if (task.type == 5) {
                    if (task.completeNumber >= task.total) {
                        task.completeNumber = task.total
                    } else {
                        task.completeNumber++
                    }
                }
            }
            // 通知 LiveData 数据已更新
            mViewModel.taskCenterLiveData.postValue(taskCenterData)
        }
    }

    override fun lazyLoadData() {
        // The host must be an AdBaseActivity, or the cast throws ClassCastException. The feed ad
        // goes into adView, and the three requests report back through the view model's LiveData.
        val activity = requireActivity() as AdBaseActivity<*, *>
        activity.startFeedAd(mDataBinding.adView)
        mViewModel.getPointInfo()
        mViewModel.getEarnPointInfoV2()
        mViewModel.getNewUserWelfareInfo()

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignSuccessEvent(event: SignSuccessEvent) {
        // A fresh task center fetch makes the observer recolor the sign progress segments and
        // re-render the day items.
        mViewModel.getEarnPointInfoV2()

    }

    //监听事件 相当于观察者接受数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWatchVideo6Event(msg: WatchVideo6Event) {
        Log.e("TAG", "onWatchVideo6Event: ")
        // Marks task 2 as done, then reloads task center data.
        mViewModel.completeDayTaskHot(2)
        mViewModel.getEarnPointInfoV2()
    }

    override fun regEvent(): Boolean = true

    // 悬浮红包点击：冷却中时切换页面，可领取时看激励视频后领取
    internal fun onFloatPackageClick(view: TextView) {
        //等待时间
        if (view.text != "点击领取") {
            (activity as MainActivity?)?.switchToVideoTab()
        } else {
            // When the label is not ready, a host that is not a MainActivity fails the cast, and a
            // detached fragment skips the tab switch. When it is ready, the claim action receives
            // both the fragment and the tapped label, so it knows which package to claim after the
            // ad.
            showRewardVideoAd(HandleReceiveFloatPackageAction(this, view))
        }
    }

    /**
     * The callback is wired only to onReward, so the claim action runs only through that path of
     * the reward ad.
     */
    internal fun showRewardVideoAd(callback: () -> Unit) {
        val activity = requireActivity() as AdBaseActivity<*, *>
        activity.startRewardVideoAD(
            onReward = { callback() }
        )
    }

    /**
     * Hands DialogHelper two actions: one refetches point info, and the other checks whether the
     * sign dialog should follow.
     */
    internal fun showGetGoldDialog(data: ReceiveGoldData) {
        val activity = requireActivity() as AdBaseActivity<*, *>
        DialogHelper.showGetGoldDialog(
            activity,
            data,
            { mViewModel.getPointInfo() },
            { showSignDialogIfNeeded() }
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun doubleSignSuccessEvent(infoVersionEvent: DoubleSignEvent) {
        // 重置延迟刷新任务并安排新的延迟刷新
        handler.removeMessages(1)
        // Removing the pending message first collapses bursts. For example, three events 50 ms
        // apart leave a single message, handled by HotVideoRefreshHandler 200 ms after the last
        // one.
        handler.sendEmptyMessageDelayed(1, 200L)
    }

    fun showSignDialogIfNeeded() {
        LogHelper.logError("是否签到${mViewModel.doubleSignedLiveData.value}")
        // Writing true on the left keeps the nullable Boolean check compact. Both null and false
        // skip the call, and only an exact true reaches runIfActive. The host must be a
        // MainActivity here, or the cast throws.
        if (true == mViewModel.doubleSignedLiveData.value) {
            val activity = requireActivity() as MainActivity
            activity.runIfActive(null, true)
        }
    }
}
