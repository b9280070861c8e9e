/*
 * Runs a timed red-packet tap game. One countdown coroutine first shows a 3-2-1 start count, then
 * starts the rain view and counts 10 seconds of play. During play, each tap on a packet raises a
 * counter and spawns a short burst animation. When the count ends, the rain stops, and 2 seconds
 * later a receive panel appears with a pulsing button that posts the tapped count to the API. On
 * success it shows a coin dialog, or a double-reward dialog when the launch extras and the
 * response allow it; that dialog's reward listener sends the returned secret back to claim the
 * doubled amount.
 */
package com.ralterix.android.tools.redenvelope

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.common.MMKVUtil
import com.ralterix.android.tools.common.clickDelay
import com.ralterix.android.tools.common.ext.dp
import com.ralterix.android.tools.network.getApiLib
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import toast.ToastUtil

class RedPacketRainActivity : BaseLibActivity<BaseViewModel<*>>() {

    private lateinit var closePacketRewardLayout: View
    /**
     * Makes sure startRain is called once, on the first play tick, even though the play branch of
     * the tick callback runs ten times.
     */
    private var isStartRain: Boolean = false
    private lateinit var receiveCoin: View//接收红包
    private lateinit var timeDownTitle: View
    private lateinit var packetCountView: TextView//红包数量
    /**
     * Counts only taps that hit a non-null packet; it is sent as redPackageCount when the reward
     * is claimed.
     */
    private var packetCount: Int = 0

    private lateinit var rootLayout: RelativeLayout
    private lateinit var downCountStart: TextView
    private lateinit var downCountPlay: TextView
    private lateinit var redPacketRain: RedPacketRainView
    private lateinit var tipFinish: View
    private lateinit var receiveLayout: View
    private var job: Job? = null
    /**
     * Created on first use by startButtonAnim and cancelled in onDestroy, because its repeat count
     * is infinite and it would not stop by itself.
     */
    private val animator: AnimatorSet by lazy { AnimatorSet() }//红包接收动画
    /**
     * Filled from the first reward response and sent back by getDoubleCoin, so the double claim
     * only carries a real value after getCoinByRedPacket succeeds.
     */
    var doublePointSecret: String? = ""

    private val coinDialog: RedPacketRainCoinDialog by lazy {
        RedPacketRainCoinDialog(this@RedPacketRainActivity)
    }
    /**
     * Its reward listener triggers getDoubleCoin, which then shows the ordinary coinDialog with
     * the doubled result.
     */
    private val doubleCoinDialog: RedPacketRainDoubleCoinDialog by lazy {
        RedPacketRainDoubleCoinDialog(this@RedPacketRainActivity).apply {
            this.setRewardListener {
                getDoubleCoin()
            }
        }
    }

    companion object {
        private const val KEY_OPEN_DOUBLE_COIN = "open_double_coin"
        private const val KEY_HAVE_DOUBLE_MODEL = "have_double_model"
        const val KEY_RED_PACKET_PLAY_TIMES = "red_packet_play_times"
        /**
         * Both flags are read lazily into isOpenDouble and haveDoubleModel and decide which reward
         * dialog getCoinByRedPacket shows.
         */
        fun launch(context: Context, isOpenBox: Boolean, haveDoubleModel: Boolean) {
            val intent = Intent(context, RedPacketRainActivity::class.java)
            intent.putExtra(KEY_OPEN_DOUBLE_COIN, isOpenBox)
            intent.putExtra(KEY_HAVE_DOUBLE_MODEL, haveDoubleModel)
            context.startActivity(intent)
        }
    }


    private val isOpenDouble: Boolean by lazy { intent.getBooleanExtra(KEY_OPEN_DOUBLE_COIN, false) }
    private val haveDoubleModel: Boolean by lazy {
        intent.getBooleanExtra(
            KEY_HAVE_DOUBLE_MODEL, false
        )
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_red_packet_rain
    }



    override fun initDataObserver() {
    }

    override fun getViewModel(): Class<BaseViewModel<*>> {
        return BaseViewModel::class.java
    }

    override fun initView() {
        rootLayout = findViewById(R.id.must_root_layout)
        downCountStart = findViewById(R.id.must_down_count_start_tv)
        downCountPlay = findViewById(R.id.must_play_count_tv)
        redPacketRain = findViewById(R.id.must_red_packets_view)
        tipFinish = findViewById(R.id.must_play_finish_any)
        receiveLayout = findViewById(R.id.must_receive_layout)
        receiveCoin = findViewById(R.id.must_receive_packet_any)
        timeDownTitle = findViewById(R.id.must_time_down_title_any)
        packetCountView = findViewById(R.id.must_packet_count_tv)
        closePacketRewardLayout = findViewById(R.id.must_close_receive_any)
        // Only the rain view reports taps, and onRedPacketClick ignores taps where the packet is
        // null.
        redPacketRain.setOnRedPacketClickListener { packet, x, y ->
            onRedPacketClick(packet, x, y)
        }
        receiveCoin.clickDelay {
            receiveLayout.visibility = View.GONE
            getCoinByRedPacket()
        }
        // Leaving through this button finishes the screen without calling the claim API, so the
        // collected count is dropped.
        closePacketRewardLayout.clickDelay {
            receiveLayout.visibility = View.GONE
            finish()
        }
        val viewBack = findViewById<View>(R.id.must_back_any)
        viewBack.clickDelay {
            this@RedPacketRainActivity.onBackPressed()
        }
    }

    override fun loadData() {
        super.loadData()
        // Ticks run from 13 down to 1, one second apart. Ticks 13, 12 and 11 show 3, 2 and 1 on
        // the start label (it - 10). Ticks 10 down to 1 show "10s" to "1s" as play time, and tick
        // 10 starts the rain. That gives 3 seconds of countdown and 10 seconds of play before
        // onFinish.
        job = countDownCoroutines(
            13,
            onTick = {
                if (it >= 11) {
                    downCountStart.visibility = View.VISIBLE
                    downCountStart.text = (it - 10).toString()
                } else {
                    downCountPlay.visibility = View.VISIBLE
                    timeDownTitle.visibility = View.VISIBLE
                    downCountPlay.text = it.toString() + "s"
                    downCountStart.visibility = View.GONE
                    //游戏开始
                    if (!isStartRain) {
                        isStartRain = true
                        redPacketRain.startRain()
                    }
                }
            },
            onFinish = {
                redPacketRain.stopRainNow()
                tipFinish.visibility = View.VISIBLE
                downCountStart.visibility = View.GONE
                downCountPlay.text = "0s"
                packetCountView.text = "+$packetCount"
                showReceiveLayout()
            }, lifecycleScope
        )
    }


    /**
     * Places the burst relative to the tap point so that it sits up and to the left of the finger.
     * A tap at (300, 400) gives margins of 300 minus 50dp and 400 minus 70dp.
     */
    private fun addBoom(x: Float, y: Float) {
        val view = LayoutInflater.from(this)
            .inflate(R.layout.item_red_packet_rain_dismiss, null)
        val animCoinView = view.findViewById<View>(R.id.must_item_effect_any)
        val animCoinUpView = view.findViewById<View>(R.id.must_increase_any)
        val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.leftMargin = (x - 50f.dp).toInt()
        params.topMargin = (y - 70f.dp).toInt()
        view.layoutParams = params
        rootLayout.addView(view)
        animAlpha(view, animCoinView, animCoinUpView)

    }


    /**
     * Over 500 ms the coin spins 7.5 turns (2700 degrees) and grows to 1.1×, the increase view
     * rises 10dp, and the whole burst fades out.
     */
    private fun animAlpha(
        view: View,
        animCoinView: View,
        animCoinUpView: View
    ) {
        val animSet1 = AnimatorSet()
        val animX1 = ObjectAnimator.ofFloat(animCoinView, "scaleX", 1.0f, 1.1f)
        val animY1 = ObjectAnimator.ofFloat(animCoinView, "scaleY", 1.0f, 1.1f)
        val animRotation1 = ObjectAnimator.ofFloat(animCoinView, "rotation", 0.0f, 7.5f * 360)
        val animAlpha1 = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.0f)
        val animTransY = ObjectAnimator.ofFloat(animCoinUpView, "translationY", -10f.dp)
        animSet1.playTogether(animX1, animY1, animRotation1, animAlpha1, animTransY)
        animSet1.duration = 500
        animSet1.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                // Each tap adds a view to rootLayout, so removing it at the end keeps bursts from
                // piling up during the 10 seconds of play.
                rootLayout.removeView(view)
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
        animSet1.start()
    }

    private fun onRedPacketClick(packet: RedPacket?, x: Float, y: Float) {
        if (packet != null) {
            packetCount += 1
            addBoom(x, y)
        }
    }

    /**
     * Waits two ticks (about 2 seconds) after the game ends before showing the panel; its job is
     * not stored in job, so onDestroy does not cancel it directly.
     */
    private fun showReceiveLayout() {
        countDownCoroutines(2, {}, {
            receiveLayout.visibility = View.VISIBLE
            startButtonAnim(receiveCoin)
        }, lifecycleScope)
    }


    /**
     * Each axis scales 1 → 1.1 → 1 over 2000 ms with a linear interpolator and repeats forever,
     * giving a steady pulse on the claim button.
     */
    private fun startButtonAnim(view: View) {
        val animatorX: ObjectAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.1f, 1f)
        val animatorY: ObjectAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.1f, 1f)
        animatorX.repeatCount = ValueAnimator.INFINITE
        animatorY.repeatCount = ValueAnimator.INFINITE
        animator.playTogether(animatorX, animatorY)
        animator.duration = 2000
        animator.interpolator = LinearInterpolator()
        animator.start()
    }

    private fun getCoinByRedPacket() {
        // The network call runs on the IO dispatcher. Dialog and view changes are moved to Main
        // inside withContext, because runCatching's callbacks here are inline and may suspend.
        launch(Dispatchers.IO) {
            runCatching {
                val map = HashMap<String, String>()
                map["redPackageCount"] = packetCount.toString()
                getApiLib().getCoinByRedPacket(map)
            }.onSuccess {
                if (it.code == 200) {
                    withContext(Dispatchers.Main) {
                        val data = it.data
                        doublePointSecret = data.doublePointSecret
                        // Shows the double-reward dialog only if the screen was launched with
                        // haveDoubleModel true and isOpenDouble false, and the response has
                        // accessDoublePoint equal to 1. If any of these fails, the plain coin
                        // dialog is shown.
                        if (haveDoubleModel && !isOpenDouble && data.accessDoublePoint == 1) {
                            doubleCoinDialog.showDialog(data.money, data.point, data.receivePoint)
                            // The close control on each dialog appears only after a 3-second
                            // countdown.
                            countDownCoroutines(3, {}, {
                                doubleCoinDialog.showCloseView()
                            }, lifecycleScope)
                        } else {
                            coinDialog.showDialog(data.money, data.point, data.receivePoint)
                            countDownCoroutines(3, {}, {
                                coinDialog.showCloseView()
                            }, lifecycleScope)
                        }
                        // Uses up one stored play; a stored value of 3 becomes 2. The value is
                        // read with a default of 0, so with nothing stored it becomes -1.
                        val repeatTime = MMKVUtil.get(KEY_RED_PACKET_PLAY_TIMES, 0) as Int
                        MMKVUtil.save(KEY_RED_PACKET_PLAY_TIMES, (repeatTime) - 1)
                    }
                } else {
                    ToastUtil.show(it.msg.toString())
                }
            }.onFailure {
                withContext(Dispatchers.Main) {
                    // Shows the receive panel again so the user can retry the claim; the pulse
                    // animation set earlier keeps running on the button.
                    receiveLayout.visibility = View.VISIBLE
                    ToastUtil.show("领取失败，请稍后再试")
                }
            }

        }
    }

    /**
     * Called only from the double dialog's reward listener, after getCoinByRedPacket has stored
     * doublePointSecret.
     */
    fun getDoubleCoin() {
        launch(Dispatchers.IO) {
            runCatching {
                val map = HashMap<String,String>()
                map["doublePointSecret"]=doublePointSecret.toString()
                getApiLib().getDoubleCoin(map)
            }.onSuccess {
               if(it.code==200){
                   withContext(Dispatchers.Main) {
                       val data=it.data
                       coinDialog.showDialog(data.money.toDouble(), data.point, data.receivePoint)
                       countDownCoroutines(3, {}, {
                           coinDialog.showCloseView()
                       }, lifecycleScope)
                   }
               } else {
                   ToastUtil.show(it.msg.toString())
               }
            }.onFailure {
                withContext(Dispatchers.Main) {
                    ToastUtil.show("领取失败，请稍后再试")
                }
            }
        }
    }


    /**
     * Emits total down to 1, one per second, while delay runs on IO through flowOn. onEach and
     * onCompletion run in the collecting scope, which is lifecycleScope on the main thread in
     * every call here. onCompletion fires after the last tick has passed through onEach, and also
     * when the collecting job is cancelled.
     */
    private fun countDownCoroutines(
        total: Int,
        onTick: (Int) -> Unit,
        onFinish: () -> Unit,
        scope: CoroutineScope = GlobalScope
    ): Job {
        return flow {
            for (i in total downTo 1) {
                emit(i)
                delay(1000)
            }
        }
            .flowOn(Dispatchers.IO)
            .onCompletion { onFinish() }
            .onEach { onTick(it) }
            .launchIn(scope)
    }

    override fun onBackPressed() {
        // Back is ignored while the receive panel is visible, so the user must either claim or use
        // the close button.
        if (receiveLayout.visibility != View.VISIBLE) {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the main 13-second countdown; the shorter countdowns run in lifecycleScope, which
        // is cancelled when the activity is destroyed.
        job?.cancel()
        animator.cancel()
    }


}
