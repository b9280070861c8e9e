/*
 * Hosts the main screen: a three-tab bottom bar over a ViewPager2, plus an ad and onboarding chain
 * that runs at startup. initVar builds a list of workflow nodes and hands it to NodeWorkFlow. The
 * mix of ads and the privacy dialog depends on privacy consent, whether the new-user package was
 * claimed, and whether the user signed in today. The WelveVanCallback overrides let those steps
 * show the new-user dialogs and the agreement dialog, and each hands control back through
 * NextStep.next. tabFragments, tabIconResIds, tabTitles and the children of llTab all share one
 * index per tab, and updateTabSelection and selectTab rely on that.
 */
package com.jallenia.videoduoduo.ui.main

import app.welvevan.WelveVanCallback
import app.welvevan.InterstitialAdStep
import app.welvevan.NextStep
import app.welvevan.SplashAdStep
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.cscc.obtainmoney.R
import com.jallenia.callshow.ui.tab.home.ui.RecommendVideoFragment
import com.jallenia.videoduoduo.TabSwitchInsertAdViewModel
import com.jallenia.videoduoduo.ad.base.BusinessBaseActivity
import com.jallenia.videoduoduo.bean.ReceiveGoldData
import com.jallenia.videoduoduo.databinding.ActivityMainBinding
import com.jallenia.videoduoduo.dialog.AgreementDialog
import com.jallenia.videoduoduo.teenage.TeenageFilmActivity
import com.jallenia.videoduoduo.teenage.TeenageModeListener
import com.jallenia.videoduoduo.teenage.TeenageModeUtils
import com.jallenia.videoduoduo.ui.tab.guagua.GuaGuaFragment
import com.jallenia.videoduoduo.ui.tab.homepage.ShortVideoFragment
import com.jallenia.videoduoduo.ui.tab.wallet.ui.HotVideoEarnFragment2
import com.jallenia.videoduoduo.ui.tab.wallet.ui.MineFragment
import com.jallenia.videoduoduo.ui.tab.wallet.ui.Wallet2Fragment
import com.jallenia.videoduoduo.ui.tab.wallet.ui.WalletFragment
import com.jallenia.videoduoduo.ui.tab.wallet.ui.WithdrawActivity
import com.jallenia.videoduoduo.util.AnimationHelper
import com.jallenia.videoduoduo.util.AppConfig2
import com.jallenia.videoduoduo.util.AppLogUtils
import com.jallenia.videoduoduo.util.CoolDownUtil
import com.jallenia.videoduoduo.util.DateUtil2
import com.jallenia.videoduoduo.util.DialogHelper
import com.jallenia.videoduoduo.util.DouyinSdkHelper
import com.jallenia.videoduoduo.util.MMKVUtil
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.ad.core.PrivacyDialogHandler
import com.ralterix.android.ad.repository.localcache.AdConfigCache
import com.ralterix.android.ad.repository.localcache.AdLocalCache
import com.ralterix.android.ad.workflow.InterstitialNode
import com.ralterix.android.ad.workflow.NodeWorkFlow
import com.ralterix.android.ad.workflow.PrivacyDialogNode
import com.ralterix.android.ad.workflow.WorkflowNode
import com.ralterix.android.tools.common.LibProjectListener
import com.ralterix.android.tools.common.ProjectInterface
import dialog.AppDialog as CommonDialog
import app.events.EmptyEvent
import app.events.FloatVideoRewardEvent
import app.events.LoginSuccessEvent
import app.events.RefreshEvent
import events.ShakeEvent
import kotlin.math.min
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import toast.ToastUtil

class MainActivity :
    BusinessBaseActivity<MainViewModel, ActivityMainBinding>(), ProjectInterface, WelveVanCallback,
    TeenageModeListener {

    /**
     * Holds tabIndex and tabInsertFlags. A tab with no flag reads as true, which means it still
     * owes its first-switch interstitial.
     */
    private val tabSwitchViewModel: TabSwitchInsertAdViewModel by viewModel()

    /**
     * Parallel lists indexed by tab position, filled in initView. They are lateinit, so they must
     * not be read before initView has run.
     */
    private lateinit var tabIconResIds: ArrayList<Int>
    private lateinit var tabTitles: ArrayList<String>
    private lateinit var tabFragments: ArrayList<Fragment>

    /**
     * elapsedRealtime of the last back press that showed the exit toast. It starts at 0.
     */
    private var lastBackPressTime = 0L

    /**
     * Kept only so onDestroy can dismiss whichever dialogs were shown. Each stays null until its
     * dialog opens.
     */
    private var newUserPackageDialog: CommonDialog? = null
    private var doubleNewUserPackageDialog: CommonDialog? = null
    private var startPlayDialog: CommonDialog? = null


    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun initDataObserver() {
    }

    override fun initVar() {
        // Tab 0 is the page shown first, so its flag is cleared up front and it never triggers the
        // first-switch interstitial. The other tabs default to true.
        tabSwitchViewModel.tabInsertFlags.put(0, false)
        MMKVUtil.put("is_new_user", false)
        CoolDownUtil.refreshCoolDown()

        // Every chain starts with one InterstitialNode. Example: privacy not agreed, package
        // already claimed, no sign-in today gives [InterstitialNode, InterstitialAdStep,
        // InterstitialNode, PrivacyDialogNode, InterstitialNode].
        val flows = arrayListOf<WorkflowNode>(InterstitialNode(this))
        val lastSignInTime =
            MMKVUtil.get("last_sign_in_time", 0L) as Long
        val isReceivedNewUserPackage =
            MMKVUtil.get("received_new_user_package", false) as Boolean

        if (!AdLocalCache.isPrivacyAgree) {
            if (!isReceivedNewUserPackage) {
                // 1. 未同意隐私、未领新人福利
                flows.add(SplashAdStep(this, this))
            } else {
                // 2. 未同意隐私、已领新人福利
                flows.add(InterstitialAdStep(this, this))
            }

            // 今天未签到时在隐私弹窗前插入全屏广告
            if (!DateUtil2.TimeUtils.isToday(lastSignInTime)) {
                flows.add(InterstitialNode(this))
            }

            flows.add(PrivacyDialogNode(this, this))

            if (isReceivedNewUserPackage) {
                flows.add(InterstitialNode(this))
            }
        } else {
            // 3. 已同意隐私
            flows.add(SplashAdStep(this, this))
            // 今天未签到时插入全屏广告
            if (!DateUtil2.TimeUtils.isToday(lastSignInTime)) {
                flows.add(InterstitialNode(this))
            }
        }

        // Nodes are handed over in list order. The trailing lambda forwards to onClose, which does
        // nothing in this class.
        NodeWorkFlow(flows) {
            onClose()
        }.start2()
    }

    override fun initView() {
        // 监听青少年模式开关
        TeenageModeUtils.addListener(this)

        LibProjectListener.init(this)

        //短视频
        val videoFragment: Fragment
        // Both branches build the same ShortVideoFragment with mode=false. The branch only decides
        // whether the Douyin SDK is initialised: it is skipped on compliant channels without ad
        // init, and also when TeenageModeUtils.initialized is already true.
        if (AdConfigCache.isCompliant() && !AdConfigCache.compliantAdInit) {
            // 合规渠道且不初始化广告SDK时，不初始化抖音SDK
            videoFragment = ShortVideoFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("mode", false)
                }
            }
        } else {
            if (!TeenageModeUtils.initialized) {
                DouyinSdkHelper.INSTANCE.initSdk(application)
            }
            videoFragment = ShortVideoFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("mode", false)
                }
            }
        }

        //钱包（未加入Tab）
        val walletFragment = if (AppLogUtils.isChannel() || AppConfig2.channel == "004") {
            Wallet2Fragment().apply {
                arguments = Bundle()
            }
        } else {
            WalletFragment().apply {
                arguments = Bundle()
            }
        }

        // Must have the same length and order as tabTitles and tabFragments, because the loop
        // below indexes all three by the same i.
        tabIconResIds = arrayListOf(
            R.drawable.tab_video_icon_selector,
            R.drawable.tab_earn_money_icon_selector,
            R.drawable.tab_wallet_icon_selector,

            )
        tabTitles = arrayListOf("视频", "活动中心", "我的")

        //活动中心
        val earnFragment = HotVideoEarnFragment2().apply {
            arguments = Bundle()
        }

        //我的
        val mineFragment = MineFragment().apply {
            arguments = Bundle()
        }

        tabFragments = arrayListOf(
            videoFragment,
            earnFragment,
            mineFragment,
        )

        // 使用LinearLayout均分宽度，而不是TabLayout
        for (i in tabFragments.indices) {
            val tabView =
                layoutInflater.inflate(R.layout.main_layout_tab, null)
            val layoutParams = LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.MATCH_PARENT
            ).apply {
                weight = 1f // 权重为1，均分宽度
            }
            tabView.layoutParams = layoutParams

            val iconView =
                tabView.findViewById<ImageView>(R.id.iv_icon)
            val titleView =
                tabView.findViewById<TextView>(R.id.tv_title)

            iconView.setImageResource(tabIconResIds[i])
            titleView.text = tabTitles[i]

            // 设置默认选中状态，并尝试切换底部标识导航的显示/隐藏
            if (i == 0) {
                iconView.isSelected = true
                titleView.isSelected = true
                try {
                    // 某些子布局可能不包含该 id；加保护避免崩溃
                    tabView.findViewById<View>(R.id.main_tab_bottom)
                        ?.visibility = View.VISIBLE
                } catch (_: Exception) {
                }
            } else {
                try {
                    tabView.findViewById<View>(R.id.main_tab_bottom)
                        ?.visibility = View.INVISIBLE
                } catch (_: Exception) {
                }
            }

            tabView.setOnClickListener(MainActivityClickListener(this, i))

            // Children are added in fragment order, so llTab.getChildAt(i) is the tab view for
            // tabFragments[i].
            dataBinding.llTab.addView(tabView)
        }

        // 预加载全部页面
        if (tabFragments.isNotEmpty()) {
            // With a limit of 3 for 3 tabs, all pages stay created instead of being recreated on
            // switch.
            dataBinding.viewPager.offscreenPageLimit = tabFragments.size
        }

        // Returns the prebuilt instances from tabFragments, so each position always maps to the
        // same fragment object.
        val tabsAdapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return tabFragments.size
            }

            override fun createFragment(position: Int): Fragment {
                return tabFragments[position]
            }
        }

        dataBinding.viewPager.adapter = tabsAdapter

        // 默认禁止页面左右滑动
        dataBinding.viewPager.isUserInputEnabled = false

        dataBinding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val currentTabIndex = position
                val pageIndex = currentTabIndex

                tabSwitchViewModel.tabIndex = pageIndex

                // 每个Tab首次切换时展示插屏广告
                if (tabSwitchViewModel.tabInsertFlags.get(pageIndex, true)) {
                    adStartInterstitial({
                        tabSwitchViewModel.tabInsertFlags.put(pageIndex, false)
                    })
                }

                // 更新Tab的选中状态
                updateTabSelection(position)

                val currentFragment = tabFragments[position]

                // Refreshes the countdown text before the wallet branch below reads it.
                refreshFloatCountdown("onPageSelected")

                // 根据不同的Fragment设置不同的状态栏样式
                val tabBarColor: Int
                // Status bar font and tab-bar colour follow the fragment type. With the current
                // list, tab 0 takes the first branch and tab 1 (HotVideoEarnFragment2) the third.
                // MineFragment falls through to the white bar with the divider shown.
                if (currentFragment is RecommendVideoFragment || currentFragment is ShortVideoFragment) {
                    // 推荐视频和短视频页面 - 黑色背景
                    ImmersionBar.with(this@MainActivity).statusBarDarkFont(false).init()
                    tabBarColor = Color.parseColor("#CC000000")
                    // 隐藏分割线
                    dataBinding.root.findViewById<View>(R.id.divider).visibility =
                        View.GONE
                } else if (currentFragment is WalletFragment) {
                    // 钱包页面
                    ImmersionBar.with(this@MainActivity).statusBarDarkFont(true).init()
                    // This text is set by refreshFloatCountdown only when the shortest cooldown is
                    // 0. In that case a FloatVideoRewardEvent is posted.
                    if (dataBinding.tvFloatCountdown.text == "领取红包") {
                        EventBus.getDefault()
                            .post(FloatVideoRewardEvent())
                    }
                    tabBarColor = ContextCompat.getColor(this@MainActivity, R.color.main_tab_bg)
                    // 隐藏悬浮倒计时
                    dataBinding.flFloatCountdown.visibility = View.GONE
                } else if (currentFragment is HotVideoEarnFragment2) {
                    // 活动中心页面 - 深色样式
                    ImmersionBar.with(this@MainActivity).statusBarDarkFont(false).init()
                    tabBarColor = Color.parseColor("#CC000000")
                    // 隐藏分割线
                    dataBinding.root.findViewById<View>(R.id.divider).visibility =
                        View.GONE
                    // 隐藏悬浮倒计时
                    dataBinding.flFloatCountdown.visibility = View.GONE
                } else {
                    // 其他页面 - 白色背景
                    ImmersionBar.with(this@MainActivity).statusBarDarkFont(true).init()
                    // 显示分割线
                    dataBinding.root.findViewById<View>(R.id.divider).visibility =
                        View.VISIBLE
                    tabBarColor = Color.WHITE
                    // 隐藏悬浮倒计时
                    dataBinding.flFloatCountdown.visibility = View.GONE
                }

                // 设置底部Tab背景色
                dataBinding.llTab.setBackgroundColor(tabBarColor)

                // 隐藏悬浮倒计时
                dataBinding.flFloatCountdown.visibility = View.GONE
            }
        })

        // 初始化时隐藏悬浮倒计时
        dataBinding.flFloatCountdown.visibility = View.GONE
    }


    override fun loadData() {
        // The withdraw countdown is fetched only while the stored limit is 0, which is also the
        // value when the key is absent. The stored value must be an Int for this cast to succeed.
        if ((MMKVUtil.get("countdown_limit_time", 0) as Int) == 0) {
            mViewModel.getWithdrawCountDown()
        }
    }

    /**
     * 更新Tab选中状态
     */
    fun updateTabSelection(selectedPosition: Int) {
        // llTab must have at least as many children as tabFragments, since child i is read for
        // each fragment index.
        for (i in tabFragments.indices) {
            val tabView = dataBinding.llTab.getChildAt(i)
            val iconView = tabView.findViewById<ImageView>(R.id.iv_icon)
            val titleView = tabView.findViewById<TextView>(R.id.tv_title)

            val isSelected = i == selectedPosition
            iconView.isSelected = isSelected
            titleView.isSelected = isSelected

            // 某些子布局可能不包含该 id；加保护避免崩溃
            try {
                tabView.findViewById<View>(R.id.main_tab_bottom)?.visibility =
                    if (isSelected) View.VISIBLE else View.INVISIBLE
            } catch (e: Exception) {
                // 忽略缺失该视图的情况
            }
        }
    }

    /**
     * 页面仍可用时继续执行后续流程
     */
    private fun showSignIn(next: (() -> Unit)?, force: Boolean = false) {
        // In both branches a non-null next is invoked exactly once, and a null next does nothing.
        // force is not read. runIfActive and every onboarding path reach the next step through
        // here.
        if (isFinishing && (dataBinding == null || mViewModel == null)) {
            next?.invoke()
        } else {
            next?.invoke()
        }
    }

    /** showSignIn under the name the wallet tab calls. */
    fun runIfActive(next: (() -> Unit)?, force: Boolean = false) = showSignIn(next, force)

    /**
     * 切换到任务Tab
     */
    fun switchToTaskTab() {
        // Searches by fragment type rather than a fixed index and selects the first match. When
        // nothing matches, the current tab is kept.
        for (i in tabFragments.indices) {
            if (tabFragments[i] is HotVideoEarnFragment2) {
                selectTab(i)
                break
            }
        }
    }

    // 监听签到事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRequestSignInEvent(event: EmptyEvent) {
        showSignIn(null)
    }

    // 监听摇一摇事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun toShake(event: ShakeEvent) {
        // 摇一摇切换到第二个Tab
        selectTab(1)
    }

    /**
     * 切换到刮刮乐Tab
     */
    fun switchToGuaGuaTab() {
        for (i in tabFragments.indices) {
            if (tabFragments[i] is GuaGuaFragment) {
                selectTab(i)
                break
            }
        }
    }

    /**
     * 切换到视频Tab
     */
    fun switchToVideoTab() {
        for (i in tabFragments.indices) {
            if (tabFragments[i] is RecommendVideoFragment || tabFragments[i] is ShortVideoFragment) {
                selectTab(i)
                break
            }
        }
    }

    /**
     * 选中指定Tab
     */
    fun selectTab(position: Int) {
        // Selecting the current page returns early, so no page callback or ad flag check happens.
        // Otherwise setCurrentItem fires onPageSelected, which also updates the tab selection.
        if (position == dataBinding.viewPager.currentItem) {
            // 如果已经在目标页面，不需要切换
            return
        }

        // 切换ViewPager到指定页面，不使用平滑滚动
        dataBinding.viewPager.setCurrentItem(position, false)

        // 手动更新Tab选中状态
        updateTabSelection(position)
    }

    @SuppressLint("SetTextI18n")
    fun refreshFloatCountdown(source: String) {
        // 如果今天已经达到上限，不再刷新
        val reachedMaxTime = MMKVUtil.get("float_package_reached_max_time", 0L) as Long
        if (DateUtil2.TimeUtils.isToday(reachedMaxTime)) {
            return
        }

        // Each stored cooldown falls back to its own default, and the smallest of the three is
        // displayed. Example: A=120, B=30, C=45 gives min 30, so the text is "看视频 " plus
        // formatDuration(30). If any value is 0, the red-packet icon and text are shown instead.
        val timeAStart = MMKVUtil.get("float_package_cool_down_time_a", CoolDownUtil.coolDownTimeA) as Long
        val timeBStart = MMKVUtil.get("float_package_cool_down_time_b", CoolDownUtil.coolDownTimeB) as Long
        val timeCStart = MMKVUtil.get("float_package_cool_down_time_c", 60 * 10L) as Long

        val minTimeA = timeAStart
        val minTimeB = timeBStart
        val minTimeC = timeCStart

        val minCooldown = min(minTimeA, min(minTimeB, minTimeC))

        // 更新文案与图标
        if (minCooldown == 0L) {
            dataBinding.tvFloatCountdown.setCompoundDrawablesWithIntrinsicBounds(
                R.mipmap.icon_main_ad,
                0,
                0,
                0
            )
            dataBinding.tvFloatCountdown.text = "领取红包"
        } else {
            dataBinding.tvFloatCountdown.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            dataBinding.tvFloatCountdown.text = "看视频 " + DateUtil2.TimeUtils.formatDuration(minCooldown)
        }

        // 特定渠道隐藏悬浮倒计时
        if (AppLogUtils.isChannel() || AppConfig2.channel == "004") {
            dataBinding.flFloatCountdown.visibility = View.GONE
        }
    }

    override fun onBackPressed() {
        val currentTime = SystemClock.elapsedRealtime()
        // A press more than 2000 ms after the recorded one shows the toast and records the time; a
        // closer press finishes. Example: last=0, press at 10000 → diff 10000 → toast; press at
        // 11500 → diff 1500 → finish. A diff of exactly 2000 also finishes.
        if (currentTime - lastBackPressTime > 2000) {
            ToastUtil.show("再按一次退出应用")
            lastBackPressTime = currentTime
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        // Dismisses any dialog still held and cancels running animations so nothing outlives the
        // activity.
        super.onDestroy()
        newUserPackageDialog?.dismiss()
        doubleNewUserPackageDialog?.dismiss()
        startPlayDialog?.dismiss()
        AnimationHelper.cancelAll()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccessEvent(event: LoginSuccessEvent) {
        // 清除登录前的本地数据
        MMKVUtil.mmkv.removeValueForKey("point_info_data")
        MMKVUtil.mmkv.removeValueForKey("last_sign_in_time")
        MMKVUtil.mmkv.removeValueForKey("double_point_secret")
        MMKVUtil.mmkv.removeValueForKey("last_video_package_received_time")
        MMKVUtil.mmkv.removeValueForKey("float_package_reached_max_time")
        MMKVUtil.mmkv.removeValueForKey("new_user_welfare_received")

        // When the key is missing, the current time is used. Writing it back below means the key
        // always exists after login.
        val lastInitTime =
            MMKVUtil.get("last_init_watch_video_data_time", System.currentTimeMillis()) as Long
        DateUtil2.TimeUtils.isToday(lastInitTime)

        // 重置今日观看数据
        MMKVUtil.put("today_watch_short_video_num", 0)
        MMKVUtil.put("today_watch_short_video_duration", 1)
        MMKVUtil.put("last_init_watch_video_data_time", lastInitTime)
    }

    override fun onModeChanged(isTeenageMode: Boolean) {
        // Only switching into teenage mode is handled. finish() removes this screen so back does
        // not return to it, and false is ignored.
        if (isTeenageMode) {
            val intent = Intent(this, TeenageFilmActivity::class.java)
            startActivity(intent)
            finish()
        }
    }

    override fun shareImage(url: String) {

    }

    /**
     * Unclaimed package: the new-user dialog chain runs first. Otherwise showSignIn invokes the
     * callback at once. Every path ends with callback.next.
     */
    override fun showSplash(callback: NextStep) {
        val startAgreement: () -> Unit = { callback.next() }
        val isReceivedNewUserPackage =
            MMKVUtil.get("received_new_user_package", false) as Boolean
        if (!isReceivedNewUserPackage) {
            showNewUserPackage(startAgreement)
        } else {
            showSignIn(startAgreement)
        }
    }

    override fun toWithDrawActivity() {
        startActivity(Intent(this, WithdrawActivity::class.java))
    }

    /**
     * Only posts a RefreshEvent so subscribers reload. The gold values are not passed on.
     */
    override fun updateUserGold(gold: String, currentGold: String, currentMoney: String) {
        // 通知刷新金币
        EventBus.getDefault().post(
            RefreshEvent()
        )
    }

    override fun onLimitReached() {
    }

    override fun onResult(context: PrivacyDialogHandler, isAgreed: Boolean) {
        // Confirming calls onAccept with an empty continuation. Rejecting calls killProcess, so
        // rejecting the agreement ends the process.
        AgreementDialog(this@MainActivity, false).run {
            context as PrivacyDialogHandler
            onConfirm = { context.onAccept {} }
            onReject = { context.killProcess() }
            show(supportFragmentManager, "agreement")
        }
    }

    /**
     * Advances the workflow straight away through showSignIn.
     */
    override fun showInterstitial(callback: NextStep) {
        showSignIn({ callback.next() })
    }

    override fun onClose() {
    }

    private fun showNewUserPackage(startAgreement: () -> Unit) {
        // First action: a rewarded video whose next marks the package received. On reward
        // verification it requests the package and, when the bean arrives, replaces this dialog
        // with the double-package dialog. Second action: marks the package received and continues
        // the workflow.
        newUserPackageDialog = DialogHelper.showNewUserPackageDialog(this, {
            adStartRewardVideo(next = {
                MMKVUtil.put("received_new_user_package", true)
            }, onRewardVerify = {
                mViewModel.receiveNewUserPackage { bean ->
                    newUserPackageDialog?.dismiss()
                    showDoubleNewUserPackage(bean, startAgreement)
                }
            })
        }, {
            MMKVUtil.put("received_new_user_package", true)
            showSignIn(startAgreement)
        })
    }

    private fun showDoubleNewUserPackage(bean: ReceiveGoldData, startAgreement: () -> Unit) {
        // First action: a rewarded video that, once verified, claims double points with
        // bean.doublePointSecret and then opens the start-play dialog. Second action: continues
        // the workflow directly.
        doubleNewUserPackageDialog = DialogHelper.showDoubleNewUserPackageDialog(this, {
            adStartRewardVideo(
                onRewardVerify = {
                    doubleNewUserPackageDialog?.dismiss()
                    mViewModel.receiveDoublePoint(bean.doublePointSecret) {
                        showStartPlayDialog(startAgreement)
                    }
                }
            )
        }, {
            showSignIn(startAgreement)
        })
    }

    private fun showStartPlayDialog(startAgreement: () -> Unit) {
        // Closing this dialog's action is the last step of the new-user chain. It hands control
        // back to the workflow through startAgreement.
        startPlayDialog = DialogHelper.showStartPlayDialog({
            showSignIn(startAgreement)
        }, this)
    }
}
