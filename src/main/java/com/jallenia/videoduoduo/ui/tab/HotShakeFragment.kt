/*
 * Runs a shake-for-coins screen: a strong accelerometer reading or a tap on the left button opens
 * a red-packet dialog, and its open button asks the server for a reward, saves it as a gold record
 * and shows a reward dialog, sometimes followed by a doubled reward. The shared `shaking` flag is
 * set when that dialog opens and is cleared only by a dialog callback or a failed request, so new
 * shakes are blocked while one is in progress. initShakeInfo reads status, count and video fields
 * from the server and rebinds button labels and click handlers on the main thread; it runs on
 * setup, on every resume and after each reward or extra-count grant. The sensor listener lives
 * only between onResume and onPause.
 */
package com.jallenia.videoduoduo.ui.tab

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.allen.library.shape.ShapeLinearLayout
import com.cscc.obtainmoney.R
import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import com.jallenia.videoduoduo.bean.GoldRecordBean
import com.jallenia.videoduoduo.net.getApi
import com.jallenia.videoduoduo.util.AnimationUtil
import com.jallenia.videoduoduo.util.DialogClickListener
import com.jallenia.videoduoduo.util.DialogShowListener2
import com.jallenia.videoduoduo.util.HotRewardDialogUtils
import com.jallenia.videoduoduo.util.ShakeRewardClickListener
import com.jallenia.videoduoduo.util.setClickDelay
import com.didichuxing.doraemonkit.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.tools.base.BaseFragment
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.redenvelope.DialogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.gujun.android.span.span
import java.util.HashMap
import kotlin.math.abs

/**
 * 摇一摇
 */
class HotShakeFragment : BaseFragment<BaseViewModel<*>>(), SensorEventListener {
    /**
     * Resolved lazily, on first use in onResume or onPause, while the fragment is attached;
     * requireActivity would throw if it were not attached.
     */
    private val sensorManager: SensorManager by lazy {
        requireActivity().getSystemService(Context.SENSOR_SERVICE) as SensorManager
    }
    override fun initDataObserver() {
    }

    companion object {
        /**
         * Baseline status; sensor-triggered shakes go ahead only while shakeStatus equals this
         * value.
         */
        const val DEFAULT_ZERO = 0
    }

    /**
     * 是否在摇动中
     */
    var shaking = false

    /**
     * Last status reported by the server. It starts at zero, so sensor shakes are allowed before
     * the first initShakeInfo response arrives.
     */
    private var shakeStatus = DEFAULT_ZERO

    private lateinit var tvLeftTime : TextView
    private lateinit var ivAd : View
    private lateinit var ivAd1 : View
    private lateinit var tvShake  : TextView
    /**
     * 规则
     */
    private lateinit var tvRule : TextView

    private lateinit var tvGo  : TextView
    private lateinit var llGo  : ShapeLinearLayout

    /**
     * Main action button; initShakeInfo replaces its click handler to match the server status.
     */
    private lateinit var llLeft :LinearLayoutCompat

    /**
     * Container that the hosting activity fills with a feed ad.
     */
    private lateinit var llAd : FrameLayout
    override fun initView() {
         // Views are looked up through requireView, so initView must run after the layout from
         // getLayoutId has been inflated.
         tvLeftTime = requireView().findViewById(R.id.tv_left_time)
         tvShake = requireView().findViewById(R.id.tv_gold)
         tvRule = requireView().findViewById(R.id.tv_rule)
         tvGo = requireView().findViewById(R.id.tv_go)
         llGo = requireView().findViewById(R.id.sl_go)
         ivAd = requireView().findViewById(R.id.iv_ad)
         ivAd1 = requireView().findViewById(R.id.iv_ad_1)
         llLeft = requireView().findViewById(R.id.ll_left)
         llAd = requireView().findViewById(R.id.fl_ad)
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarView(R.id.tv_rule)
        immersionBar.titleBar(R.id.tv_rule)
        immersionBar.init()
        // Rule dialog, opened through setClickDelay with a 2000 ms argument, the same value used
        // for every button here.
        setClickDelay(tvRule, 2000L){
            DialogUtils.showShakeRuleDialog(requireActivity())
        }

        // Initial binding only; initShakeInfo rebinds llLeft once the server status is known.
        setClickDelay(llLeft, 2000L) {
            shake()
        }
        initShakeInfo()
        (requireActivity() as AdBaseActivity<*,*>).startFeedAd(llAd)
    }
    override fun getLayoutId(): Int {
        return R.layout.fragment_shake
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    override fun onPause() {
        super.onPause()
        //释放摇一摇服务
        sensorManager.unregisterListener(this)
    }

    override fun onResume() {
        super.onResume()
        //开启服务，注册传感器监听
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_FASTEST)
        // Refreshes counts each time the screen comes back, for example after a reward video
        // finishes.
        initShakeInfo()
    }

    override fun onSensorChanged(event: SensorEvent?) {
        //如果还没处理完当前摇一摇，那么摇一摇就不继续了
        if (shaking || shakeStatus != DEFAULT_ZERO) {
            return
        }
        // A null event becomes all zeros, which never passes the threshold.
        val data = event?.values ?: floatArrayOf(0f, 0f, 0f, 0f)
        val x = abs(data[0])
        val y = abs(data[1])
        val z = abs(data[2])
        // Uses absolute values, so a jolt in either direction counts. For example, values (2.1,
        // 20.5, 9.8) give y = 20.5 > 19 and start a shake, while a phone lying still reads about
        // 9.8 on one axis and does not.
        if (x > 19 || y > 19 || z > 19) {
            //开始摇一摇
            shake()
        }
    }

    fun shake() {
        // Also guards the button path, which skips the shakeStatus check.
        if (shaking) {
            return
        }
        // Set before the dialog is built, so any sensor event that arrives meanwhile returns
        // early.
        shaking = true
        val context = requireContext()
        // Handed to ShakeRewardClickListener on the open button. It requests the reward on IO, and
        // on code 200 it saves the record before switching to Main for the dialogs.
        val onOpen: () -> Unit = {
            launch(Dispatchers.IO) {
                runCatching {
                    getApi().getRedPacketReward(HashMap())
                }.onSuccess { response ->
                    if (response.code == 200) {
                        val goldRecord = GoldRecordBean()
                        // Saved with the same 7 that is later assigned to accountType for the
                        // doubled reward.
                        goldRecord.saveGoldRecordByOther(response.data.receivePoint,7)
                        withContext(Dispatchers.Main) {

                            // When accessDoublePoint is 1, the double-reward dialog is shown in
                            // place of the plain reward dialog.
                            if (response.data.accessDoublePoint == 1) {
                                HotRewardDialogUtils.showDoubleShakeRewardDialog(
                                    requireActivity(),
                                    this@HotShakeFragment,
                                    response.data.receivePoint.toString(),
                                    response.data.point.toString(),
                                    response.data.money.toString(),
                                    {
                                        // Refreshes the remaining count at once, while shaking
                                        // stays true until the doubled-reward dialog reports back.
                                        initShakeInfo()
                                        // Secret taken from the first response; it is the only
                                        // field sent with the doubling request.
                                        val doublePointSecret = response.data.doublePointSecret
                                        this@HotShakeFragment.launch(Dispatchers.IO) {
                                            runCatching {
                                                val map = HashMap<String, String>()
                                                map["doublePointSecret"] = doublePointSecret
                                                getApi().receiveDoublePoint(map)
                                            }.onSuccess { doubleResponse ->
                                                if (doubleResponse.code == 200) {
                                                    // accountType is set before saving so the doubled
                                                    // record carries the same 7 as the first one.
                                                    doubleResponse.data.accountType=7
                                                    GoldRecordBean().saveGoldRecord(doubleResponse.data)
                                                    withContext(Dispatchers.Main) {
                                                        //翻倍的奖励
                                                        HotRewardDialogUtils.showShakeRewardDialog(
                                                            requireActivity(),
                                                            this@HotShakeFragment,
                                                            doubleResponse.data.receivePoint.toString(),
                                                            doubleResponse.data.point.toString(),
                                                            doubleResponse.data.money.toString(),
                                                            {
                                                                initShakeInfo()
                                                                shaking = false
                                                            },
                                                            {
                                                                shaking = false

                                                            }
                                                        )

                                                    }
                                                }else{
                                                    // A non-200 doubling response shows the server
                                                    // message and releases the shake lock; a thrown
                                                    // exception (193) releases it without a message.
                                                    ToastUtils.showShort(doubleResponse.msg)
                                                    shaking = false
                                                }
                                            }.onFailure {
                                                shaking = false
                                            }
                                        }
                                    },
                                    {
                                        // Second callback of the double dialog: releases the lock
                                        // and refreshes without requesting the doubled reward.
                                        shaking = false

                                        initShakeInfo()
                                    }
                                )

                                // Ends the Main block here so the plain reward dialog below is not
                                // also shown.
                                return@withContext
                            }


                            // Plain reward path: the first callback refreshes and releases, the
                            // second only releases.
                            HotRewardDialogUtils.showShakeRewardDialog(
                                requireActivity(),
                                this@HotShakeFragment,
                                response.data.receivePoint.toString(),
                                response.data.point.toString(),
                                response.data.money.toString(),
                                {
                                    initShakeInfo()
                                    shaking = false
                                },
                                {
                                    shaking = false

                                }
                            )

                        }
                    }else{
                       // A non-200 reward response shows the server message and frees shaking so
                       // the user can try again.
                       ToastUtils.showShort(response.msg)
                        shaking = false
                    }
                }.onFailure {
                    // Network or parsing failures free shaking silently; without this the flag
                    // would stay true and every later shake would be ignored.
                    shaking = false
                }
            }
        }
        // Runs from the close button's DialogClickListener and only releases the lock.
        val onClose: () -> Unit = {
            shaking = false
        }
        val dialog = Dialog(context, R.style.DialogStyle)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_shake, null)
        view.findViewById<View>(R.id.iv_close).setOnClickListener(DialogClickListener(onClose, dialog, 0))
        view.findViewById<View>(R.id.iv_open).setOnClickListener(ShakeRewardClickListener(this, onOpen, dialog))
        AnimationUtil.startScalePulse(view.findViewById<View>(R.id.iv_open))
        dialog.setContentView(view)
        dialog.setOnShowListener(DialogShowListener2(dialog, 0))
        // Outside touches and Back cannot dismiss the dialog, so it closes only through the close
        // or open button.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()

    }

    /**
     * Fetches shake info on IO and applies it on Main only for code 200; any other code or a
     * failure leaves the previous labels, handlers and shakeStatus unchanged.
     */
    fun initShakeInfo() {
        launch(Dispatchers.IO) {
            runCatching {
                getApi().getShakeInfo(HashMap())
            }.onSuccess { responseInfo ->
                if (responseInfo.code == 200) {
                    withContext(Dispatchers.Main) {
                        // Stored before the UI branches so the sensor gate follows the newest
                        // server status.
                        shakeStatus = responseInfo.data.status
                        when (responseInfo.data.status) {
                            // Status 0: shakes are available, and the button starts shake
                            // directly.
                            0 -> {
                                tvShake.text = "摇一摇领金币"
                                ivAd.visibility = View.GONE
                                setClickDelay(llLeft, 2000L) {

                                    shake()
                                }

                            }
                            // Status 1: the button plays a reward video, and on reward it calls
                            // addShakeCount and then refreshes.
                            1 -> {
                                tvShake.text = "看视频得次数"
                                ivAd.visibility = View.VISIBLE
                                setClickDelay(llLeft, 2000L) {
                                    (requireActivity() as  AdBaseActivity<*,*>).startRewardVideoAD(onReward = {
                                        this@HotShakeFragment.launch(Dispatchers.IO) {
                                            runCatching {
                                                getApi().addShakeCount(HashMap())
                                            }.onSuccess { addResponse ->
                                                if (addResponse.code == 200) {
                                                    withContext(Dispatchers.IO) {
                                                        // The recursive refresh launches its own coroutine
                                                        // and switches to Main itself, so calling it from
                                                        // the IO context is fine.
                                                        initShakeInfo()

                                                        ToastUtils.showShort("领取额外次数成功~")

                                                    }
                                                } else {
                                                    ToastUtils.showShort(addResponse.msg)
                                                }
                                            }.onFailure {
                                                ToastUtils.showShort("当前网络不稳定，请重新操作")
                                            }
                                        }
                                    })
                                }
                            }
                            // Status 2: both buttons get empty handlers, which makes them inert;
                            // any other status value leaves the handlers from the previous refresh
                            // in place.
                            2 -> {
                                setClickDelay(llLeft, 2000L) {

                                }

                                setClickDelay(llGo, 2000L) {

                                }

                                tvGo.text = "明天继续"
                                tvShake.text = "今日次数已用完"
                                ivAd.visibility = View.GONE
                                // Swaps the left button's background in this branch only.
                                llLeft.setBackgroundResource(R.drawable.ic_shake_button_0)
                            }
                        }
                        // 看视频增加次数
                        if (responseInfo.data.videoStatus == 0) {
                            // This runs after the status branch, so when videoStatus is 0 it
                            // replaces the empty llGo handler set for status 2.
                            setClickDelay(llGo, 2000L) {
                                (requireActivity() as  AdBaseActivity<*,*>).startRewardVideoAD(onReward = {
                                    this@HotShakeFragment.launch(Dispatchers.IO) {
                                        runCatching {
                                            getApi().addShakeCount(HashMap())
                                        }.onSuccess { addResponse ->
                                            if (addResponse.code == 200) {
                                                withContext(Dispatchers.IO) {
                                                    initShakeInfo()

                                                    ToastUtils.showShort("领取额外次数成功~")
                                                }
                                            } else {
                                                ToastUtils.showShort(addResponse.msg)
                                            }
                                        }.onFailure {
                                            ToastUtils.showShort("当前网络不稳定，请重新操作")
                                        }
                                    }
                                })
                            }
                        }
                        // For example, a count of 3 renders as the prefix, then " 3 " in red, then
                        // the suffix.
                        tvLeftTime.text = span {
                            span("剩余")

                            span(" ${responseInfo.data.count} ") {
                                textColor = Color.parseColor("#EE3530")
                            }
                            span("次机会")
                        }

                        // This runs last, so when videoCount is 0 its empty handler overrides any
                        // llGo binding made above.
                        if (responseInfo.data.videoCount == 0) {
                            tvGo.text = "明天继续"
                            ivAd1.visibility = View.GONE

                            // If the layout exposes no shapeBuilder, the grey gradient is skipped
                            // and only the text and handler change.
                            llGo.shapeBuilder?.let { shapeBuilder ->
                                shapeBuilder.setShapeGradientStartColor(Color.parseColor("#D3D3D3"))
                                shapeBuilder.setShapeGradientEndColor(Color.parseColor("#949494"))
                                shapeBuilder.into(llGo)
                            }

                            setClickDelay(llGo, 2000L) {

                            }
                        }
                    }

                }
            }

        }
    }

}
