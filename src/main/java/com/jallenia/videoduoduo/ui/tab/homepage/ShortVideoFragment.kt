/*
 * Hosts a short-video feed in a child fragment and lays a reward layer over it: a gold and balance
 * label, entry points for withdraw, sign-in, scratch card and red packet, and a progress ring that
 * fills while a video plays. The child feed reports pause and continue through a PausableCallback.
 * Those reports toggle resumed and progressRunning and restart startProgress. startProgress runs a
 * coroutine loop that raises the ring by 0.6 every 200 ms. Each full ring below the last lap adds
 * to a stored lap count and asks the view model for points, and the last lap reveals the
 * open-packet button. State is kept in MMKV, and EventBus events refresh the gold text, sign icon,
 * countdown and scratch card.
 */
package com.jallenia.videoduoduo.ui.tab.homepage

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.view.View
import androidx.core.content.edit
import androidx.fragment.app.activityViewModels
import com.allen.library.shape.ShapeTextView
import com.bumptech.glide.request.target.f
import com.cscc.obtainmoney.R
import com.jallenia.callshow.ui.tab.home.ui.RecommendVideoFragment
import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import com.jallenia.videoduoduo.ad.base.BaseLazyFragment
import com.jallenia.videoduoduo.bean.LimitReceivePointBean
import com.jallenia.videoduoduo.bean.PointInfoBean
import com.jallenia.videoduoduo.bean.ScratchCardParamBean
import com.jallenia.videoduoduo.databinding.FragmentShortVideoBinding
import com.jallenia.videoduoduo.net.api
import com.jallenia.videoduoduo.ui.earn.activity.RemoveRedActivity
import com.jallenia.videoduoduo.ui.main.MainViewModel
import com.jallenia.videoduoduo.ui.tab.wallet.ui.WithdrawActivity
import com.jallenia.videoduoduo.util.AnimationUtil
import com.jallenia.videoduoduo.util.AppConfig2
import com.jallenia.videoduoduo.util.AppLogUtils
import com.jallenia.videoduoduo.util.CoolDownUtil
import com.jallenia.videoduoduo.util.DateUtil2
import com.jallenia.videoduoduo.util.LogHelper
import com.jallenia.videoduoduo.util.MMKVUtil
import com.jallenia.videoduoduo.util.PausableCallback
import com.jallenia.videoduoduo.util.PointInfoHolder
import com.jallenia.videoduoduo.util.ThreadUtil
import com.didichuxing.doraemonkit.util.Utils
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.ad.repository.localcache.AdConfigCache
import app.events.DoubleSignEvent
import app.events.GoldChangedEvent
import app.events.LoginSuccessEvent
import app.events.RefreshEvent
import app.events.ScratchCardEvent
import app.events.SignSuccessEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Calendar
import java.util.HashMap

class ShortVideoFragment: BaseLazyFragment<ShortVideoViewModel, FragmentShortVideoBinding>() {

    /**
     * Created in initVar and added in lazyLoadData only if not yet added; this fragment forwards
     * pause, stop, visibility, hidden and destroy calls to it by hand.
     */
    private var recommendVideoFragment: RecommendVideoFragment? = null
    /**
     * Makes the "after N laps" tip appear only once per fragment instance, even across several
     * progress starts.
     */
    private var tipShown = false
    private val handler by lazy {
        // The callback counts the one-second ticks (what 1) and the watched videos (what 2).
        // Runnables posted through postDelayed still run on the main looper.
        Handler(Looper.getMainLooper(), ShortVideoMessageCallback(0, this))
    }
    /**
     * The ring loop keeps going only while this is true; startProgress also refuses to start a
     * second loop while it is true.
     */
    internal var progressRunning = false
    /**
     * Each start increments this and the loop keeps its own copy. Example: loop 1 starts, a pause
     * clears progressRunning, and a quick continue starts loop 2 before loop 1 checks again; loop
     * 1 then sees 1 != 2 and exits, so only one loop advances the ring.
     */
    private var progressGeneration = 0
    /**
     * Set once the last lap finishes; it blocks every later startProgress for the life of this
     * instance.
     */
    internal var progressFinished = false
    var scratchCardParam:ScratchCardParamBean? =null

    var resumed = false // 当前视频是否处于播放状态
    // 当前进度圈数
    internal var currentIndex = 1
    internal val maxIndex = 5
    /**
     * Read from the "mode" argument; when true the ring never shows, the gold group is hidden and
     * the sign status is not fetched.
     */
    private var modeEnabled = false
    var watchTime = 0
    override fun getLayoutId(): Int = R.layout.fragment_short_video

    override fun initDataObserver() {
    }

    /**
     * Passed to RecommendVideoFragment.newInstance; release() is treated as "video continues" and
     * restarts the ring.
     */
    private  val videoStatusListener = object : PausableCallback {
        override fun release() {
            LogHelper.logError("onVideoContinue...")
            resumed = true
            startProgress("videoStatusListener :: onContinue")
        }

        override fun onPause() {
            LogHelper.logError("onVideoPause...")
            resumed = false
            // The loop exits at its next check, but the ring keeps its value, so the next start
            // continues from where it stopped.
            progressRunning = false
        }
    }

    /**
     * Runs at construction, before any view exists, and resets the daily watch time when the
     * stored timestamp does not fall within today.
     */
    init {
        val currentTime = MMKVUtil.get("currentTime", 0L) as Long
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        // 判断记录的时间是否在今天
        val startOfDay = calendar.timeInMillis
        val endOfDay = startOfDay + 24 * 60 * 60 * 1000
        // Example: a stored time of yesterday 23:00 is below startOfDay, so watchTime becomes 0
        // and currentTime becomes now; later checks today skip the reset.
        if (currentTime < startOfDay || currentTime >= endOfDay) {
            MMKVUtil.put("watchTime", 0)
            MMKVUtil.put("currentTime",System.currentTimeMillis())
        }
        watchTime = MMKVUtil.get("watchTime", 0) as Int
    }

    override fun initVar() {
        val immersionBar = ImmersionBar.with(this)
        immersionBar.titleBar(mDataBinding.fakeStatusBar)
        immersionBar.init()
        // With no arguments, or no "mode" key, the mode stays off.
        modeEnabled = arguments?.getBoolean("mode", false) ?: false
        // 从本地存储中读取并设置积分和余额
        val pointInfoJson = MMKVUtil.get("point_info_data", "") as String
        // An empty stored string means nothing was saved, so PointInfoHolder keeps its current
        // value.
        if (pointInfoJson.isNotEmpty()) {
            PointInfoHolder.pointInfo = Gson().fromJson(pointInfoJson, PointInfoBean::class.java)
        }
        if (AdConfigCache.isCompliant()) {
            AdConfigCache.compliantAdInit
        }

        recommendVideoFragment = RecommendVideoFragment.newInstance(videoStatusListener)
        // Queues the first what-1 message 100 ms from now on the main-looper handler.
        sendDelayedMessage(1, 100)
        val realFinished = MMKVUtil.get(f.g(), 0) as Int
        // Uses the same formula as after each completed lap, so the counter matches the stored
        // count when the fragment is recreated.
        currentIndex = realFinished % maxIndex + 1
    }

    override fun initView() {
        mViewModel.centerInfo {
            showWithdrawViews()
        }

        mDataBinding.tvGoldDetail.setOnClickListener {
            "point_earn".route()
        }

        mDataBinding.lavOpenPackage.setOnClickListener(ShortVideoClickListener(this))

        // The interstitial ad plays first, and RemoveRedActivity opens only from onAdFinished.
        mDataBinding.ivCardRed.setOnClickListener {
            (requireActivity() as AdBaseActivity<*, *>).adStartInterstitial(onAdFinished = {
                val intent = Intent(requireContext(), RemoveRedActivity::class.java)
                startActivity(intent)
            })
        }

        mDataBinding.ivWithdrawBg.setOnClickListener {
            // Opens WithdrawActivity directly when the cached config says so or when
            // enabledWithdraw is true; a null propertyData value falls back to the cached config
            // alone. Otherwise it shows WithDrawDialog with the property data.
            var onlyWithdraw = AdConfigCache.getOnlyWithdraw()
            // activityViewModels returns the MainViewModel scoped to the host activity, the same
            // instance other fragments of that activity use.
            val mainViewModel: MainViewModel by activityViewModels()
            if (mainViewModel.propertyData.value?.enabledWithdraw == true){
                onlyWithdraw = true
            }

            if (onlyWithdraw) {
                val intent = Intent(requireContext(), WithdrawActivity::class.java)
                startActivity(intent)
            } else {
                WithDrawDialog().setGety(propertyData = mainViewModel.propertyData.value)
                    .show(childFragmentManager)
            }
        }

        mDataBinding.ivGuaguaCard.setOnClickListener {
            "point_scratch_card".route()
        }

        mDataBinding.ivSign.setOnClickListener {
            // The dialog opens at hour 10 or later; before that, only an alert is shown.
            if (10 <= mViewModel.getHour()){
                SignInDialogFragment().show(childFragmentManager)
            }else{
                showAlertDialog("签到将于上午10:00 开启哟",type = ALERT_TYPE_SUCCESS)
            }

        }
    }

    /**
     * Shows the smallest of three stored cooldowns. Example: A=300, B=120, C=600 gives
     * formatDuration(120); if any of them is 0, the reward text with the hot icon appears instead.
     * It is called from showWithdrawViews and on RefreshEvent.
     */
    fun updateFloatCountdown() {
        val reachedMaxTime = MMKVUtil.get("float_package_reached_max_time", 0L) as Long
        // 今日已达上限时不再更新倒计时
        if (DateUtil2.isToday(reachedMaxTime)) {
            return
        }

        val durationA = MMKVUtil.get("float_package_cool_down_time_a", CoolDownUtil.coolDownTimeA) as Long
        val durationB = MMKVUtil.get("float_package_cool_down_time_b", CoolDownUtil.coolDownTimeB) as Long
        // Cooldown C defaults to 600 when nothing is stored.
        val durationC = MMKVUtil.get("float_package_cool_down_time_c", 600L) as Long
        val minDuration = minOf(durationA, durationB, durationC)

        // requireView throws IllegalStateException if the fragment has no view yet, so callers
        // must run after the view is created.
        val tvCountdown = requireView().findViewById<ShapeTextView>(R.id.tv_float_countdown_free)

        val text = if (minDuration == 0L) {
            // 倒计时为0，显示领奖文案
            tvCountdown.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_play_reward_hot, 0, 0, 0)
            "观看时长奖励"
        } else {
            // 有倒计时，显示倒计时时长
            tvCountdown.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            val formattedTime = DateUtil2.formatDuration(minDuration)
            "看视频 $formattedTime"
        }

        tvCountdown.text = text
        // The text is set first and then the whole label is hidden for these channel values.
        if (AppLogUtils.isChannel() || AppConfig2.channel == "004") {
            tvCountdown.visibility = View.GONE
        }
    }

    /**
     * Removing pending messages of the same what first keeps at most one queued per what, so
     * repeated calls reschedule instead of stacking.
     */
    fun sendDelayedMessage(what:Int, delay: Long) {
        handler.removeMessages(what)
        handler.sendEmptyMessageDelayed(what, delay)
    }

    // 显示提现相关视图，并刷新浮动倒计时
    private fun showWithdrawViews() {
        updateFloatCountdown()
        val ivCardRed = mDataBinding.ivCardRed
        AnimationUtil.startTranslationWave(ivCardRed, -10f, 10f)
        mDataBinding.ivWithdrawBg.visibility = View.VISIBLE
        mDataBinding.ivWithdraw.visibility = View.VISIBLE
        mDataBinding.tvGold.visibility = View.VISIBLE
        mDataBinding.ivWithdrawBtn.visibility = View.VISIBLE

        AppLogUtils.assertChannel()
        if (modeEnabled) {
            // findViewById may return null, so the safe call skips hiding when group_gold is
            // absent.
            requireView().findViewById<View>(R.id.group_gold)?.visibility = View.GONE
        }
    }

    // 更新金币文本
    @SuppressLint("SetTextI18n")
    internal fun updateGoldText() {
        val pointInfo = PointInfoHolder.pointInfo
        mDataBinding.tvGold.text = "${pointInfo.point} ≈ ${pointInfo.money}元"
    }

    // 隐藏视频包，并记录领取时间
    private fun hideVideoPackage() {
        // Stores today's time as well as stopping the loop, so the isToday check in startProgress
        // refuses new starts for the rest of the day.
        progressRunning = false
        val currentTime = System.currentTimeMillis()
        MMKVUtil.put("last_video_package_received_time", currentTime)
        mDataBinding.llVideoPackage.visibility = View.GONE
    }

    // 展示提示语
    private fun showProgressTip(delay: Long, tipText: String) {
        // The tip shows only while the package area is visible; the hide runnable goes through the
        // handler, so onDestroy cancels it.
        if (mDataBinding.llVideoPackage.visibility == View.VISIBLE) {
            mDataBinding.tvProgressTip.text = tipText
            mDataBinding.tvProgressTip.visibility = View.VISIBLE
            handler.postDelayed({ mDataBinding.tvProgressTip.visibility = View.GONE }, delay)
        }
    }

    // 开始进度条动画
    internal fun startProgress(from: String) {
        AppLogUtils.assertChannel()
        LogHelper.logStackLocation(3, "zl", from)

        val lastReceivedTime = MMKVUtil.get("last_video_package_received_time", 0L) as Long
        // Three preconditions must hold to start: no package received today, the last lap not yet
        // finished, and no loop already running.
        if (!DateUtil2.isToday(lastReceivedTime) && !progressFinished && !progressRunning) {
            progressRunning = true
            val generation = ++progressGeneration

            if (!modeEnabled) {
                launch {
                    mDataBinding.llVideoPackage.visibility = View.VISIBLE
                    mDataBinding.flProgress.visibility = View.VISIBLE

                    mDataBinding.tvProgressNum.visibility = View.VISIBLE
                    mDataBinding.tvProgressNum.text = "$currentIndex/$maxIndex"
                    if (!tipShown) {
                        showProgressTip(4000, "${maxIndex}圈后，可领大额红包")
                        tipShown = true
                    }
                    mDataBinding.progressView.setAnimTime(300)
                    var value = mDataBinding.progressView.value
                    // A ring left full from an earlier lap is reset to zero before the loop runs,
                    // so it does not complete a lap at once.
                    if (value >= 100f) {
                        mDataBinding.progressView.currentValue = 0f
                        mDataBinding.progressView.invalidate()
                        value = 0f
                    }
                    // At 0.6 per step, a lap takes 167 steps (0.6 × 167 ≈ 100.2), with 166 waits
                    // of 200 ms, so about 33 s of playback.
                    while (progressRunning && generation == progressGeneration) {
                        value += 0.6f
                        mDataBinding.progressView.value = value

                        if (value >= 100f) {
                            mDataBinding.progressView.currentValue = 0f
                            mDataBinding.progressView.invalidate()

                            // Laps that end below maxIndex grant points; the lap that ends with
                            // currentIndex already at maxIndex reveals the packet instead.
                            if (currentIndex < maxIndex) {
                                // Increments the stored count and reads it back. Example: 3
                                // becomes 4, and currentIndex becomes 4 % 5 + 1 = 5.
                                val times = MMKVUtil.get(f.g(), 0) as Int
                                MMKVUtil.put(f.g(), times + 1)
                                val realFinished = MMKVUtil.get(f.g(), 0) as Int
                                currentIndex = realFinished % maxIndex + 1
                                mDataBinding.tvProgressNum.text = "$currentIndex/$maxIndex"
                                // If the server reports no further receive, or the request fails,
                                // the package area is hidden for the day; the gold text refreshes
                                // only on success.
                                mViewModel.receiveShortVideoPoint(1, { bean: LimitReceivePointBean ->
                                    if (bean.nextReceive) {
                                        val points = bean.pointInfo.receivePoint
                                        mDataBinding.tvProgressGold.text = "+$points"
                                        mDataBinding.tvProgressGold.visibility = View.VISIBLE
                                        handler.postDelayed({
                                            mDataBinding.tvProgressGold.visibility = View.GONE
                                        }, 2000)
                                    } else {
                                        hideVideoPackage()
                                    }
                                    updateGoldText()
                                }, {
                                    hideVideoPackage()
                                })
                                // The ring restarts at zero while progressRunning stays true, so
                                // the loop goes straight on to the next lap.
                                value = 0f
                            } else {
                                progressFinished = true
                                mDataBinding.flProgress.visibility = View.GONE
                                mDataBinding.tvProgressNum.visibility = View.INVISIBLE
                                mDataBinding.lavOpenPackage.visibility = View.VISIBLE
                                showProgressTip(3000, "点击领红包")
                                // The vibration and auto-click run only while the stored flag
                                // under f.d() is 0; it is set to 1 afterwards. The pattern waits
                                // 100 ms, vibrates 300 ms, pauses 100 ms and vibrates 300 ms, and
                                // -1 means it does not repeat.
                                if (MMKVUtil.get(f.d(), 0) as Int == 0) {
                                    val longArray = longArrayOf(100, 300, 100, 300)
                                    if (com.google.common.collect.e.a == null) {
                                        com.google.common.collect.e.a =
                                            Utils.getApp().getSystemService("vibrator") as Vibrator?
                                    }
                                    val vibrator = com.google.common.collect.e.a
                                    vibrator?.vibrate(longArray, -1)
                                    val newValue = "1"
                                    // A separate SharedPreferences value must differ from "1"
                                    // before the open button is clicked automatically, and it is
                                    // written before the click.
                                    if (ThreadUtil.getAppContext().getSharedPreferences("hasShowPackage", 0)
                                            .getString("hasShowPackage", "") != newValue) {
                                        ThreadUtil.getAppContext().getSharedPreferences("hasShowPackage", 0)
                                            .edit { putString("hasShowPackage", newValue) }
                                        mDataBinding.lavOpenPackage.callOnClick()
                                    }
                                }
                                MMKVUtil.put(f.d(), 1)
                                break
                            }
                        } else {
                            // Only the wait runs inside withContext(Dispatchers.IO); the loop
                            // body, including every view update, resumes in the launch's own
                            // context.
                            withContext(Dispatchers.IO) {
                                delay(200)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun lazyLoadData() {
        // A null child makes the comparison with false evaluate to false, so nothing is added.
        if (recommendVideoFragment?.isAdded == false) {
            childFragmentManager.beginTransaction()
                .add(R.id.container, recommendVideoFragment!!).commitAllowingStateLoss()
        }
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        updateGoldText()
        showWithdrawViews()
        // When compliant but not yet initialized, resuming restarts the ring directly instead of
        // waiting for the video callback.
        if (AdConfigCache.isCompliant()) {
            // 仅在未初始化完成时重新开始进度条
            if (!AdConfigCache.compliantAdInit){
                startProgress("onResume")
            }
        }

        // 页面恢复时，获取签到状态
        if (!modeEnabled) {
            AppLogUtils.assertChannel()
            launch {
                // runCatching swallows network failures, so the sign icon keeps its previous
                // visibility.
                runCatching {
                    api.getEarnPointInfoV4(HashMap<String, String>())
                }.onSuccess { response ->
                    if (response.data.signed == 1) {
                        mDataBinding.ivSign.visibility = View.GONE
                    } else {
                        mDataBinding.ivSign.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        resumed = false
        recommendVideoFragment?.onPause()
        if (AdConfigCache.isCompliant()) {
            // Stops the ring only under the same condition that lets onResume restart it.
            if (!AdConfigCache.compliantAdInit) progressRunning = false
        }
    }

    override fun onStop() {
        super.onStop()
        recommendVideoFragment?.onStop()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        recommendVideoFragment?.setUserVisibleHint(isVisibleToUser)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        recommendVideoFragment?.onHiddenChanged(hidden)
    }

    override fun onDestroy() {
        super.onDestroy()
        recommendVideoFragment?.onDestroy()
        // Drops the pending ticks and the hide runnables posted by showProgressTip and the gold
        // popup, so none of them touches the binding after destroy.
        handler.removeCallbacksAndMessages(null)

        val ivCardRed = mDataBinding.ivCardRed
        AnimationUtil.cancelAnimation(ivCardRed)
        val ivGuaguaCard = mDataBinding.ivGuaguaCard
        AnimationUtil.cancelAnimation(ivGuaguaCard)
        val ivSign = mDataBinding.ivSign
        AnimationUtil.cancelAnimation(ivSign)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateGold(event: GoldChangedEvent) {
        updateGoldText()
    }

    override fun regEvent(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDoubleSignSuccessEvent(event: DoubleSignEvent) {
        showWithdrawViews()
    }

    /**
     * Two handlers subscribe to SignSuccessEvent; EventBus calls both, one hiding the sign icon
     * and the other refreshing the gold text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignSuccessEvent(event: SignSuccessEvent) {
        mDataBinding.ivSign.visibility = View.GONE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignSuccess(event: SignSuccessEvent) {
        updateGoldText()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowFloatCountdownEvent(event: RefreshEvent) {
        updateFloatCountdown()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onScratchCardDataUpdateEvent(event: ScratchCardEvent) {
        // Picks the first scratch-card entry whose status is 0; if there is none, the card stays
        // hidden.
        val pointsValue =
            event.tasks.scratchCardParams.firstOrNull { it.status == 0 }
        val channel = AppConfig2.channel
        if (channel == "005") {
            mDataBinding.ivGuaguaCard.visibility = View.GONE
        }else{
            mDataBinding.ivGuaguaCard.visibility = View.GONE
            if (channel != "001" && pointsValue != null) {
                mDataBinding.ivGuaguaCard.visibility = View.VISIBLE
                AnimatorSet().apply {
                    // The card rocks from -15° through 0° to 15° and back over 1 s and repeats
                    // forever; the 2 s start delay applies only before the first cycle.
                    play(ObjectAnimator.ofFloat(mDataBinding.ivGuaguaCard, "rotation", -15f, 0f, 15f, 0f, -15f).apply {
                        duration = 1000
                        startDelay = 2000
                        repeatCount = ObjectAnimator.INFINITE
                    })
                    start()
                }
                scratchCardParam =pointsValue
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccessEvent(event: LoginSuccessEvent) {

        // Clears cached per-user data, including the package received time, so the progress ring
        // can start again once the next user is logged in.
        MMKVUtil.mmkv.removeValueForKey("point_info_data")// 用户积分数据
        MMKVUtil.mmkv.removeValueForKey("last_sign_in_time")  // 上次签到时间
        MMKVUtil.mmkv.removeValueForKey("double_point_secret")
        MMKVUtil.mmkv.removeValueForKey("last_video_package_received_time")
        MMKVUtil.mmkv.removeValueForKey("float_package_reached_max_time")
        MMKVUtil.mmkv.removeValueForKey("new_user_welfare_received")
        // When the timestamp is absent, it falls back to the current time, which is then written
        // back.
        val time = MMKVUtil.get("last_init_watch_video_data_time", System.currentTimeMillis()) as Long
        DateUtil2.isToday(time)
        // Resets today's video count to 0 and today's duration to 1.
        MMKVUtil.put("today_watch_short_video_num", 0)
        MMKVUtil.put("today_watch_short_video_duration", 1)
        MMKVUtil.put("last_init_watch_video_data_time", time)

    }
}
