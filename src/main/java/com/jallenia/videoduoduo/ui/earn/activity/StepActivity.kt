/*
 * Counts the user's steps from the device's step sensor, keeps today's count in MMKV and lets the
 * user claim a coin reward once per day after watching a rewarded video, while tracking a
 * seven-day streak. initView resets a finished streak, builds the eight day views and registers
 * the sensor when permission allows. onSensorChanged then updates the stored count and redraws the
 * reward tier, progress bar and day views. claimStepGold checks the count and today's flag, shows
 * the ad, asks the view model for the reward and on success advances the streak keys. All of these
 * share the MMKV keys step_days, step_today, step_stamp, today_step_number and cache_history_step,
 * and onDestroy unregisters the listener.
 */
package com.jallenia.videoduoduo.ui.earn.activity

import android.Manifest
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.cscc.obtainmoney.R
import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import com.jallenia.videoduoduo.databinding.ActivityStepBinding
import com.jallenia.videoduoduo.ui.earn.viewmodel.StepViewModel
import com.jallenia.videoduoduo.util.DelegatingCallback
import com.jallenia.videoduoduo.util.DialogHelper
import com.jallenia.videoduoduo.util.GoldStepViewUtil
import com.jallenia.videoduoduo.util.MMKVUtil
import com.jallenia.videoduoduo.util.setClickDelay
import com.jallenia.videoduoduo.teenage.TeenageModeUtils
import com.gyf.immersionbar.ImmersionBar
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import permission.PermissionUtil
import toast.ToastUtil

class StepActivity : AdBaseActivity<StepViewModel, ActivityStepBinding>(), SensorEventListener {

    companion object {
        const val defaultIndex = 0
        /**
         * Marks today's view and every earlier day as done. When today is already claimed,
         * step_days already counts today, so today sits at index stepDays - 1. For example,
         * stepDays = 3 and unclaimed gives index 3 (day 4, "进行中") with indices 0–2 marked "已完成".
         * Claimed with stepDays = 3 gives index 2. Index 7 is the reward view.
         */
        fun refreshStepViews(activity: StepActivity) {
            val stepDays = MMKVUtil.get("step_days", 0) as Int
            val isTodayClaimed = MMKVUtil.get("step_today", false) as Boolean
            val actualTodayIndex = if (isTodayClaimed) stepDays - 1 else stepDays


            activity.stepViews[actualTodayIndex]?.apply {
                GoldStepViewUtil.setTopText(this, "今")
                GoldStepViewUtil.setGoldIcon(this)
                GoldStepViewUtil.setGoldDescription(this, if (isTodayClaimed) "已完成" else "进行中", "#FF4C4C")
            }

            for (i in activity.stepViews.indices) {
                if (i < actualTodayIndex) {
                    activity.stepViews[i]?.apply {
                        GoldStepViewUtil.setGoldIcon(this)
                        GoldStepViewUtil.setGoldDescription(this, "已完成", "#FF4C4C")
                    }
                }
            }
        }
    }

    // define the sensor
    private  var sensorManager: SensorManager? = null
    /**
     * Starts from the persisted count, so the number shown survives the activity being recreated.
     */
    private var stepCount = MMKVUtil.get("today_step_number", 0) as Int
    /**
     * Stays -1 until registerStepSensor finds a sensor, and onSensorChanged ignores events in any
     * other mode.
     */
    private var sensorMode = -1 // 0=Step Counter, 1=Step Detector
    /**
     * Order matters: indices 0–6 are days 1–7 and index 7 is the reward view, matching the indexes
     * refreshStepViews computes from step_days.
     */
    private val stepViews: ArrayList<View> = ArrayList()

    override fun getLayoutId(): Int {
        return R.layout.activity_step
    }

    override fun initView() {
        //标记状态栏不遮挡视图内容
        ImmersionBar.with(this)
            .titleBar(findViewById<View>(R.id.title_bar)) //将当前布局的背景颜色和沉浸颜色区分，解决错层沉浸
            .statusBarDarkFont(true) //解决了默认白色背景和状态栏白色字体和图标不显示的问题
            .init()
        findViewById<TextView>(R.id.tv_title).text = "走路奖励"
        viewModel.apply {
            val stepDays = MMKVUtil.get("step_days", 0) as Int
            val isTodayClaimed = MMKVUtil.get("step_today", false) as Boolean
            // A full seven-day streak that has not been claimed today restarts at 0, so the day
            // views begin a new cycle.
            if (stepDays == 7 && !isTodayClaimed){
                MMKVUtil.put("step_days",0)

            }
        }

        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }

        // The 2000 ms delay blocks rapid repeat taps. From Android Q, ACTIVITY_RECOGNITION is a
        // runtime permission. When it is missing, the request's callback only registers the sensor
        // and does not claim, so the user must tap again to claim.
        dataBinding.btnGetGold.setClickDelay(2000L) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (PermissionUtil.isGranted(this, Manifest.permission.ACTIVITY_RECOGNITION)) {
                    claimStepGold()
                } else {
                    DialogHelper.currentDialog = DialogHelper.showPermissionTipDialog(
                        title = "健身运动信息权限说明：",
                        content = "获取权限是用于获取步数信息",
                        this
                    )
                    PermissionUtil.with(this)
                        .permission(Manifest.permission.ACTIVITY_RECOGNITION)
                        .request(DelegatingCallback {
                            registerStepSensor()
                        })
                }
            } else {
                claimStepGold()
            }
        }

        stepViews.apply {
            // Clearing keeps the list at exactly eight entries if initView runs again.
            clear() // Clear existing items from any previous state.
            add(dataBinding.includeDay1.root)
            add(dataBinding.includeDay2.root)
            add(dataBinding.includeDay3.root)
            add(dataBinding.includeDay4.root)
            add(dataBinding.includeDay5.root)
            add(dataBinding.includeDay6.root)
            add(dataBinding.includeDay7.root)
            add(dataBinding.includeReward.root)
        }

        dataBinding.apply {
            GoldStepViewUtil.setTopText(includeDay1.root, "1")
            GoldStepViewUtil.setTopText(includeDay2.root, "2")
            GoldStepViewUtil.setTopText(includeDay3.root, "3")
            GoldStepViewUtil.setTopText(includeDay4.root, "4")
            GoldStepViewUtil.setTopText(includeDay5.root, "5")
            GoldStepViewUtil.setTopText(includeDay6.root, "6")
            GoldStepViewUtil.setTopText(includeDay7.root, "7")

            GoldStepViewUtil.setTopText(includeReward.root, "奖")
            GoldStepViewUtil.setGoldDescription(includeReward.root, "+1000", "#999999")
            includeReward.root.findViewById<ImageView>(R.id.iv_step_gold_icon).setImageResource(R.mipmap.icon_step_coin_big)

            // Fills the text_step1 format string with the app name.
            tvStepDesc.text = String.format(getString(R.string.text_step1), getString(R.string.app_name))
            tvStepCount.text = "${stepCount}"

        }

        // Register the step sensor
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Registers at startup only when permission is already held, and never prompts here.
            // Below Q no runtime grant is needed, so registration is unconditional.
            if (PermissionUtil.isGranted(this, Manifest.permission.ACTIVITY_RECOGNITION)) {
                registerStepSensor()
            }
        } else {
            registerStepSensor()
        }

    }

    override fun loadData() {}

    override fun onDestroy() {
        super.onDestroy()
        try {
            // sensorManager is null when no registration happened, in which case the call is
            // skipped.
            sensorManager?.unregisterListener(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * In counter mode the sensor reports a running total, and cache_history_step keeps the last
     * total seen. For example, with cache 5000, today 120 and an event total of 5030, today
     * becomes 150 and the cache becomes 5030. On the very first event the cache is 0, so the total
     * becomes the baseline and adds 0. A total below the cache means the counter restarted, so
     * today's stored count goes to 0. In detector mode each event with value 1.0 adds one step to
     * both the count and the cache.
     */
    override fun onSensorChanged(event: SensorEvent) {

        var cacheStep = MMKVUtil.get("cache_history_step", 0) as Int
        var newStepCount = cacheStep

        if (sensorMode == 0) { // Step Counter
            val total = event.values[0].toInt()
            if (cacheStep == 0) {
                cacheStep = total
            }
            if (total < cacheStep) {
                MMKVUtil.put("today_step_number", 0)
            } else {
                stepCount = MMKVUtil.get("today_step_number", 0) as Int + (total - cacheStep)
                MMKVUtil.put("today_step_number",stepCount)
            }
            newStepCount = total
        } else if (sensorMode == 1) { // Step Detector
            if (event.values[0] == 1.0f) {
                stepCount = MMKVUtil.get("today_step_number", 0) as Int
                stepCount ++
                MMKVUtil.put("today_step_number",stepCount)
                newStepCount = cacheStep + 1
            }
        }
        MMKVUtil.put("cache_history_step",newStepCount)
        // Update step count
        lifecycleScope.launch(Dispatchers.Main) {
               dataBinding.tvStepCount.text = "${stepCount}"
                // There are five markers, each a tvP/tvN pair. Each tier reached shows its tvP and
                // hides its tvN. The tiers and button labels are: 0 → 0 coins, 1–999 → 18,
                // 1000–2999 → 20, 3000–4999 → 38, 5000–9999 → 115, and anything else → 160.
                if (stepCount == 0) {
                    val viewsToHide = arrayOf(dataBinding.tvP1, dataBinding.tvP2, dataBinding.tvP3, dataBinding.tvP4, dataBinding.tvP5)
                    viewsToHide.forEach { it.visibility = View.INVISIBLE }
                    val viewsToShow = arrayOf(dataBinding.tvN1, dataBinding.tvN2, dataBinding.tvN3, dataBinding.tvN4, dataBinding.tvN5)
                    viewsToShow.forEach { it.visibility = View.VISIBLE }
                    dataBinding.btnGetGold.text = "领取0金币"
                } else if ((1..999).contains(stepCount)) {
                    val viewsToHide = arrayOf(dataBinding.tvN1, dataBinding.tvP2, dataBinding.tvP3, dataBinding.tvP4, dataBinding.tvP5)
                    viewsToHide.forEach { it.visibility = View.INVISIBLE }
                    val viewsToShow = arrayOf(dataBinding.tvP1, dataBinding.tvN2, dataBinding.tvN3, dataBinding.tvN4, dataBinding.tvN5)
                    viewsToShow.forEach { it.visibility = View.VISIBLE }
                    dataBinding.btnGetGold.text = "领取18金币"
                } else if ((1000..2999).contains(stepCount)) {
                    val viewsToHide = arrayOf(dataBinding.tvN1, dataBinding.tvN2, dataBinding.tvP3, dataBinding.tvP4, dataBinding.tvP5)
                    viewsToHide.forEach { it.visibility = View.INVISIBLE }
                    val viewsToShow = arrayOf(dataBinding.tvP1, dataBinding.tvP2, dataBinding.tvN3, dataBinding.tvN4, dataBinding.tvN5)
                    viewsToShow.forEach { it.visibility = View.VISIBLE }
                    dataBinding.btnGetGold.text = "领取20金币"
                } else if ((3000..4999).contains(stepCount)) {
                    val viewsToHide = arrayOf(dataBinding.tvN1, dataBinding.tvN2, dataBinding.tvN3, dataBinding.tvP4, dataBinding.tvP5)
                    viewsToHide.forEach { it.visibility = View.INVISIBLE }
                    val viewsToShow = arrayOf(dataBinding.tvP1, dataBinding.tvP2, dataBinding.tvP3, dataBinding.tvN4, dataBinding.tvN5)
                    viewsToShow.forEach { it.visibility = View.VISIBLE }
                    dataBinding.btnGetGold.text = "领取38金币"
                }else if ((5000..9999).contains(stepCount)) {
                    val viewsToHide = arrayOf(dataBinding.tvN1, dataBinding.tvN2, dataBinding.tvN3, dataBinding.tvN4, dataBinding.tvP5)
                    viewsToHide.forEach { it.visibility = View.INVISIBLE }
                    val viewsToShow = arrayOf(dataBinding.tvP1, dataBinding.tvP2, dataBinding.tvP3, dataBinding.tvP4, dataBinding.tvN5)
                    viewsToShow.forEach { it.visibility = View.VISIBLE }
                    dataBinding.btnGetGold.text = "领取115金币"
                }else{
                    val viewsToHide = arrayOf(dataBinding.tvN1, dataBinding.tvN2, dataBinding.tvN3, dataBinding.tvN4, dataBinding.tvN5)
                    viewsToHide.forEach { it.visibility = View.INVISIBLE }
                    val viewsToShow = arrayOf(dataBinding.tvP1, dataBinding.tvP2, dataBinding.tvP3, dataBinding.tvP4, dataBinding.tvP5)
                    viewsToShow.forEach { it.visibility = View.VISIBLE }
                    dataBinding.btnGetGold.text = "领取160金币"
                }
                // Each 100 steps moves the bar by one, capped at 100. For example, 2550 steps
                // gives 25, and 10000 steps or more gives 100.
                dataBinding.progressStep.progress = minOf(stepCount / 100, 100)
                refreshStepViews(this@StepActivity)

        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    override fun initDataObserver() {
    }

 /**
  * Called from the button, and on Q and above only after the permission check. Zero steps or a
  * claim already made today stop the flow before any ad is shown.
  */
 fun claimStepGold() {
     if (stepCount <= 0){
         ToastUtil.show("今天的步数还是0，加油吧")
         return
     }
     val isTodayClaimed = MMKVUtil.get("step_today", false) as Boolean
     if (isTodayClaimed) {
        ToastUtil.show( "今天的步数金币奖励已领取，明天再来吧")
        return
     }
     // onReward runs when the video counts as watched, and onInvalid when it does not, which shows
     // the explanatory dialog. The "now" value passed to isConsecutiveDay and stored as step_stamp
     // is TeenageModeUtils.getUsedTime(), or 0 when that is not positive.
     startRewardVideoAD(
         onReward = {
             var reqNum = stepCount
             val stepDays = MMKVUtil.get("step_days", 0) as Int
             val stepTimestamp = MMKVUtil.get("step_stamp", 0L) as Long
             if (stepDays == 6 && GoldStepViewUtil.isConsecutiveDay(
                     stepTimestamp,
                     if (TeenageModeUtils.getUsedTime() > 0) TeenageModeUtils.getUsedTime() else 0L
                 )
             ) {
                 // When six days are already stored and today continues the streak, 0 is sent
                 // instead of the step count.
                 reqNum = 0
             }

             viewModel.requestStepReward(this, reqNum, onSuccess = {
                 MMKVUtil.put("step_date", viewModel.formatTimestampDate())
                 MMKVUtil.put("step_stamp",if (TeenageModeUtils.getUsedTime() > 0) TeenageModeUtils.getUsedTime() else 0L)
                 MMKVUtil.put("step_today",true)
                 if (stepTimestamp == 0L) {
                     // A stamp of 0 means no earlier claim, so the streak starts at 1. Otherwise
                     // stepDays, read before the request, is increased when the days are
                     // consecutive and reset to 1 when they are not. For example, with stepDays 2
                     // a consecutive claim stores 3 and a gap stores 1.
                     MMKVUtil.put("step_days",1)
                 } else {
                     MMKVUtil.put("step_days",if (GoldStepViewUtil.isConsecutiveDay(stepTimestamp,if (TeenageModeUtils.getUsedTime() > 0) TeenageModeUtils.getUsedTime() else 0L)) stepDays + 1 else 1)
                 }
                 refreshStepViews(this@StepActivity)

                 DialogHelper.showStepDailyGetGoldDialog(
                     this@StepActivity,
                     it.point,
                     it.money,
                     it.receivePoint
                 )

             }, onError = {
                 ToastUtil.show("当前网络不稳定，请重新操作")
             })
         }, onInvalid = {
             DialogHelper.showConfirmDialog(
                 this@StepActivity,
                 msg = "完整观看视频后即可领取走路金币",
                 confirmText = "确定",
                 onCancel = {

                 },
                 onOK = {
                     it.dismiss()
                 }
             )
         })

 }


    /**
     * The earlier listener is removed first, so calls from both initView and the permission
     * callback never register twice. The step counter is preferred over the detector. If neither
     * sensor exists, sensorMode keeps its previous value and no events arrive.
     */
    private fun registerStepSensor() {
        sensorManager?.unregisterListener(this)
        sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
        val stepCounter = sensorManager?.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)
        val stepDetector = sensorManager?.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR)

        if (stepCounter != null) {
            sensorMode = 0
            sensorManager?.registerListener(this, stepCounter, SensorManager.SENSOR_DELAY_NORMAL)
        } else if (stepDetector != null) {
            sensorMode = 1
            sensorManager?.registerListener(this, stepDetector, SensorManager.SENSOR_DELAY_NORMAL)
        }
    }
}
