/*
 * Runs a daily check-in screen where watching a reward video unlocks one spin of an eight-cell
 * wheel, and the prize is shown in a dialog. Check-in state is kept in MMKV under sign_lastDate,
 * sign_days and sign_today. refreshSignViews and refreshLuckState redraw from those keys and from
 * luckInfo, which onResume loads through the view model. initView fills the view lists and wires
 * the buttons. A spin calls turntableDraw, animates the highlight to the returned index, then
 * shows the prize and refreshes both views.
 */
package com.jallenia.videoduoduo.ui.earn.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.cscc.obtainmoney.R
import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import com.jallenia.videoduoduo.bean.AppConfigLuckBean
import com.jallenia.videoduoduo.bean.LoginInfoBean
import com.jallenia.videoduoduo.bean.LuckBean
import com.jallenia.videoduoduo.databinding.ActivitySignBinding
import com.jallenia.videoduoduo.ui.earn.viewmodel.SignViewModel
import com.jallenia.videoduoduo.util.AnimationUtil
import com.jallenia.videoduoduo.util.DateUtil2
import com.jallenia.videoduoduo.util.DialogHelper
import com.jallenia.videoduoduo.util.MMKVUtil
import com.jallenia.videoduoduo.util.NetworkDbUtil.Companion.applyPointFilter
import com.jallenia.videoduoduo.util.setClickDelay
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import toast.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import user.session.LoginHelper

class SignActivity : AdBaseActivity<SignViewModel, ActivitySignBinding>() {

    /**
     * The subclass keeps the generic argument at runtime, so Gson can parse the JSON array into a
     * List of TurntableDrawParams.
     */
    class TurntableParamsTypeToken :
        TypeToken<List<AppConfigLuckBean.TurntableDrawParams>>() {}

    /**
     * Token seen at the last onResume or onStop; a different value on resume means the stored
     * login changed, so wheel data is fetched again.
     */
    private var lastToken: String = ""
    override fun getLayoutId(): Int = R.layout.activity_sign

    /** 所有签到 View 的引用 **/
    private val signDayViews = mutableListOf<View>()
    override fun initDataObserver() {}

    private lateinit var luckButton: View   // 中间抽奖按钮
    private var currentIndex = 0           // 当前高亮位置 0~7
    /**
     * Cell chosen by the last successful draw; refreshSignViews shows the marker icon only on this
     * cell, so before any draw the marker sits on cell 0.
     */
    internal var targetIndex = DEFAULT_INDEX
    /**
     * Wheel state from getTurntableData; it stays null until the first load returns, and the draw
     * button refuses to run while it is null.
     */
    private var luckInfo: LuckBean? = null
    private var drawing = false            // 是否正在抽

    /**
     * Parsed once in initView; refreshSignViews reads one entry per wheel cell by index, so the
     * table needs at least eight entries.
     */
    private var turntableParams: List<AppConfigLuckBean.TurntableDrawParams>? = null



    override fun initView() {
        // The table has eight entries, one per wheel cell in order; only number is read on this
        // screen, as the base amount shown on each cell.
        val turntableJson =
            "[{\"type\":1,\"number\":100,\"weight\":0.3,\"twoWeight\":0.96},{\"type\":1,\"number\":500,\"weight\":0.3,\"twoWeight\":0},{\"type\":1,\"number\":50,\"weight\":0.1,\"twoWeight\":0.02},{\"type\":1,\"number\":200,\"weight\":0.15,\"twoWeight\":0},{\"type\":1,\"number\":100,\"weight\":0.05,\"twoWeight\":0.015},{\"type\":1,\"number\":500,\"weight\":0.05,\"twoWeight\":0},{\"type\":1,\"number\":50,\"weight\":0.03,\"twoWeight\":0.01},{\"type\":1,\"number\":200,\"weight\":0.02,\"twoWeight\":0}]"
        turntableParams = Gson().fromJson(
            turntableJson,
            TurntableParamsTypeToken().type
        )
        ImmersionBar.with(this)
            .titleBar(R.id.title_bar)
            .statusBarDarkFont(true)
            .init()
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_title).text = "每日打卡"
        // 按顺序添加 22 个 View
        signDayViews.apply {
            // Order matters: refreshSignViews treats each three consecutive entries as one day, so
            // a reordered list would light the wrong views.
            clear()
            add(dataBinding.signLine1)
            add(dataBinding.signIcon1)
            add(dataBinding.signDay1)
            add(dataBinding.signLine2)
            add(dataBinding.signIcon2)
            add(dataBinding.signDay2)
            add(dataBinding.signLine3)
            add(dataBinding.signIcon3)
            add(dataBinding.signDay3)
            add(dataBinding.signLine4)
            add(dataBinding.signIcon4)
            add(dataBinding.signDay4)
            add(dataBinding.signLine5)
            add(dataBinding.signIcon5)
            add(dataBinding.signDay5)
            add(dataBinding.signLine6)
            add(dataBinding.signIcon6)
            add(dataBinding.signDay6)
            add(dataBinding.signLine7)
            add(dataBinding.signIcon7)
            add(dataBinding.signDay7)
            add(dataBinding.signLine8)
        }
        val inner = dataBinding.layoutLuck.root
        // The list index equals the cell index returned by the draw and used in turntableParams,
        // so rl_item0 to rl_item7 must stay in this order.
        luckItemViews.apply {
            clear()
            add(inner.findViewById(R.id.rl_item0)) // 0
            add(inner.findViewById(R.id.rl_item1)) // 1
            add(inner.findViewById(R.id.rl_item2)) // 2
            add(inner.findViewById(R.id.rl_item3)) // 3
            add(inner.findViewById(R.id.rl_item4)) // 4
            add(inner.findViewById(R.id.rl_item5)) // 5
            add(inner.findViewById(R.id.rl_item6)) // 6
            add(inner.findViewById(R.id.rl_item7)) // 7
        }
        // 2. 抽奖按钮
        luckButton = inner.findViewById(R.id.btn_lottery)
        luckButton.isEnabled = false         // 默认不可点
        AnimationUtil.startScaleBounce(luckButton)

        //初始化状态封装
        refreshSignViews()
        dataBinding.btnSign.setClickDelay(2000L) {
            // The view model returns the network-error message text instead of a date, so every
            // date check first compares against that text.
            if (viewModel.getLastSignDate() == "当前网络不稳定，请重新操作") {
                ToastUtil.show("当前网络不稳定，请重新操作")
                return@setClickDelay
            }
            // Local date of the last rewarded check-in; if it equals the server date, today is
            // already done and no video is offered.
            val lastDate = MMKVUtil.get("sign_lastDate", "")
            val serverDate = viewModel.getLastSignDate()
            if (lastDate == serverDate) {
                ToastUtil.show("今天已经打过卡啦，请明日再来")
                return@setClickDelay
            }
            // Nothing is written until onReward runs; onInvalid only shows a dialog, so an
            // unfinished video leaves the streak and the button unchanged.
            startRewardVideoAD(
                onReward = {
                    if (viewModel.getLastSignDate() == "当前网络不稳定，请重新操作") {
                        ToastUtil.show("当前网络不稳定，请重新操作")
                    } else {
                        // These run only after the reward video completes. They record the date,
                        // reopen the draw for today, extend the streak and enable the button. The
                        // streak goes on only from yesterday's check-in; after a missed day it
                        // starts again at 1.
                        val signDate = viewModel.getLastSignDate()
                        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                        val yesterday = Calendar.getInstance().apply {
                            time = format.parse(signDate)!!
                            add(Calendar.DAY_OF_MONTH, -1)
                        }
                        // lastDate here is the local value read at click time, not the field of
                        // the same name.
                        val streak = if (lastDate == format.format(yesterday.time)) {
                            MMKVUtil.get("sign_days", 0) as Int
                        } else 0
                        MMKVUtil.put("sign_lastDate", signDate)
                        // A false sign_today keeps the draw open for this check-in;
                        // refreshLuckState disables the button whenever the flag is true.
                        MMKVUtil.put("sign_today", false)
                        MMKVUtil.put("sign_days", streak + 1)
                        luckButton.isEnabled=true
                        dataBinding.tvLuckCount.text = "目前您有1次抽奖机会"
                    }
                }, onInvalid = {
                    DialogHelper.showConfirmDialog(
                        this@SignActivity,
                        "完整观看视频后即可抽奖",
                        "确定",
                        {}
                    ) {
                        it.dismiss()
                    }
                }
            )
        }
        luckButton.setClickDelay(2000L) {
            // luckInfo is set only by getTurntableData, so a failed or pending load leaves the
            // button inert with a network toast.
            if (luckInfo == null) {
                ToastUtil.show("当前网络不稳定，请重新操作")
                return@setClickDelay
            }
            // drawing blocks a second spin while a request or animation runs; it is cleared on
            // onError, or just before the result dialog opens.
            if (drawing) return@setClickDelay
            drawing = true
            // On success the count is lowered locally and clamped at 0 without a reload, and
            // timeSlot is copied from the result, which onResume checks later.
            viewModel.turntableDraw(this, onSuccess = { luckBean ->
                targetIndex = luckBean.index
                /* 1. 本地立即减 1 */
                luckInfo!!.todayLeftNumber--
                luckInfo!!.timeSlot = luckBean.timeSlot
                if (luckInfo!!.todayLeftNumber < 0) luckInfo!!.todayLeftNumber = 0
                ValueAnimator.ofInt(currentIndex, columnCount * 8 + targetIndex).apply {
                    // The value runs from currentIndex to columnCount * 8 + targetIndex; with
                    // target 5 it ends at 29, which is 3 * 8 + 5, so three rounds of eight cells
                    // are added before the landing point.
                    duration = 2000
                    // Each frame's value goes to LuckWheelAnimatorListener, which holds a
                    // reference to this activity.
                    addUpdateListener(LuckWheelAnimatorListener(this@SignActivity))
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            // Storing the landing cell makes the next spin start from where this
                            // one stopped.
                            currentIndex=targetIndex
                            // The 300 ms pause runs off the main thread, then a coroutine on Main
                            // touches views; both belong to lifecycleScope, so they are cancelled
                            // if the activity is destroyed first.
                            lifecycleScope.launch(Dispatchers.IO) {
                                delay(300)
                                lifecycleScope.launch(Dispatchers.Main) {
                                    //弹窗处理
                                    MMKVUtil.put("sign_today", true)
                                    drawing = false
                                    DialogHelper.showStepDailyGetGoldDialog(
                                        this@SignActivity,
                                        luckBean.point,
                                        "${luckBean.money.toFloat()}元",
                                        luckBean.receivePoint
                                    ) {
                                        refreshSignViews()
                                        refreshLuckState()
                                    }
                                }
                            }
                        }
                    })
                    start()
                }
            }, onError = {
                drawing = false
            })

        }
        dataBinding.btnRule.setClickDelay(2000L) {
            startActivity(Intent(this@SignActivity, SignRuleActivity::class.java))
        }
        dataBinding.btnRecord.setClickDelay(2000L) {
            startActivity(Intent(this@SignActivity, SignRecordActivity::class.java))
        }
        // These give the first onResume a baseline: the token matches, and lastDate starts as the
        // device date, so a differing server date triggers a load.
        lastToken = MMKVUtil.get("token", "") as String
        lastDate = DateUtil2.TimeUtils.todayDate()

    }

    override fun onResume() {
        super.onResume()
        // A changed token means another login, so wheel data is fetched; this branch and the ones
        // below can both fire, sending two requests on one resume.
        if((MMKVUtil.get("token", "") as String)!=lastToken){
            viewModel.getTurntableData(this){
                luckInfo = it
                refreshLuckState()
                refreshSignViews()
            }
        }
        lastToken= MMKVUtil.get("token", "") as String
        // Without a valid server date no further decision is made, and lastDate keeps its old
        // value.
        if(viewModel.getLastSignDate()=="当前网络不稳定，请重新操作")return

        // A server date different from the last one seen means a new day has begun, so the stored
        // wheel data is stale.
        if(lastDate!=viewModel.getLastSignDate()){
            viewModel.getTurntableData(this){
                luckInfo = it
                refreshLuckState()
                refreshSignViews()
            }
        }else{
            // On the same day, data is reloaded only when nothing has loaded yet or the last
            // result carried a positive timeSlot.
            if(luckInfo==null || luckInfo!!.timeSlot>0){
                viewModel.getTurntableData(this){
                    luckInfo = it
                    refreshLuckState()
                    refreshSignViews()
                }
            }

        }
        lastDate= viewModel.getLastSignDate()
    }

    override fun onStop() {
        super.onStop()
        // Recording the token on stop lets the next onResume detect a login change made while this
        // screen was hidden.
        lastToken= MMKVUtil.get("token", "") as String
    }
    private var lastDate: String = ""
    @SuppressLint("SetTextI18n")
    fun refreshSignViews() {
        // Each day owns three views (line, icon, day). n days selects the first n * 3, so 3 days
        // selects indices 0..8 and clears the rest, as after a missed day. More than 7 days also
        // selects signLine8.
        val continuousSignDays = MMKVUtil.get("sign_days", 0) as Int
        // With zero days this block is skipped, so the views keep whatever selection they already
        // had.
        if (continuousSignDays != 0) {
            val group=signDayViews
            if (continuousSignDays  <= 7) {
                for (i in group.indices) group[i].isSelected = i < continuousSignDays * 3
            } else {
                for (i in group.indices) group[i].isSelected = true
            }
        }
        luckItemViews.forEachIndexed { index, itemView ->
            val params = turntableParams ?: return
            val item = params[index] ?: return
            val tv = itemView.findViewById<TextView>(R.id.tv_des_item_sign)
            val iv=itemView.findViewById<ImageView>(R.id.iv_luck)
            // Login info is read and parsed again for every cell, and parsing also sets
            // LoginHelper.userId.
            val loginInfoStr = MMKVUtil.get("login_info", "") as String
            var loginInfo: LoginInfoBean? = null
            if (loginInfoStr.isNotEmpty()) {
                loginInfo = Gson().fromJson(loginInfoStr, LoginHelper.LoginInfoToken().type)
                LoginHelper.userId=loginInfo!!.id
            }

            // Without stored login info the cell text is left as it was; otherwise
            // applyPointFilter combines the user's points, startDoublePoint and the cell's number
            // into the amount shown.
            if (loginInfo!=null){
                val point = applyPointFilter(loginInfo!!.point.toLong(),loginInfo.startDoublePoint,item.number.toLong())
                tv.text ="$point"
            }
            if (index==targetIndex){
                iv.visibility=View.VISIBLE
            }else {
                iv.visibility=View.GONE
            }
        }
    }

    private fun refreshLuckState() {
        // This method only ever disables the button; it is enabled only in the check-in reward
        // callback.
        val signedToday = MMKVUtil.get("sign_today", false) as Boolean
        if (signedToday) {
            dataBinding.tvLuckCount.text = "目前您有0次抽奖机会"
            luckButton.isEnabled = false
            return
        }
        val luck = luckInfo!!
        // With chances left, the text and button state set by the check-in callback are kept.
        if (luck.todayLeftNumber > 0) return
        dataBinding.tvLuckCount.text = "目前您有0次抽奖机会"
        luckButton.isEnabled = false
    }

    /**
     * Used only as the number of extra rounds of eight cells added to each spin.
     */
    private val columnCount = 3
    /** 8 个单元格的 View 引用 */
    internal val luckItemViews = mutableListOf<View>()

    companion object {
        // Cell that targetIndex points at before any draw, and so where the marker first appears.
        const val DEFAULT_INDEX = 0
    }

}
