/*
 * Runs a daily lucky-draw screen where eight prize cells surround a centre button, and a marquee
 * shows generated winner messages. The prize table parsed in initView gives each cell its label,
 * and the presenter supplies luckBean, which holds the day's counts and fragment progress. A tap
 * either plays a rewarded video ad to grant one more draw, or asks the presenter for a result. A
 * highlight then spins around the cells before the reward dialog opens. refreshState and
 * refreshItems redraw from luckBean after every data change, and onResume reloads data when the
 * login token or the calendar day changes.
 */
package com.jallenia.videoduoduo.ui.other.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import com.jallenia.videoduoduo.bean.AppConfigLuckBean.TurntableDrawParams
import com.jallenia.videoduoduo.bean.LoginInfoBean
import com.jallenia.videoduoduo.bean.LuckBean
import com.jallenia.videoduoduo.databinding.ActivityLuckyBinding
import com.jallenia.videoduoduo.model.LuckFragmentPresenter
import com.jallenia.videoduoduo.ui.other.viewmodel.LuckyViewModel
import com.jallenia.videoduoduo.util.AnimationHelper
import com.jallenia.videoduoduo.util.DateUtil2
import com.jallenia.videoduoduo.util.DialogHelper
import com.jallenia.videoduoduo.util.MMKVUtil
import com.jallenia.videoduoduo.util.NetworkDbUtil
import com.jallenia.videoduoduo.util.PhoneMaskUtil
import com.jallenia.videoduoduo.util.setClickDelay
import com.jallenia.videoduoduo.weight.MyTextView
import com.cscc.obtainmoney.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Random
import java.util.Timer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import user.session.LoginHelper
import org.greenrobot.eventbus.EventBus
import toast.ToastUtil

/**
 * 幸运抽奖
 */

class LuckActivity : AdBaseActivity<LuckyViewModel, ActivityLuckyBinding>() {
    private lateinit var tv_luck_people: MyTextView
    private lateinit var iv_rule: ImageView
    private lateinit var tv_progress: TextView
    private lateinit var pb_motion_process: ProgressBar
    /**
     * Eight prize entries in cell order; the entry at position i labels cell i, and a draw
     * result's index picks the cell the spin stops on.
     */
    private var turntableParams: List<TurntableDrawParams>? = null

    private lateinit var luckButton: View

    internal lateinit var luckNum: TextView

    /**
     * Value the spin animator starts from, kept in 0..7 as the cell where the last spin stopped.
     */
    private var prevIndex = 0
    /**
     * Highlighted cell; the animator overwrites it on every frame, and refreshItems compares each
     * cell position against it.
     */
    internal var currentIndex = INITIAL_INDEX
    private var countdownTimer: Timer? = null
    private var countdownTask: LuckCountdownTask? = null

    private lateinit var presenter: LuckFragmentPresenter
    private var cachedToken = ""
    private var adShown = false

    /**
     * Daily draw limit, used to work out how many draws are already spent (maxDailyNumber minus
     * todayLeftNumber).
     */
    private val maxDailyNumber = 10
    internal var luckBean: LuckBean? = null
    private var userKey = ""
    /**
     * True from the draw request until the reward dialog is shown or the request fails, so taps
     * during a spin are ignored.
     */
    private var drawing = false
    private var lastAdTime = 0L

    private var adContainer: LinearLayout? = null
    private var pendingDraw = false

    internal val itemViews = mutableListOf<View>()
    /**
     * Full turns added before the spin lands, so every spin passes each cell at least three times.
     */
    private val laps = 3

    private var scrollText = "";


    override fun initView() {
        // Entries with type 1 are coin prizes and entries with type 2 are fragment prizes; number
        // is the amount. The table must hold at least eight entries, because the marquee picks
        // indexes 0..7 and refreshItems reads one entry per cell.
        turntableParams  = Gson().fromJson<List<TurntableDrawParams>>("[{\"type\":1,\"number\":1000,\"weight\":0.3,\"twoWeight\":0.96},{\"type\":2,\"number\":1,\"weight\":0.3,\"twoWeight\":0},{\"type\":1,\"number\":2000,\"weight\":0.1,\"twoWeight\":0.02},{\"type\":2,\"number\":2,\"weight\":0.15,\"twoWeight\":0},{\"type\":1,\"number\":3000,\"weight\":0.05,\"twoWeight\":0.015},{\"type\":2,\"number\":5,\"weight\":0.05,\"twoWeight\":0},{\"type\":1,\"number\":4000,\"weight\":0.03,\"twoWeight\":0.01},{\"type\":2,\"number\":10,\"weight\":0.02,\"twoWeight\":0}]",
            object : TypeToken<List<TurntableDrawParams>>() {}.type)

        //初始化控件
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(ExitAccountClickListener(this, 1))
        tv_luck_people =dataBinding.tvLuckPeople
        iv_rule = dataBinding.ivRule
        tv_progress = dataBinding.tvProgress
        pb_motion_process = dataBinding.pbMotionProcess
        dataBinding.tvDuihuan.setOnClickListener(ExchangeClickListener())

        val luckView = dataBinding.luckView.root
        // The centre cell's label shows the remaining count, the ad prompt or the countdown.
        luckNum = luckView.findViewById<TextView>(R.id.tv_des_item8)

        // 收集 8 个 index 格子
        itemViews.clear()
        itemViews += luckView.findViewById<View>(R.id.rl_item0) // 0
        itemViews += luckView.findViewById<View>(R.id.rl_item1) // 1
        itemViews += luckView.findViewById<View>(R.id.rl_item2) // 2
        itemViews += luckView.findViewById<View>(R.id.rl_item3) // 3
        itemViews += luckView.findViewById<View>(R.id.rl_item4) // 4
        itemViews += luckView.findViewById<View>(R.id.rl_item5) // 5
        itemViews += luckView.findViewById<View>(R.id.rl_item6) // 6
        itemViews += luckView.findViewById<View>(R.id.rl_item7) // 7

        // The ninth cell is the draw button, not a prize slot.
        luckButton =  luckView.findViewById<View>(R.id.rl_item8) //抽奖

        adContainer = findViewById<LinearLayout>(R.id.ll_ad_content)



        val sb = StringBuffer()
        // Builds 21 random winner lines, each from a random prize entry and a masked phone number,
        // joined into one marquee string.
        repeat(21) {

            val random = Random().nextInt(8)
            val params = turntableParams?.get(random)
            val item_des = if (params == null) {
                ""
            } else if (params.type == 2){
                "恭喜用户"+PhoneMaskUtil.generateMaskedPhone()+"集齐手机碎片成功兑换华为P50一台"
            }else{
                "恭喜"+PhoneMaskUtil.generateMaskedPhone()+"获得"+params.number+"金币"
            }
            sb.append(item_des)

            // it runs 0..20, so the seven-space gap goes between messages but not after the last
            // one.
            if(it!=20) {
                sb.append("       ")
            }
        }

         scrollText = sb.toString()


        // 初始入场
        //首次进入页面
        AnimationHelper.startScaleBounce(luckButton)
        tv_luck_people.text = scrollText

        refreshItems()


        //添加点击事件
        luckButton.setClickDelay(2000L) {
            // luckBean stays null until getTurntableData returns, so a tap before that only shows
            // a toast.
            if(luckBean  == null){
                ToastUtil.showToast("当前网络不稳定，请重新操作")
                return@setClickDelay
            }

            if(luckBean!!.todayLeftNumber <=0){
                ToastUtil.showToast("次数已用完")
                return@setClickDelay
            }
            if (drawing) return@setClickDelay

            //判定是否需要广告，需要广告重新获取广告
            if( luckBean!!.remainNumber <=0 ){
                //已用次数不超过3次或无需等待时，可看广告获取次数
                val todayLeftNumber = luckBean!!.todayLeftNumber; //剩余次数
                if(maxDailyNumber - todayLeftNumber <=3 || luckBean!!.timeSlot<=0) {
                    //出发广告
                    startRewardVideoAD(onReward = {
                        luckBean!!.remainNumber =1
                        presenter.getAgainNumber(this){}
                        refreshState()
                        refreshItems()
                        ToastUtil.showToast("抽奖次数已发放")
                    })
                }
            }else {
                // Set before the request so a second tap cannot start another draw while this one
                // is in flight.
                drawing = true

                presenter.turntableDraw(this, onSuccess = { drawResult ->
                    val it = drawResult!!

                    luckBean!!.todayLeftNumber--;
                    luckBean!!.remainNumber--
                    luckBean!!.timeSlot=it.timeSlot
                    luckBean!!.mobileFragment = it.mobileFragment

                    if (luckBean!!.todayLeftNumber<0){
                        // The counts are lowered locally without waiting for a reload, then
                        // clamped so the label never shows a negative number.
                        luckBean!!.todayLeftNumber=0;
                    }
                    if (luckBean!!.remainNumber<0){
                        luckBean!!.remainNumber=0;
                    }
                    currentIndex= it.index
                    fun finish() {
                        // Cleared only after the spin and the pause finish, which keeps the button
                        // locked for the whole animation.
                        drawing = false

                        presenter.showReceivePoint(this, it.receivePoint,it.point,it.money.toFloat(),it.receiveMobileFragment ) {
                            refreshState()
                            refreshItems()
                        }
                    }


                    // 动画：prev -> laps*8 + current，2000ms
                    val total = laps * 8 + currentIndex
                    ValueAnimator.ofInt(prevIndex, total).apply {
                        duration = 2000L

                        addUpdateListener { va ->
                            val step = (va.animatedValue as Int) % 8
                            currentIndex = step
                            refreshItems()
                        }
                        addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                // 收尾：更新 prevIndex
                                prevIndex = currentIndex

                                //执行停留300ms
                                lifecycleScope.launch(Dispatchers.IO) {
                                    delay(300)
                                    lifecycleScope.launch(Dispatchers.Main) {
                                        finish()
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


        }

        iv_rule.setClickDelay(2000L){
            DialogHelper.showLuckRuleDialog(this)

        }

        // Created after the click handlers are attached; they only read presenter when tapped, by
        // which time it exists.
        presenter =LuckFragmentPresenter()
        cachedToken =  MMKVUtil.get("token", "") as String

    // Starting userKey at today's date sends the first onResume down the same-day branch.
    userKey =DateUtil2.TimeUtils.todayDate()
}



    override fun initDataObserver() {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_lucky
    }

    /**
     * 取消倒计时
     */
    internal fun cancelCountdown() {
        // Both the task and the timer are cancelled and cleared, so a later schedule never runs
        // beside an old timer.
        countdownTask?.cancel()
        countdownTask = null

        countdownTimer?.cancel()
        countdownTimer = null

    }
    /**
     * 刷新状态
     */
    fun refreshState(){
        //取消倒计时任务
        cancelCountdown()
            //设置碎片进度
            tv_progress.text = Html.fromHtml("<font color='#FF5656'>${luckBean?.mobileFragment}</font>/100")

            // 1. 设置最大值（可以根据实际进度总数调整）
            pb_motion_process.max = 100
            // Requires luckBean to be non-null; every caller runs after a successful data load or
            // a draw.
            pb_motion_process.progress =luckBean!!.mobileFragment



        if (luckBean!!.todayLeftNumber<=0) {
            //用完了
            luckNum.text = "次数已用完"
        }else{
            if( luckBean!!.remainNumber <=0 ){
                //已用次数不超过3次或无需等待时显示获取次数，否则启动倒计时
                val todayLeftNumber = luckBean!!.todayLeftNumber; //剩余次数
                if(maxDailyNumber - todayLeftNumber <=3 || luckBean!!.timeSlot<=0) {
                    val drawable = resources.getDrawable(R.mipmap.icon_luck_watch_video)
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    luckNum.text = "获取次数"
                    luckNum.setCompoundDrawables(drawable, null, null, null)
                }else{
                    luckNum.setCompoundDrawables(null, null, null, null)
                    // The draw is locked behind a wait, so the label is driven by
                    // LuckCountdownTask instead of static text.
                    cancelCountdown()

                    //启动倒计时
                    countdownTimer=Timer()
                    val task = LuckCountdownTask(this,luckNum)
                    countdownTask = task
                    // Runs the task immediately and then every 1000 ms until cancelCountdown is
                    // called.
                    countdownTimer?.schedule(task, 0, 1000)
                }


            }else {
                luckNum.text = "剩余${luckBean!!.remainNumber}次"
                luckNum.setCompoundDrawables(null, null, null, null)
            }


            // When a draw is pending and no wait is left, the button is tapped in code so the draw
            // starts without user input.
            if (pendingDraw){
                pendingDraw = true
                val warm = luckBean
                if (warm !=null && warm.timeSlot<=0){
                    luckButton.performClick()
                    pendingDraw = false
                }

            }
        }




    }


    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer so no tick runs after the screen is gone.
        cancelCountdown()

    }


    override fun onResume() {
        super.onResume()
        val nowToken =  MMKVUtil.get("token", "") as String
        // A different stored token means the account changed, so the turntable data is fetched
        // again for the new user.
        if (nowToken != cachedToken){
            //账户有变动，重新获取数据
            //获取数据
            presenter.getTurntableData(this){
                luckBean =it
                refreshState()
                refreshItems()

            }
        }

        cachedToken = MMKVUtil.get("token", "") as String
        // userKey holds the date of the last resume. A new day clears adShown so the feed ad shows
        // at once, reloads the data and starts the sign-in, and on success an event is posted on
        // the default EventBus.
        if (userKey !=DateUtil2.TimeUtils.todayDate()){
            adShown = false
            showAd()
            //去更新签到数据和广告
            presenter.getTurntableData(this){
                luckBean =it
                refreshState()
                refreshItems()

            }
            presenter.startSign(this,onSuccess = {
                EventBus.getDefault().post(com.google.common.collect.m_2())
            })
        }else{
            showAd()
            // On the same day, data is reloaded only when none exists yet or a wait was running,
            // because the wait may have ended while the screen was hidden.
            if (luckBean == null  || luckBean!!.timeSlot>0){
                presenter.getTurntableData(this){
                    luckBean =it
                    refreshState()
                    refreshItems()
                }
            }

            
        }
        userKey = DateUtil2.TimeUtils.todayDate()


    }

    override fun onStop() {
        super.onStop()
        // Recording the token on stop lets onResume detect a login change made on another screen.
        cachedToken = MMKVUtil.get("token", "") as String


    }


    private fun showAd() {
        // After the first show, repeats are throttled to one per 30000 ms. Example: shown at t,
        // resumed at t+10 s, the call returns; resumed at t+40 s, the ad shows again.
        if (adShown) {
            val now = System.currentTimeMillis()
            if (now - lastAdTime < 30000) return
            lastAdTime = now
        }
        // Without an ad container nothing is shown, and adShown stays false.
        adContainer?.let {
            adShown = true
            lastAdTime = System.currentTimeMillis()
            startFeedAd(it)
        }



    }
    @SuppressLint("SetTextI18n")
    internal fun refreshItems() {
        itemViews.forEachIndexed { idx, v ->
            val iv_luck =  v.findViewById<ImageView>(R.id.iv_luck)
            val tv_des_ = v.findViewById<TextView>(R.id.tv_des_item0)
            val iv_icon =v.findViewById<ImageView>(R.id.iv_icon_item0)


            // A missing entry ends the whole refresh, not just this cell, because return leaves
            // refreshItems.
            turntableParams?.get(idx) ?: return
            val turntableParams = turntableParams?.get(idx)
            if (turntableParams!!.type == 2){
                tv_des_.text="手机碎片X${turntableParams.number}"
                iv_icon.setImageResource(R.mipmap.icon_luck_huawei)
            }else{
                // Coin cells read the stored login info on each refresh; parsing it also sets
                // LoginHelper.userId as a side effect.
                val userInfoStr =  MMKVUtil.get("login_info", "") as String
                val userInfoBean: LoginInfoBean? = if (userInfoStr.isEmpty()){

                    null
                }else{
                    Gson().fromJson<LoginInfoBean>(userInfoStr, object : TypeToken<LoginInfoBean>() {}.type).apply {
                        LoginHelper.userId = id
                    }
                }
                if (userInfoBean != null) {


                    var point: Int = userInfoBean.point
                    val startDoublePoint: Int = userInfoBean.startDoublePoint
                    // The coin figure shown comes from NetworkDbUtil.applyPointFilter, given the
                    // user's point, startDoublePoint and the entry's number. Without login info,
                    // the cell keeps its previous text.
                    point = NetworkDbUtil.applyPointFilter(point.toLong(),startDoublePoint,turntableParams.number.toLong())!!.toInt();
                    tv_des_.text = "金币${point}"

                }



                iv_icon.setImageResource(R.mipmap.icon_luck_gold_new)
            }




            // Only the cell at currentIndex shows the highlight, so each animation frame moves the
            // marker by redrawing every cell.
            if (idx == currentIndex) iv_luck.visibility = View.VISIBLE
            else iv_luck.visibility = View.GONE


        }
    }

    private companion object {
        /**
         * The highlight starts on cell 0 before any draw.
         */
        const val INITIAL_INDEX = 0
    }

}
