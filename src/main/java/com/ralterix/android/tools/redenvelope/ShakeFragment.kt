/*
 * A fragment for a daily shake-for-coins feature: while resumed it reads the accelerometer, and a
 * strong jolt or a tap on the left button starts the reward flow. initShakeInfo asks the server
 * for the current status and rewires the two buttons and their texts from status, videoStatus and
 * videoCount; it runs when the view is set up, on each resume and after rewards or extra plays.
 * shake shows a dialog, then requests the reward and opens either a doubling dialog, which leads
 * into getDoubleCoin, or a plain reward dialog. isShake is the shared lock between sensor events,
 * taps and these dialogs, set in shake and cleared when a dialog closes or a request fails.
 */
package com.ralterix.android.tools.redenvelope

import android.content.Context
import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.allen.library.shape.ShapeLinearLayout
import com.didichuxing.doraemonkit.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.tools.base.BaseFragment
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.common.LibProjectListener
import com.ralterix.android.tools.common.clickDelay
import com.ralterix.android.tools.network.apiLib
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.gujun.android.span.span
import kotlin.math.abs

class ShakeFragment  : BaseFragment<BaseViewModel<*>>(), SensorEventListener {


    lateinit var tvLeftTime:TextView
    lateinit var tvShake:TextView
    private lateinit var tvRule: TextView
    lateinit var tvGo:TextView
    lateinit var ivAd:View
    lateinit var ivAd1:View
    lateinit var llGo:ShapeLinearLayout
    lateinit var llLeft:LinearLayoutCompat
    private lateinit var llAd:FrameLayout

    /**
     * True from the start of shake until its dialogs close or a request fails; shake and
     * onSensorChanged both return early while it is set, so one jolt cannot open several dialogs.
     */
    var isShake = false

    /**
     * Lazy so requireActivity is first called in onResume, when the fragment is attached.
     */
    private val sensorManager: SensorManager by lazy {
        requireActivity().getSystemService(Context.SENSOR_SERVICE) as SensorManager
    }


    companion object {
        @JvmStatic
        fun newInstance(isDark: Boolean = false): ShakeFragment {
            val fragment = ShakeFragment()
            val bundle = Bundle()
            bundle.putBoolean("isDark", isDark)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_shake
    }

    /**
     * findView must run first because the other steps use the lateinit views. initClickEvent's
     * handler on llLeft is only a default until initShakeInfo's response replaces it.
     */
    override fun initView() {
        findView()
        initClickEvent()
        initShakeInfo()
        loadAd()
    }

    override fun initDataObserver() {

    }



    /**
     * Unregistering here pairs with the registration in onResume, so shake detection only runs
     * while the fragment is in the foreground.
     */
    override fun onPause() {
        super.onPause()
        sensorManager.unregisterListener(this)
    }

    override fun onResume() {
        super.onResume()
        sensorManager.registerListener(
            this,
            sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
            SensorManager.SENSOR_DELAY_FASTEST
        )
        // Refreshes the counts each time the fragment returns to the foreground.
        initShakeInfo()
    }

    fun loadAd(){
    }

    private fun initClickEvent() {
        tvRule.clickDelay {
            DialogUtils.showShakeRuleDialog(requireActivity())
        }
        llLeft.clickDelay {
            shake()
        }
    }

    fun initShakeInfo(){
        // The request runs on IO inside runCatching, so an exception is swallowed and the views
        // keep their current state. Only the view updates switch to Main.
        launch(Dispatchers.IO) {
            runCatching {
                val map: HashMap<String, String> = HashMap<String, String>()
                apiLib.getShakeInfo(map)
            }.onSuccess { response->
                if (response.code == 200) {
                    withContext(Dispatchers.Main) {
                        // Status 2 gives both buttons empty click handlers, so taps do nothing.
                        // Any other value leaves the previous handlers and texts in place.
                        when (response.data.status) {//0 显示金币； 1显示看广告
                            0 -> {
                                tvShake.text = "摇一摇领金币"
                                ivAd.visibility = View.GONE
                                llLeft.clickDelay {
                                    shake()
                                }
                            }
                            1 -> {
                                tvShake.text = "看视频得次数"
                                ivAd.visibility = View.VISIBLE
                                llLeft.clickDelay {
                                    watchVideoAddLeftTime()
                                }
                            }
                            2 -> {
                                llLeft.clickDelay {
                                }
                                llGo.clickDelay {

                                }
                                tvGo.text = "明天继续"
                                tvShake.text = "今日次数已用完"
                                ivAd.visibility = View.GONE
                                llLeft.setBackgroundResource(R.drawable.ic_shake_button_0)
                            }
                        }

                        // This runs after the when block, so for status 2 it replaces the empty
                        // llGo handler with the video action.
                        if (response.data.videoStatus == 0){
                            llGo.clickDelay {
                                watchVideoAddLeftTime()
                            }
                        }

                        // Builds for example "剩余 3 次机会" with only the count drawn in red.
                        tvLeftTime.text = span {
                            span("剩余")
                            span(" ${response.data.count} ") {
                                textColor = Color.parseColor("#EE3530")
                            }
                            span("次机会")
                        }
                        // Checked last, so when videoCount is 0 it overrides both earlier llGo
                        // handlers and greys the button's gradient. For example, videoStatus 0
                        // with videoCount 0 still ends with an inert, grey llGo.
                        if (response.data.videoCount == 0) {
                            tvGo.text = "明天继续"
                            ivAd1.visibility = View.GONE
                            llGo.shapeBuilder?.apply {
                                setShapeGradientStartColor(Color.parseColor("#D3D3D3"))
                                setShapeGradientEndColor(Color.parseColor("#949494"))
                            }?.into(llGo)
                            llGo.clickDelay {

                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The first dialog callback requests the reward; the second only releases the lock.
     */
    fun shake() {
        if (isShake) {
            return
        }
        isShake = true
        RewardDialogUtils.showShakeRedDialog(requireContext(), this@ShakeFragment, {
                launch(Dispatchers.IO) {
                    runCatching {
                        val map: HashMap<String, String> = HashMap<String, String>()
                        apiLib.getRedPacketReward(map)
                    }.onSuccess { response->

                        if (response.code == 200) {
                            withContext(Dispatchers.Main) {
                                // For the doubling dialog, the first callback leaves isShake set
                                // and hands doublePointSecret to getDoubleCoin, which releases the
                                // lock when its own flow ends. The second callback releases it at
                                // once.
                                if (response.data.accessDoublePoint == 1){
                                    RewardDialogUtils.showDoubleShakeRewardDialog(
                                        requireActivity(),
                                        this@ShakeFragment,
                                        response.data.receivePoint.toString(),
                                        response.data.point.toString(),
                                        response.data.money.toString(),
                                        {
                                            initShakeInfo()
                                            getDoubleCoin(response.data.doublePointSecret)
                                        },
                                        {
                                            isShake = false
                                            initShakeInfo()
                                        }
                                    )
                                }else{
                                    // On confirm it refreshes the counts, releases the lock and
                                    // passes the new totals to LibProjectListener.listener, but
                                    // only if a listener is set.
                                    RewardDialogUtils.showShakeRewardDialog(
                                        requireActivity(),
                                        this@ShakeFragment,
                                        response.data.receivePoint.toString(),
                                        response.data.point.toString(),
                                        response.data.money.toString(),
                                        {
                                            initShakeInfo()
                                            isShake = false
                                            LibProjectListener.listener?.updateUserGold(response.data.receivePoint.toString(), response.data.point.toString(),
                                                response.data.money.toString())
                                        },
                                        {
                                            isShake = false
                                        }
                                    )
                                }
                            }
                        } else {
                            // A non-200 reply releases the lock and shows the server's message. An
                            // exception instead goes to onFailure, which releases the lock without
                            // any message.
                            isShake = false
                            ToastUtils.showShort(response.msg)
                        }


                    }.onFailure {
                        isShake = false
                    }
                }
        },{
            isShake = false
        })
    }

    /**
     * Public wrappers that let code outside the fragment start the video and reward flows.
     */
    fun playVideoForPlayTimes(){
        watchVideoAddLeftTime()
    }

    fun receiveReward(){
        shake()
    }

    /**
     * Sends the secret returned by the reward request. On success it shows the plain reward dialog
     * with the doubled values, and both of that dialog's callbacks release the lock.
     */
    fun getDoubleCoin(doublePointSecret:String){
        launch(Dispatchers.IO) {
            runCatching {
                val map: HashMap<String, String> = HashMap<String, String>()
                map["doublePointSecret"] = doublePointSecret
                apiLib.getDoubleCoin(map)
            }.onSuccess { response ->
                if (response.code == 200) {
                    withContext(Dispatchers.Main) {
                        RewardDialogUtils.showShakeRewardDialog(
                            requireActivity(),
                            this@ShakeFragment,
                            response.data.receivePoint.toString(),
                            response.data.point.toString(),
                            response.data.money.toString(),
                            {
                                initShakeInfo()
                                LibProjectListener.listener?.updateUserGold(response.data.receivePoint.toString(), response.data.point.toString(),
                                    response.data.money.toString())
                                isShake = false
                            },
                            {
                                isShake = false
                            }
                        )
                    }
                } else {
                    isShake = false
                    ToastUtils.showShort(response.msg)
                }
            }.onFailure {
                isShake = false
            }
        }
    }



    fun watchVideoAddLeftTime(){
        launch(Dispatchers.IO) {
            runCatching {
                val map: HashMap<String, String> = HashMap<String, String>()
                apiLib.addShakeCount(map)
            }.onSuccess { response->
                if (response.code == 200) {
                    // initShakeInfo starts its own coroutine and switches to Main for its view
                    // updates, so calling it from this IO context is enough to refresh the screen.
                    withContext(Dispatchers.IO) {
                        initShakeInfo()
                        ToastUtils.showShort("领取额外次数成功~")
                    }
                } else {
                    ToastUtils.showShort(response.msg)
                }
            }.onFailure {
                ToastUtils.showShort("领取额外次数失败~")
            }
        }
    }

    /**
     * requireView is only valid after the layout is inflated, so this must run from initView and
     * not earlier.
     */
    private fun findView() {
        tvLeftTime = requireView().findViewById(R.id.tv_left_time)
        tvShake = requireView().findViewById(R.id.tv_gold)
        tvRule = requireView().findViewById(R.id.tv_rule)
        tvGo = requireView().findViewById(R.id.tv_go)
        llGo = requireView().findViewById(R.id.sl_go)

        ivAd = requireView().findViewById(R.id.iv_ad)
        ivAd1 = requireView().findViewById(R.id.iv_ad_1)
        llLeft = requireView().findViewById(R.id.ll_left)
        llAd = requireView().findViewById(R.id.fl_ad)

        // status bar setup anchored on the rule view
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarView(R.id.tv_rule)
        immersionBar.titleBar(R.id.tv_rule)
        immersionBar.init()
    }

    override fun onSensorChanged(event: SensorEvent?) {
        // Drops readings while a shake flow is open.
        if (isShake) return
        // A null event falls back to zeros, which never passes the threshold.
        val values = (event?.values ?: floatArrayOf(0f, 0f, 0f, 0f))
        var dx = abs(values[0])
        var dy = abs(values[1])
        var dz = abs(values[2])
        // Accelerometer values are in m/s², and at rest one axis reads about 9.8 from gravity. Any
        // axis above 19, roughly twice that, counts as a shake. For example, (2, 20.5, 3) triggers
        // through the y axis, while (0, 9.8, 0) does not.
        if (dx > 19 || dy > 19 || dz > 19) {
            shake()
        }
    }



    /**
     * Accuracy changes are ignored; only raw values are used.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }
}
