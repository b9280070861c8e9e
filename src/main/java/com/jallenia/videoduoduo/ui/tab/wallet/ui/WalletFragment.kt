/*
 * Runs the wallet tab. On first lazy load it starts a feed ad and asks WalletViewModel for point
 * info, new-user welfare data and task-center data. Its LiveData observers draw the results into
 * the balance header, five welfare packages, seven sign-in cells and a filtered task list. Each of
 * the three floating bubbles shows either an MMKV cooldown or the claim label, and that label text
 * decides what a tap does. Main-thread EventBus subscribers update MMKV, or change the cached task
 * data in place and re-post it so the observers redraw. Several branches depend on the app's
 * package name or on AppConfig2.channel.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.annotation.SuppressLint
import android.content.res.Resources
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.cscc.obtainmoney.R
import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import com.jallenia.videoduoduo.ad.base.BaseLazyFragment
import com.jallenia.videoduoduo.bean.LoginInfoBean
import com.jallenia.videoduoduo.bean.NewUserWelfareBean
import com.jallenia.videoduoduo.bean.ReceiveGoldData
import com.jallenia.videoduoduo.bean.TaskCenterData
import com.jallenia.videoduoduo.databinding.FragmentWalletBinding
import com.jallenia.videoduoduo.ui.main.MainActivity
import com.jallenia.videoduoduo.ui.tab.wallet.adpater.TaskAdapter
import com.jallenia.videoduoduo.ui.tab.wallet.viewmodel.WalletViewModel
import com.jallenia.videoduoduo.util.AnimationUtil
import com.jallenia.videoduoduo.util.AppConfig2
import com.jallenia.videoduoduo.util.CoolDownUtil
import com.jallenia.videoduoduo.util.DateUtil2
import com.jallenia.videoduoduo.util.DialogHelper
import com.jallenia.videoduoduo.util.LogHelper
import com.jallenia.videoduoduo.util.MMKVUtil
import com.jallenia.videoduoduo.util.PointDiscountUtil
import com.jallenia.videoduoduo.util.PointInfoHolder
import com.jallenia.videoduoduo.util.TaskCenterHolder
import com.jallenia.videoduoduo.util.setClickDelay
import dialog.AppDialog as CustomDialog
import app.events.DoubleSignEvent
import app.events.FloatVideoRewardEvent
import app.events.GuaCardsUpdateEvent
import app.events.LoginSuccessEvent
import app.events.NewsTaskEvent
import app.events.NovelTaskEvent
import app.events.SignSuccessEvent
import app.events.WatchVideoMinuteEvent
import app.events.WechatAuthEvent
import user.session.LoginHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.math.BigDecimal
import java.math.RoundingMode

//钱包
class WalletFragment : BaseLazyFragment<WalletViewModel, FragmentWalletBinding>() {

    /**
     * Built again on every taskCenterData emission in initDataObserver, so it only exists after
     * the first task data arrives.
     */
    lateinit var taskAdapter: TaskAdapter

    /**
     * Dismissed in onDestroy if it is still set.
     */
    var welfareDialog: CustomDialog? = null
    /** The WeChat sign-in dialog while it is open. */
    var loginDialog: CustomDialog? = null

    /**
     * Set only by updateWatchVideoButton. When true, tapping tvWatchVideo plays a reward video
     * instead of switching to the video tab.
     */
    var canReceiveWelfare = false

    /**
     * One-based position of the first unreceived welfare package once its watch-time target is
     * met, and 0 otherwise. With receive statuses [1,1,0,0,0] and the target met, this is 3.
     */
    var welfareIndex = 0

    /**
     * Looks up the system status-bar dimension by name and falls back to 0 if it is not defined.
     * It is computed once, on first use in initView.
     */
    private val statusBarHeight by lazy {
        val resId = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android")
        if (resId > 0) Resources.getSystem().getDimensionPixelSize(resId) else 0
    }

    /**
     * The seven sign-in cells, in display order. Index i is the cell for day i+1 when
     * SignItemRenderer draws them.
     */
    private val signViews = ArrayList<View>()

    /**
     * The five welfare package views. The newUserWelfareList observer reads data[index] for each
     * one, so the welfare list must have at least five entries.
     */
    private val welfareViews = ArrayList<View>()

    private val gson by lazy {
        Gson()
    }

    /**
     * Main-looper handler whose messages are handled by ViewModelRefreshCallback.
     * doubleSignSuccessEvent uses message what=1 to debounce refreshes.
     */
    private val handler = Handler(Looper.getMainLooper(), ViewModelRefreshCallback(1, this))

    override fun getLayoutId() = R.layout.fragment_wallet


    /**
     * Also called again from onLoginSuccessEvent, so that all three ViewModel loads run again for
     * the newly signed-in user.
     */
    override fun lazyLoadData() {
        //初始懒加载数据
        (requireActivity() as AdBaseActivity<*, *>).startFeedAd(mDataBinding.adView)

        // These three loads feed the pointInfo, newUserWelfareList and taskCenterData observers
        // registered in initDataObserver.
        mViewModel.loadPointInfo()
        mViewModel.loadWelfareData()
        mViewModel.loadTaskData()
    }

    /**
     * 显示签到状态
     */
    fun showSignState() {
        LogHelper.logError("是否签到${mViewModel.isSign.value.toString()}")
        // Acts only when the ViewModel already reports the user as signed; otherwise a tap on a
        // sign area does nothing.
        if (mViewModel.isSign.value == true) {
            (requireActivity() as MainActivity).runIfActive(null, true)
        }
    }

    override fun initView() {
        // Both view lists are cleared first, so running initView again does not add the same views
        // twice.
        signViews.apply {
            clear()
            add(mDataBinding.includeSign1.root)
            add(mDataBinding.includeSign2.root)
            add(mDataBinding.includeSign3.root)
            add(mDataBinding.includeSign4.root)
            add(mDataBinding.includeSign5.root)
            add(mDataBinding.includeSign6.root)
            add(mDataBinding.includeSign7.root)
        }
        welfareViews.apply {
            clear()
            add(mDataBinding.includeWelfare1.root)
            add(mDataBinding.includeWelfare2.root)
            add(mDataBinding.includeWelfare3.root)
            add(mDataBinding.includeWelfare4.root)
            add(mDataBinding.includeWelfare5.root)
        }
        //检查是否需要要隐藏用户信息
        updateLoginState()

        // Sets a 10dp top margin, rounded to pixels, whichever parent layout type llContent sits
        // in. At density 2.75: 10 * 2.75 + 0.5 = 28.0, so 28px.
        val updateLayoutParams = mDataBinding.llContent.layoutParams
        if (updateLayoutParams is LinearLayout.LayoutParams) {
            val topMargin = (10 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
            updateLayoutParams.topMargin = topMargin
            mDataBinding.llContent.layoutParams = updateLayoutParams
        } else if (updateLayoutParams is ConstraintLayout.LayoutParams) {
            val topMargin = (10 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
            updateLayoutParams.topMargin = topMargin
            mDataBinding.llContent.layoutParams = updateLayoutParams
        }

        //处理状态栏沉浸
        val layoutParams = mDataBinding.statusBar.layoutParams
        // Resizes the status-bar spacer only when it differs, which avoids a needless layout pass.
        if (layoutParams.height != statusBarHeight) {
            // 更新顶部间距
            layoutParams.height = statusBarHeight
            mDataBinding.statusBar.layoutParams = layoutParams
        }


        // The three bubbles are shown and animated only while no Alipay account is bound. Bubble C
        // moves in the opposite direction to A and B.
        val isBindAlipay = mViewModel.isBindAlipay()

        mDataBinding.tvFloatA.isVisible = !isBindAlipay
        mDataBinding.tvFloatB.isVisible = !isBindAlipay
        mDataBinding.tvFloatC.isVisible = !isBindAlipay

        if (!isBindAlipay) {
            AnimationUtil.startTranslationWave(mDataBinding.tvFloatA, -10f, 10f)
            AnimationUtil.startTranslationWave(mDataBinding.tvFloatB, -10f, 10f)
            AnimationUtil.startTranslationWave(mDataBinding.tvFloatC, 10f, -10f)
        }


        mDataBinding.llLogin.setOnClickListener {
            //切换至登录页
            (requireActivity() as MainActivity).switchToTaskTab()
        }

        mDataBinding.llGold.setOnClickListener {
            (requireActivity() as MainActivity).switchToTaskTab()
        }

        // This listener exists for one package name only, and its view is found by id rather than
        // through the binding.
        if (requireContext().packageName == "com.cssg.makemoney") {
            mDataBinding.root.findViewById<View>(R.id.ll_watch_video).setOnClickListener {
                //跳转视频界面
                (requireActivity() as MainActivity).switchToVideoTab()
            }
        }

        mDataBinding.tvWatchVideo.setOnClickListener {
            // canReceiveWelfare comes from updateWatchVideoButton. After the reward, reloading the
            // welfare data redraws the packages and re-evaluates the button.
            if (canReceiveWelfare) {
                //达标后看视频领取
                seeVideoRewardAD {
                    mViewModel.loadWelfareData()
                }
            } else {
                //没达标后去看视频
                (requireActivity() as MainActivity).switchToVideoTab()
            }
        }

        mDataBinding.llSignIn.setOnClickListener {
            showSignState()
        }

        // All three bubbles go through handleReceiveFloatPackage, with a 2000ms click delay passed
        // to setClickDelay.
        setClickDelay(mDataBinding.tvFloatA, 2000L) {
            handleReceiveFloatPackage(mDataBinding.tvFloatA)
        }
        setClickDelay(mDataBinding.tvFloatB, 2000L) {
            handleReceiveFloatPackage(mDataBinding.tvFloatB)
        }
        setClickDelay(mDataBinding.tvFloatC, 2000L) {
            handleReceiveFloatPackage(mDataBinding.tvFloatC)
        }

        // This gives each of the seven cells the same handler; the taskCenterData observer sets it
        // again after every emission.
        signViews.forEachIndexed { index, view ->
            view.setOnClickListener {
                showSignState()
            }
        }

        setClickDelay(mDataBinding.butNewUserTip, 2000L) {
            //新人福利说明弹窗
            val activity = requireActivity()
            val dialog = CustomDialog(activity)
            val view = LayoutInflater.from(activity).inflate(R.layout.dialog_new_user, null)
            view.findViewById<View>(R.id.iv_close).setOnClickListener {
                dialog.dismiss()
            }
            dialog.setContentView(view)
            // Not cancelable, so the dialog closes only through the iv_close button.
            dialog.setCancelable(false)
            dialog.show()
        }
    }

    /**
     * 气泡点击：可领取时看视频领取，否则跳视频
     */
    fun handleReceiveFloatPackage(view: TextView) {
        // The label is the only state consulted: "点击领取" (click to receive) is written by
        // updateFloatPackageCountDown when that bubble's cooldown is 0 or less. Any countdown
        // label sends the user to the video tab.
        if (view.text != "点击领取") {
            //跳视频
            (activity as MainActivity?)?.switchToVideoTab()
        } else {
            //看视频
            seeVideoRewardAD {
                // After the reward, the labels are refreshed from MMKV so the claimed bubble shows
                // its new cooldown.
                updateFloatPackageCountDown()
            }
        }
    }

    fun showGetGoldDialog(data: ReceiveGoldData) {
        DialogHelper.showGetGoldDialog(
            requireActivity() as AdBaseActivity<*, *>,
            data,
            {
                // Only the first callback reloads point info, which then redraws the balance
                // through the pointInfo observer; the second callback is empty.
                mViewModel.loadPointInfo()
            },
            {
            }
        )
    }

    /**
     * action runs only from the onReward callback of the activity's reward video, never directly.
     */
    fun seeVideoRewardAD(action: () -> Unit) {
        (requireActivity() as AdBaseActivity<*, *>).startRewardVideoAD(onReward = {
            action()
        })
    }

    fun updateFloatPackageCountDown() {
        // Each cooldown is read from MMKV, falling back to CoolDownUtil's values for A and B and
        // to 600 for C. Values of 0 or below mean the bubble can be claimed.
        val coolDownTimeA =
            MMKVUtil.get("float_package_cool_down_time_a", CoolDownUtil.coolDownTimeA) as Long
        val coolDownTimeB =
            MMKVUtil.get("float_package_cool_down_time_b", CoolDownUtil.coolDownTimeB) as Long
        val coolDownTimeC =
            MMKVUtil.get("float_package_cool_down_time_c", 600L) as Long

        // For example, a cooldown of 600 shows "看视频" (watch video) followed by
        // formatDuration(600), while 0 shows "点击领取" (click to receive).
        mDataBinding.tvFloatA.text =
            if (coolDownTimeA > 0) "看视频${DateUtil2.TimeUtils.formatDuration(coolDownTimeA)}" else "点击领取"
        mDataBinding.tvFloatB.text =
            if (coolDownTimeB > 0) "看视频${DateUtil2.TimeUtils.formatDuration(coolDownTimeB)}" else "点击领取"
        mDataBinding.tvFloatC.text =
            if (coolDownTimeC > 0) "看视频${DateUtil2.TimeUtils.formatDuration(coolDownTimeC)}" else "点击领取"
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on every resume keeps the bubble labels and the balance in step with MMKV and
        // PointInfoHolder after the user leaves the tab.
        updateFloatPackageCountDown()

        updatePointDisplay()
    }

    override fun initDataObserver() {
        mViewModel.newUserWelfareList.observe(this) { data ->
            var num = 0
            data.forEach {
                if (it.receiveStatus == 0) {
                    num++
                }
            }
            // Made visible first, then hidden again when nothing remains to claim or the balance
            // is 800000 points or more.
            mDataBinding.llNewUserWelfare.isVisible = true
            if (num <= 0) {
                // Every package has been received, so a per-user flag is saved under
                // newUserWelfareReceived with LoginHelper.userId.
                mDataBinding.llNewUserWelfare.isVisible = false
                //保存已领取
                MMKVUtil.put("newUserWelfareReceived:${LoginHelper.userId}", true)
            } else if (PointInfoHolder.pointInfo.point >= 800000) {
                mDataBinding.llNewUserWelfare.isVisible = false
            } else {
                //更新看视频按钮
                updateWatchVideoButton()
                // Only the first unreceived package drives the tip text; the flag turns false
                // after that item. With statuses [1,0,0,0,0], the tip uses item 2's seeVideoTime.
                var isForwardCutOff = true
                //计算要领取的节点
                welfareViews.forEachIndexed { index, view ->
                    val welfareItem = data[index]
                    val llMain = view.findViewById<ViewGroup>(R.id.ll_main)
                    val tvUnopenNum = view.findViewById<TextView>(R.id.tv_unopen_num)
                    val tvReceived = view.findViewById<TextView>(R.id.tv_received)
                    val tvOpenedNum = view.findViewById<TextView>(R.id.tv_opened_num)
                    // The reward shown is the value returned by applyPointDiscount with argument
                    // 6, divided by 10000 to two decimals with HALF_UP rounding.
                    val rewardPoint =
                        PointDiscountUtil.applyPointDiscount(
                            welfareItem.rewardPoint,
                            6
                        )
                    val decimal = BigDecimal(rewardPoint).divide(
                        BigDecimal(10000),
                        2,
                        RoundingMode.HALF_UP
                    )

                    // compareTo ignores scale, so whole amounts drop the decimals. 20000 points
                    // gives 2.00, which shows as "2"; 15000 points gives 1.50, which shows as
                    // "1.5".
                    val point = if (BigDecimal(decimal.toInt()).compareTo(decimal) != 0) {
                        decimal.toDouble().toString()
                    } else {
                        decimal.toInt().toString()
                    }

                    tvUnopenNum.text = "${point}元"
                    tvOpenedNum.text = "${point}元"

                    // The opened background is used only for received items, and never for one
                    // specific package name.
                    val ninePicsId =
                        if (welfareItem.receiveStatus == 1 && requireContext().packageName != "com.csxm.lovemoney") R.mipmap.bg_new_user_welfare_package_opened else R.mipmap.bg_new_user_welfare_package_unopen
                    llMain.setBackgroundResource(ninePicsId)
                    tvUnopenNum.isVisible = welfareItem.receiveStatus == 0
                    // For one package name the "已领取" (received) text and colour are set instead of
                    // toggling the view's visibility.
                    if (requireContext().packageName == "com.csxc.gainmoney") {
                        //判断是否已领取
                        if (welfareItem.receiveStatus == 1) {
                            tvReceived.text = "已领取"
                            tvReceived.setTextColor(Color.WHITE)
                        }
                    } else {
                        tvReceived.isVisible = welfareItem.receiveStatus == 1
                    }
                    tvOpenedNum.isVisible = welfareItem.receiveStatus == 1

                    if (welfareItem.receiveStatus == 0 && isForwardCutOff) {
                        //视频时长提示
                        if (requireContext().packageName == "com.csxx.earnmoney") {
                            mDataBinding.tvWelfareTip.text =
                                Html.fromHtml(
                                    activity?.getString(
                                        R.string.tv_welfare_tip,
                                        welfareItem.seeVideoTime.toString()
                                    )
                                )
                        } else if (requireContext().packageName == "com.csxc.gainmoney") {
                            mDataBinding.tvWelfareTip.text =
                                Html.fromHtml(
                                    activity?.getString(
                                        R.string.tv_welfare_tip_gainmoney,
                                        welfareItem.seeVideoTime.toString()
                                    )
                                )
                        } else {
                            mDataBinding.tvWelfareTip.text =
                                "观看${welfareItem.seeVideoTime}分钟视频即可领取"
                        }

                        isForwardCutOff = false
                    }
                }
            }
        }

        // The bean is saved as JSON under "point_info_data". The display then reads
        // PointInfoHolder, not the bean itself.
        mViewModel.pointInfo.observe(this) { bean ->
            MMKVUtil.put(
                "point_info_data",
                gson.toJson(bean)
            )
            updatePointDisplay()
        }

        mViewModel.taskCenterData.observe(this) { data ->
            PointInfoHolder.pointType = data.continuityDays
            // A balance of 0 or less triggers a point-info load, and the pointInfo observer
            // redraws the display later. Otherwise the display updates now and the balance is
            // copied into TaskCenterHolder.
            if (PointInfoHolder.pointInfo.point <= 0) {
                mViewModel.loadPointInfo()
            } else {
                updatePointDisplay()
                TaskCenterHolder.taskCenterData.point = PointInfoHolder.pointInfo.point
            }

            //每日签到提示
            if (data.signed == 0) {
                (requireActivity() as MainActivity).runIfActive(null)
            }

            // The reward shown is today's entry in the seven-day cycle: continuityDays 9 reads
            // signTaskList[2]. A null list or an index out of range leaves the value at 0.
            var todayGetPoint = 0
            kotlin.runCatching {
                todayGetPoint = data.signTaskList!![data.continuityDays % 7].point
            }
            LogHelper.logError("签到数据-》》》${data.continuityDays}")
            LogHelper.logError("签到数据-》》》2" + data.doubleSigned)
            // A streak of 1 whose double sign has not been claimed is shown as 0/7.
            var continuityDays = data.continuityDays
            if (continuityDays == 1 && data.doubleSigned == 0) {
                continuityDays = 0
            }

            mDataBinding.tvSignState.text = Html.fromHtml(
                activity?.getString(
                    R.string.wallet_text_sign_in_state_2,
                    "$continuityDays/7",
                    PointDiscountUtil.applyPointDiscount(
                        todayGetPoint,
                        6
                    ).toString()
                )
            )

            // The same sign handler is attached again to each cell before SignItemRenderer redraws
            // them.
            signViews.forEachIndexed { index, view ->
                view.setOnClickListener {
                    showSignState()
                }
            }
            //刷新签到天数视图
            SignItemRenderer.renderSignItems(signViews, data)

            //有效的任务列表 只取前五位
            val list = arrayListOf<TaskCenterData.PointDailyTask>()
            // The listed channels drop task types 3, 4 and 5. Every other channel drops types 4
            // and 5, and drops type 2 unless "bind_wx" is 1. Only those channels can keep type 3
            // at this step.
            data.pointDailyTaskList.forEach { task ->
                val shouldAdd = when (AppConfig2.channel) {
                    "001", "005", "011" -> {
                        task.type != 4 && task.type != 5 && task.type != 3
                    }

                    "003" -> {
                        task.type != 4 && task.type != 5 && task.type != 3
                    }

                    else -> {
                        !((MMKVUtil.get("bind_wx", 0) != 1 && task.type == 2) || task.type == 4 || task.type == 5)
                    }
                }
                // Example for another channel with WeChat bound and task types [3,1,2,6,7,8,9]: 3
                // through 8 are added, 9 is refused because five non-3 tasks exist, and removing 3
                // leaves five tasks.
                if (shouldAdd) {
                    // The cap of 5 counts only tasks that are not type 3, which are removed below.
                    if (list.count { it.type != 3 } < 5) {
                        list.add(task)
                    }
                }
            }

            // 遍历任务列表，移除签到项
            for (i in list.size - 1 downTo 0) {
                // Walks backwards so removeAt does not shift the indices still to be visited.
                if (list[i].type == 3) {
                    list.removeAt(i)
                }
            }

            // A new adapter is built on each emission, which resets the list the user sees.
            taskAdapter =
                TaskAdapter(R.layout.task_item_layout, ArrayList<Any>(list))
            taskAdapter.apply {
                addChildClickViewIds(R.id.tv_action)
                setOnItemClickListener(WalletTaskClickListener(this@WalletFragment))

                setOnItemChildClickListener { adapter, view, position ->
                    if (view.id == R.id.tv_action) {
                        // Only tv_action taps on type 6 tasks are handled here, by switching to
                        // the video tab. Taps on the whole row go to WalletTaskClickListener.
                        val task = adapter.data[position] as TaskCenterData.PointDailyTask
                        if (task.type == 6) {
                            //跳转视频界面
                            (requireActivity() as MainActivity).switchToVideoTab()
                        }
                    }
                }
            }

            // The RecyclerView gets a fresh vertical layout manager along with the new adapter.
            val layoutManager = LinearLayoutManager(requireActivity())
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            mDataBinding.rvTask.apply {
                this.layoutManager = layoutManager
                this.adapter = taskAdapter
            }
        }
    }

    /**
     * 更新福利看视频按钮
     */
    fun updateWatchVideoButton() {
        // The per-user minute counter is raised by onWatchVideoMinuteEvent.
        val watchVideoMinute =
            MMKVUtil.get("newUserWelfareWatchVideoMinute:${LoginHelper.userId}", 0) as Int
        // The button state is reset first, so every early return below leaves the button as "看视频"
        // (watch video) and not claimable.
        canReceiveWelfare = false
        welfareIndex = 0
        mDataBinding.tvWatchVideo.apply {
            text = "看视频"
            // The colour and background are skipped for certain package names.
            if (requireContext().packageName != "com.csxx.earnmoney" && requireContext().packageName != "com.cssg.makemoney" && requireContext().packageName != "com.csxc.gainmoney") {
                setTextColor(resources.getColor(com.kwad.sdk.R.color.white))
            }
            if (requireContext().packageName != "com.cssg.makemoney" && requireContext().packageName != "com.csxc.gainmoney" && requireContext().packageName != "com.csxm.lovemoney") {
                setBackgroundResource(R.drawable.wallet_btn_bg_shape)
            }
        }

        // Does nothing further until the welfare list has been loaded.
        val data = mViewModel.newUserWelfareList.value ?: return
        //找到第一个未领取的节点
        var index = 0
        var welfareItem: NewUserWelfareBean? = null
        for ((i, newUserWelfareBean) in data.withIndex()) {
            if (newUserWelfareBean.receiveStatus == 0) {
                index = i
                welfareItem = newUserWelfareBean
                break
            }
        }

        // No unreceived package remains.
        if (welfareItem == null) {
            return
        }

        // Example: the first unreceived item is at index 2 and needs 10 minutes; after 12 counted
        // minutes the button reads "可领取" (can receive) and welfareIndex is 3.
        if (watchVideoMinute >= welfareItem.seeVideoTime) {
            //达标
            canReceiveWelfare = true
            welfareIndex = index + 1
            mDataBinding.tvWatchVideo.apply {
                text = "可领取"
                if (requireContext().packageName != "com.csxx.earnmoney" && requireContext().packageName != "com.cssg.makemoney" && requireContext().packageName != "com.csxc.gainmoney") {
                    setTextColor(resources.getColor(com.kwad.sdk.R.color.white))
                }
            }
        }
    }

    /**
     * 更新用户信息
     */
    fun updateLoginState() {
        // A "bind_wx" value of 1 shows the profile header and balance; anything else shows only
        // the login entry.
        if (MMKVUtil.get("bind_wx", 0) == 1) {
            mDataBinding.clTop.isVisible = true
            mDataBinding.llLogin.isVisible = false
            mDataBinding.ivHead.isVisible = true
            mDataBinding.llGold.isVisible = true

            //获取用户信息
            val loginInfoStr: String = MMKVUtil.get("login_info", "") as String
            val loginInfo: LoginInfoBean? = loginInfoStr.takeIf { it.isNotEmpty() }?.let {
                val type = object : TypeToken<LoginInfoBean>() {}.type
                Gson().fromJson<LoginInfoBean>(it, type).also { info ->
                    LoginHelper.userId = info.id
                }
            }
            LogHelper.logError("用户信息----->$loginInfo")
            // Uses the stored avatar URL, or the default image when the URL is empty. With no
            // parsed login info the avatar is left as it is.
            loginInfo?.let {
                if (!TextUtils.isEmpty(it.headimgurl)) {
                    Glide.with(requireContext()).load(it.headimgurl).into(mDataBinding.ivHead)
                } else {
                    Glide.with(requireContext()).load(R.mipmap.default_headimg).into(mDataBinding.ivHead)
                }
            }

        } else {
            mDataBinding.clTop.isVisible = false
            mDataBinding.llGold.isVisible = false
            mDataBinding.llLogin.isVisible = true
            mDataBinding.ivHead.isVisible = false
        }
    }

    @SuppressLint("SetTextI18n")
    fun updatePointDisplay() {
        if (requireContext().packageName == "com.cssg.makemoney") {
            mDataBinding.tvMoney.setTextColor(Color.parseColor("#FF0000"))
        }
        // Reads the shared PointInfoHolder, so the text is only as fresh as whatever last filled
        // that holder.
        val pointInfo = PointInfoHolder.pointInfo

        mDataBinding.tvPoint.text = "${pointInfo.point}"
        mDataBinding.tvMoney.text = "≈ ${pointInfo.money}元"
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWechatAuthEvent(event: WechatAuthEvent) {
        val code = event.code
        // An empty auth code is ignored, and no login request is made.
        if (code.isNotEmpty()) {
            mViewModel.wechatLogin(code) {}
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignSuccessEvent(event: SignSuccessEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWatchVideoMinuteEvent(event: WatchVideoMinuteEvent) {
        //新人福利未领完时累计看视频分钟数
        if (!mViewModel.isNewUserWelfareReceived()) {
            MMKVUtil.put(
                "newUserWelfareWatchVideoMinute:${LoginHelper.userId}",
                (MMKVUtil.get("newUserWelfareWatchVideoMinute:${LoginHelper.userId}", 0) as Int) + 1
            )
            updateWatchVideoButton()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveFloatVideoReward(event: FloatVideoRewardEvent) {
        //领取第一个可领取的气泡
        if (mDataBinding.tvFloatA.text == "点击领取") {
            mDataBinding.tvFloatA.callOnClick()
            return
        }
        if (mDataBinding.tvFloatB.text == "点击领取") {
            mDataBinding.tvFloatB.callOnClick()
            return
        }
        if (mDataBinding.tvFloatC.text == "点击领取") {
            mDataBinding.tvFloatC.callOnClick()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccessEvent(event: LoginSuccessEvent) {
        // Reloads all data for the new account before the avatar and header are refreshed.
        lazyLoadData()
        updateLoginState()
        //清除气泡领取记录
        MMKVUtil.mmkv.removeValueForKey("float_package_last_receive_time_a")
        MMKVUtil.mmkv.removeValueForKey("float_package_last_receive_time_b")
        MMKVUtil.mmkv.removeValueForKey("FLOAT_PACKAGE_LAST_RECEIVE_TIME_c")
        MMKVUtil.mmkv.removeValueForKey("float_package_cool_down_time_a")
        MMKVUtil.mmkv.removeValueForKey("float_package_cool_down_time_b")
        MMKVUtil.mmkv.removeValueForKey("float_package_cool_down_time_c")
        CoolDownUtil.refreshCoolDown()
        updateFloatPackageCountDown()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGuaCardsUpdateEvent(event: GuaCardsUpdateEvent) {
        //更新刮卡任务
        mViewModel.taskCenterData.value?.let { value ->
            value.pointDailyTaskList.forEach {
                if (it.type == 3) {
                    if (it.completeNumber >= it.total) {
                        it.completeNumber = it.total
                    } else {
                        it.completeNumber += 1
                    }
                }
            }
            mViewModel.taskCenterData.postValue(value)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateNovelTaskEvent(event: NovelTaskEvent) {
        //更新小说任务
        mViewModel.taskCenterData.value?.let { value ->
            value.pointDailyTaskList.forEach {
                if (it.type == 5) {
                    if (it.completeNumber >= it.total) {
                        it.completeNumber = it.total
                    } else {
                        it.completeNumber += 1
                    }
                }
            }
            mViewModel.taskCenterData.postValue(value)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateNewsTaskEvent(event: NewsTaskEvent) {
        //更新新闻任务
        mViewModel.taskCenterData.value?.let { value ->
            value.pointDailyTaskList.forEach {
                if (it.type == 4) {
                    if (it.completeNumber >= it.total) {
                        it.completeNumber = it.total
                    } else {
                        it.completeNumber += 1
                    }
                }
            }
            mViewModel.taskCenterData.postValue(value)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The open dialog is dismissed and the three bubble animations started in initView are
        // stopped.
        welfareDialog?.dismiss()
        AnimationUtil.cancelAnimation(mDataBinding.tvFloatA)
        AnimationUtil.cancelAnimation(mDataBinding.tvFloatB)
        AnimationUtil.cancelAnimation(mDataBinding.tvFloatC)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun doubleSignSuccessEvent(event: DoubleSignEvent) {
        //延迟刷新，合并重复事件
        handler.removeMessages(1)
        handler.sendEmptyMessageDelayed(1, 200L)
    }

    override fun regEvent() = true
}
