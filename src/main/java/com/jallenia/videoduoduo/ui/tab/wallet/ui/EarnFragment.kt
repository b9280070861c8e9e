/*
 * Shows a points-and-tasks tab: lazyLoadData starts ViewModel requests, and the LiveData observers
 * set up in initDataObserver render the point total, seven sign-in views and a daily task list
 * filtered by channel. Three floating buttons n, o and p carry their state in their label text: a
 * cooldown countdown, or the claim text that permits a rewarded-video claim. EventBus subscribers
 * change shared state (task progress, login data, cooldown keys, a per-user minute counter) and
 * often re-post taskCenterLiveData, so the task-center observer runs again and rebuilds the list.
 * State is shared through PointInfoHolder, TaskCenterHolder, MMKV keys and the clickViews list,
 * which initView fills and the task-center observer reuses.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.annotation.SuppressLint
import android.content.res.Resources
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import com.cscc.obtainmoney.R
import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import com.jallenia.videoduoduo.ad.base.BaseLazyFragment
import com.jallenia.videoduoduo.bean.LoginInfoBean
import com.jallenia.videoduoduo.bean.ReceiveGoldData
import com.jallenia.videoduoduo.bean.TaskCenterData
import com.jallenia.videoduoduo.databinding.FragmentEarnBinding
import com.jallenia.videoduoduo.dialog.NavigationClickListener
import com.jallenia.videoduoduo.ui.main.MainActivity
import com.jallenia.videoduoduo.ui.other.activity.MultiClickListener
import com.jallenia.videoduoduo.ui.tab.wallet.adpater.EarnTaskAdapter
import com.jallenia.videoduoduo.ui.tab.wallet.viewmodel.WalletViewModel
import com.jallenia.videoduoduo.util.AnimationUtil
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

import user.session.LoginHelper

import app.events.DoubleSignEvent
import app.events.FloatVideoRewardEvent
import app.events.GuaCardsUpdateEvent
import app.events.LoginSuccessEvent
import app.events.NewsTaskEvent
import app.events.NovelTaskEvent
import app.events.RefreshEvent
import app.events.SignSuccessEvent
import app.events.WatchVideoMinuteEvent
import app.events.WechatAuthEvent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 金币Tab
 */
class EarnFragment : BaseLazyFragment<WalletViewModel, FragmentEarnBinding>() {

    /**
     * Looks up the platform's status_bar_height dimension by name. It falls back to 0 when the
     * lookup returns no id, which makes the height of t zero.
     */
    private val statusBarHeight by lazy {
        val systemResources = Resources.getSystem()
        val resourceId = systemResources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) systemResources.getDimensionPixelSize(resourceId) else 0
    }

    private val gson by lazy {
        Gson()
    }

    private lateinit var taskAdapter: EarnTaskAdapter

    /**
     * Holds the seven sign-in views g to m in order; a view's index is the value passed to its
     * click listener.
     */
    private val clickViews = ArrayList<View>()

    /**
     * 布置监听事件
     */
    override fun initDataObserver() {
        // Saves each emitted point info as JSON under point_info_data, then redraws from
        // PointInfoHolder rather than from the emitted value.
        mViewModel.pointInfoLiveData.observe(this) {
            val pointInfoStr = gson.toJson(it)
            MMKVUtil.put("point_info_data", pointInfoStr)
            refreshPointInfo()
        }

        mViewModel.taskCenterLiveData.observe(this) {
            //任务中心数据
            val pointInfo = it
            PointInfoHolder.continuityDays = pointInfo.continuityDays
            // When the holder has no positive point total yet, it asks for point info, and the
            // point observer later redraws. Otherwise it redraws now and copies the total into
            // TaskCenterHolder.
            if (PointInfoHolder.pointInfo.point<=0){
                mViewModel.getPointInfo()
            }else{
                refreshPointInfo()
                TaskCenterHolder.taskCenterData.point = PointInfoHolder.pointInfo.point
            }
            //显示签到状态
            if (pointInfo.signed==0){
                (requireActivity() as MainActivity).runIfActive(null)
            }
            // 列表为空或越界时忽略异常
            runCatching {
                val signTaskList = pointInfo.signTaskList!!
                // The index wraps over a seven-day cycle; for example, continuityDays 9 reads
                // entry 2.
                signTaskList[pointInfo.continuityDays % 7].point
            }

            LogHelper.logError("签到数据-》》》" + pointInfo.continuityDays)
            LogHelper.logError("签到数据-》》》2" + pointInfo.doubleSigned)

            mDataBinding.s.text = Html.fromHtml(getString(R.string.wallet_text_sign_in_state_7))

            // 添加点击监听器
            clickViews.forEachIndexed { index, view ->
                view.setOnClickListener(MultiClickListener(this, index))
            }
            // This runs on every emission and replaces the WalletActionClickListener set in
            // initView with MultiClickListener on the same seven views.
            SignItemRenderer.renderSignItems(clickViews,pointInfo)

            //按渠道过滤任务，最多保留5个
            val list = pointInfo.pointDailyTaskList
            val items = ArrayList<TaskCenterData.PointDailyTask>()
            list.forEach { task ->
                when (AppConfig2.channel) {
                    "001", "005","011" -> {
                        // For the listed channels, types 3, 4 and 5 are dropped before counting,
                        // so none of them reaches the adapter.
                        if (task.type == 4 || task.type == 5 || task.type == 3) {
                            return@forEach
                        }
                    }
                    "003" -> {
                        if (task.type == 4 || task.type == 5 || task.type == 3) {
                            return@forEach
                        }
                    }
                    else -> {
                        // On any other channel, type 2 survives only when bind_wx is 1, and types
                        // 4 and 5 are always dropped. Type 3 passes this branch and is removed
                        // after the loop.
                        val bindWx = MMKVUtil.get("bind_wx", 0)
                        if ((task.type == 2 && bindWx != 1)||
                            task.type == 4 || task.type == 5 ) {
                            return@forEach
                        }
                    }
                }
                // The cap of five counts only tasks that are not type 3, because type 3 tasks
                // are removed below and must not take a slot.
                if (items.count { it.type != 3 } < 5) {
                    // Example on another channel with bind_wx 1 and types [1,3,1,2,1,1,1]: each
                    // entry is added until the non-type-3 count reaches five, so the last 1 is
                    // skipped. Removing the 3 then leaves five tasks.
                    items.add(task)
                }
            }
            // Walks backwards so each removeAt shifts only entries that were already checked.
            for (index in items.indices.reversed()) {
                if (items[index].type == 3) {
                    items.removeAt(index)
                }
            }
            
            // 设置适配器和布局管理器
            taskAdapter = EarnTaskAdapter(items)
            // Only taps on the tv_action child of a row reach DayTaskClickListener.
            taskAdapter.addChildClickViewIds(R.id.tv_action)
            taskAdapter.setOnItemChildClickListener(DayTaskClickListener(this))
            val layoutManager =LinearLayoutManager(requireActivity()).apply {
                orientation = LinearLayoutManager.VERTICAL

            }
            // A new adapter and layout manager are attached on every emission, so the list always
            // shows the latest filtered items.
            mDataBinding.f.apply {
                this.layoutManager = layoutManager
                adapter = taskAdapter
            }
        }
    }

    /**
     * Fills clickViews, loads cached login data, adjusts margins and the status-bar spacer, and
     * wires the floating buttons and the d click.
     */
    override fun initView() {
        // 清空之前的视图列表，防止重复添加
        clickViews.clear()
        
        clickViews.apply {
            add(mDataBinding.g.root)
            add(mDataBinding.h.root)
            add(mDataBinding.i.root)
            add(mDataBinding.j.root)
            add(mDataBinding.k.root)
            add(mDataBinding.l.root)
            add(mDataBinding.m.root)
        }
        // Runs before any network data arrives, so q and r first show cached login values.
        loadLoginInfo()


        val params = mDataBinding.c.layoutParams
        if (params is LinearLayout.LayoutParams) {
            val scale = Resources.getSystem().displayMetrics.density
            // Converts 10dp to pixels with rounding; at density 3.0 this gives (30 + 0.5)
            // truncated = 30px.
            params.topMargin = (10 * scale + 0.5f).toInt() // 设置顶部间距10dp

            mDataBinding.c.layoutParams = params
        }else if (params is ConstraintLayout.LayoutParams){
            val scale = Resources.getSystem().displayMetrics.density
            params.topMargin = (10 * scale + 0.5f).toInt() // 设置顶部间距10dp
            mDataBinding.c.layoutParams = params
        }

        val statusBarParams = mDataBinding.t.layoutParams
        // Writes layoutParams back only when the height differs, which avoids a needless relayout.
        if (statusBarParams.height != statusBarHeight) {
            statusBarParams.height = statusBarHeight
            mDataBinding.t.layoutParams = statusBarParams
        }
        
        // 设置浮动按钮的显示状态
        val isMaxTime = mViewModel.isFloatPackageReachedMaxToday()
        // Once today's float-package limit is reached, all three buttons are hidden and their wave
        // animations are not started.
        mDataBinding.n.isVisible = !isMaxTime
        mDataBinding.o.isVisible = !isMaxTime
        mDataBinding.p.isVisible = !isMaxTime
        if (!isMaxTime){
            AnimationUtil.startTranslationWave(mDataBinding.n, -10f, 10f)
            AnimationUtil.startTranslationWave(mDataBinding.o, -10f, 10f)
            AnimationUtil.startTranslationWave(mDataBinding.p, 10f, -10f)
        }


        mDataBinding.d.setOnClickListener(FragmentClickDispatcher(this,0))

        // Only for the package name checked here is ll_watch_video wired to
        // NavigationClickListener with 4.
        if (requireContext().packageName == "com.cssg.makemoney") {
            mDataBinding.root.findViewById<View>(R.id.ll_watch_video).setOnClickListener(NavigationClickListener(4,this))
        }

        mDataBinding.run {
            // Each button goes through setClickDelay with 2000, and all three share
            // handleReceiveFloatPackage, which branches on the button's own label.
            setClickDelay(n,2000) { handleReceiveFloatPackage(mDataBinding.n) }
            setClickDelay(o,2000) { handleReceiveFloatPackage(mDataBinding.o) }
            setClickDelay(p,2000) { handleReceiveFloatPackage(mDataBinding.p) }
        }

        clickViews.forEachIndexed { index, view ->
            view.setOnClickListener(WalletActionClickListener(this, index))
        }

    }

    @SuppressLint("SetTextI18n")
    private fun refreshPointInfo() {
        // The red money color applies only under the package name checked here; other builds keep
        // the layout color.
        if (requireContext().packageName == "com.cssg.makemoney") {
            mDataBinding.r.setTextColor(Color.parseColor("#FF0000"))
        }
        val pointInfo = PointInfoHolder.pointInfo
        mDataBinding.q.text = pointInfo.point.toString()
        mDataBinding.r.text = "约${pointInfo.money}元"
    }

    /**
     * 引导签到
     */
    fun checkSignState(){
        // Acts only when the value is exactly true; false or a value not yet set does nothing.
        LogHelper.logError("是否签到${mViewModel.doubleSignedLiveData.value}")

        if(mViewModel.doubleSignedLiveData.value==true){
            (requireActivity() as MainActivity).runIfActive(null, true)
        }
    }


    /**
     * 加载登录信息
     */
    private fun loadLoginInfo() {
        // 从MMKV中获取登录信息
        val jsonString = MMKVUtil.get("login_info", "") as String
        // An empty stored string means no cached login; then the views and LoginHelper.userId stay
        // unchanged.
        val loginInfo = if (jsonString.isEmpty()){
            null
        } else{
            val loginData = Gson().fromJson<LoginInfoBean>(jsonString,object :
                TypeToken<LoginInfoBean>(){}.type)
            // Setting userId here also selects the key used by the per-user minute counter in
            // onWatchVideoMinuteEvent.
            LoginHelper.userId = loginData.id
            loginData
        }


        if (loginInfo != null) {
            mDataBinding.q.text = loginInfo.money.toString()

            // Shows money divided by 10000 in r without the 约/元 wording that refreshPointInfo adds
            // later.
            val moneyYuan = (loginInfo.money / 10000).toString()
            mDataBinding.r.text = moneyYuan
        }
    }

    private fun updateFloatButtons(){
        // Reads the remaining time for each button. The a and b fallbacks come from CoolDownUtil,
        // and c falls back to 600.
        val timeLeftA = MMKVUtil.get("float_package_cool_down_time_a", CoolDownUtil.coolDownTimeA) as Long
        val timeLeftB = MMKVUtil.get("float_package_cool_down_time_b", CoolDownUtil.coolDownTimeB) as Long
        val timeLeftC = MMKVUtil.get("float_package_cool_down_time_c", 600L) as Long
        
        // 使用TimeUtils来格式化显示
        mDataBinding.n.text = if (timeLeftA > 0) {
            "看视频${DateUtil2.TimeUtils.formatDuration(timeLeftA)}"
        } else {
            "点击领取"
        }
        mDataBinding.o.text = if (timeLeftB > 0) {
            "看视频${DateUtil2.TimeUtils.formatDuration(timeLeftB)}"
        } else {
            "点击领取"
        }
        mDataBinding.p.text = if (timeLeftC > 0) {
            "看视频${DateUtil2.TimeUtils.formatDuration(timeLeftC)}"
        } else {
            "点击领取"
        }

    }

    /**
     * Also called from onLoginSuccessEvent, so the feed ad in b and all three requests are started
     * again after login.
     */
    override fun lazyLoadData() {
        (requireActivity() as AdBaseActivity<*, *>).startFeedAd(mDataBinding.b)
        mViewModel.getPointInfo()
        mViewModel.getEarnPointInfoV2()
        // 获取新用户福利信息
        mViewModel.getNewUserWelfareInfo()
    }

    override fun regEvent(): Boolean {
        return true
    }

    override fun onResume() {
        super.onResume()
        // Recomputes the float labels and point text each time the tab returns to the foreground,
        // because cooldowns may have run down in the meantime.
        updateFloatButtons()
        refreshPointInfo()
    }

    /**
     * 点击看视频获取奖励
     */
    internal fun seeVideoRewardAD(rewardAction: () -> Unit) {
        (requireActivity() as AdBaseActivity<*, *>).startRewardVideoAD(
            onReward = { rewardAction() }
        )
    }

    /**
     * 处理浮动礼包点击
     */
    private fun handleReceiveFloatPackage(view: TextView) {
        // Any label other than the claim text means a cooldown is running, so the tap switches to
        // the video tab instead of showing an ad.
        if (view.text != "点击领取"){
            val mainActivity = activity as MainActivity?
            mainActivity?.switchToVideoTab()
            return
        }
        // The labels are refreshed only from the reward callback, so an ad closed without a reward
        // leaves them unchanged.
        seeVideoRewardAD {
            updateFloatButtons()
        }

    }


    override fun getLayoutId(): Int = R.layout.fragment_earn

    /**
     * The first callback redraws points from PointInfoHolder, and the second is a no-op.
     */
    internal fun showGetGoldDialog(receiveGoldData: ReceiveGoldData) {
        DialogHelper.showGetGoldDialog(
            requireActivity() as AdBaseActivity<*,*>,
            receiveGoldData,
            { refreshPointInfo() },
            { }
        )
    }

    /**
     * Cancels the wave animations started in initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 清理动画资源
        AnimationUtil.cancelAnimation(mDataBinding.n)
        AnimationUtil.cancelAnimation(mDataBinding.o)
        AnimationUtil.cancelAnimation(mDataBinding.p)
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveFloatVideoReward(event: FloatVideoRewardEvent) {
        //点击 n,o,p 领取奖励
        if (mDataBinding.n.text == "点击领取"){
            mDataBinding.n.callOnClick()
        }else if (mDataBinding.o.text == "点击领取"){
            mDataBinding.o.callOnClick()
        }else if (mDataBinding.p.text == "点击领取"){
            mDataBinding.p.callOnClick()
        }else{
            EventBus.getDefault().post(RefreshEvent())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun doubleSignSuccessEvent(event: DoubleSignEvent) {
        // Removing pending message 1 before queueing a new one means repeated events within 200ms
        // lead to a single WalletRefreshHandler run.
        handler.removeMessages(1)
        handler.sendEmptyMessageDelayed(1,200)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignSuccessEvent(event: SignSuccessEvent) {
    }


    /**
     * Advances every type 4 task by one, capped at total; for example, 2 of 3 becomes 3, and a
     * later event keeps it at 3. The re-posted value re-runs the task-center observer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateNewsTaskEvent(event: NewsTaskEvent) {
        val taskCenterData = mViewModel.taskCenterLiveData.value
        val pointTaskList = taskCenterData?.pointDailyTaskList

        pointTaskList?.run {
            for (item in this) {
                if (item.type == 4) {
                    if (item.completeNumber >= item.total) {
                        item.completeNumber = item.total
                    } else {
                        item.completeNumber = item.completeNumber + 1
                    }
                }
            }
            mViewModel.taskCenterLiveData.postValue(taskCenterData)
        }
    }

    /**
     * Same in-place capped increment as the news handler, applied to type 5 tasks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateNovelTaskEvent(event: NovelTaskEvent) {
        val taskCenterData = mViewModel.taskCenterLiveData.value
        val pointTaskList = taskCenterData?.pointDailyTaskList

        pointTaskList?.run {
            for (item in this) {
                if (item.type == 5) {
                    if (item.completeNumber >= item.total) {
                        item.completeNumber = item.total
                    } else {
                        item.completeNumber = item.completeNumber + 1
                    }
                }
            }
            mViewModel.taskCenterLiveData.postValue(taskCenterData)
        }
    }

    /**
     * Same capped increment for type 3 tasks. The observer removes type 3 from the list, so this
     * changes only the stored data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGuaCardsUpdateEvent(event: GuaCardsUpdateEvent) {
        val taskCenterData = mViewModel.taskCenterLiveData.value
        val pointTaskList = taskCenterData?.pointDailyTaskList

        pointTaskList?.run {
            for (item in this) {
                if (item.type == 3) {
                    if (item.completeNumber >= item.total) {
                        item.completeNumber = item.total
                    } else {
                        item.completeNumber = item.completeNumber + 1
                    }
                }
            }
            mViewModel.taskCenterLiveData.postValue(taskCenterData)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccessEvent(event: LoginSuccessEvent) {
        // Reloads server data and cached login info first. Then it clears all six float-package
        // keys before CoolDownUtil.refreshCoolDown and updateFloatButtons run, so those key reads
        // fall back to their defaults.
        lazyLoadData()
        loadLoginInfo()
        // 清空冷却时间数据
        MMKVUtil.mmkv.removeValueForKey("float_package_last_receive_time_a")
        MMKVUtil.mmkv.removeValueForKey("float_package_last_receive_time_b")
        MMKVUtil.mmkv.removeValueForKey("FLOAT_PACKAGE_LAST_RECEIVE_TIME_c")
        MMKVUtil.mmkv.removeValueForKey("float_package_cool_down_time_a")
        MMKVUtil.mmkv.removeValueForKey("float_package_cool_down_time_b")
        MMKVUtil.mmkv.removeValueForKey("float_package_cool_down_time_c")
        CoolDownUtil.refreshCoolDown()
        updateFloatButtons()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWatchVideoMinuteEvent(event: WatchVideoMinuteEvent) {
        // 新用户福利：累计看视频分钟数
        if (!mViewModel.isNewUserWelfareReceived()) {
            val newUserWelfareWatchVideoMinute = MMKVUtil.get("newUserWelfareWatchVideoMinute:${LoginHelper.userId}", 0) as Int
            MMKVUtil.put("newUserWelfareWatchVideoMinute:${LoginHelper.userId}", newUserWelfareWatchVideoMinute + 1)
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWechatAuthEvent(event: WechatAuthEvent) {
        val toString = event.code
        // An empty code is ignored, and the login callback passed here does nothing.
        if (toString.isNotEmpty()) {
            mViewModel.loginByWeChat(toString) { }
        }
    }
    /**
     * Messages run on the main thread through WalletRefreshHandler. This field is initialized when
     * the fragment is constructed, before any event can reach doubleSignSuccessEvent.
     */
    private val handler = Handler(Looper.getMainLooper(), WalletRefreshHandler(this))
}
