/*
 * Shows how many red packet rain plays are left, lets the user earn one more by a reward video
 * action, and opens the rain screen while plays remain. On its first resume the screen fetches the
 * remaining plays and video adds from the server on the IO dispatcher, then switches to the main
 * thread to update the label, the two video buttons and the start button. The count is mirrored
 * under "red_packet_play_times" in MMKV, so later resumes read it back instead of asking again.
 * One shared AnimatorSet pulses the start button while plays remain.
 */
package com.ralterix.android.tools.redenvelope

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.common.MMKVUtil
import com.ralterix.android.tools.common.clickDelay
import com.ralterix.android.tools.network.getApiLib
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Uses the plain BaseViewModel and observes nothing, so all state lives in the activity fields
 * below.
 */
class StartRedPacketRainActivity : BaseLibActivity<BaseViewModel<*>>() {

    /**
     * Set on the first resume so the server is asked for play times only once per activity
     * instance; later resumes use the stored count. Cleared again if that request does not
     * succeed, so the next resume asks once more.
     */
    private var isRequestData = false

    private lateinit var startPlayRedPacketRain: View
    private lateinit var playTimesView: TextView
    private lateinit var playRewardVideo: View
    private lateinit var greyRewardVideo: View
    private lateinit var animationView: View

    /**
     * Remaining plays as last fetched, increased or re-read from storage; zero until the first
     * fetch succeeds.
     */
    private var playTimesCount = 0
    /**
     * Video adds still allowed; decides whether the live video button or its grey placeholder is
     * shown.
     */
    private var videoAddLeftCountNum = 0

    /**
     * Both flags are read from the launch intent on first use and only passed on to
     * RedPacketRainActivity.
     */
    private val isOpenDouble by lazy {
        intent.getBooleanExtra(KEY_OPEN_DOUBLE_COIN, false)
    }

    private val haveDoubleModel by lazy {
        intent.getBooleanExtra(KEY_HAVE_DOUBLE_MODEL, false)
    }

    /**
     * Single set reused by every pulse start, so ending or cancelling it stops the one running
     * pulse.
     */
    private val animator by lazy {
        AnimatorSet()
    }

    companion object {
        private const val KEY_OPEN_DOUBLE_COIN = "open_double_coin"
        private const val KEY_HAVE_DOUBLE_MODEL = "have_double_model"

        /**
         * open_double_coin，是否开启双倍领取功能，true：开启
         * have_double_model，是否有双倍领取权限
         * darkID，是否为暗黑主题
         */
        fun launch(context: Context, openDoubleCoin: Boolean, haveDoubleModel: Boolean, darkID: Boolean = false) {
            // darkID goes in under a literal key rather than one of the constants above.
            val intent = Intent(context, StartRedPacketRainActivity::class.java).apply {
                putExtra(KEY_OPEN_DOUBLE_COIN, openDoubleCoin)
                putExtra(KEY_HAVE_DOUBLE_MODEL, haveDoubleModel)
                putExtra("darkID", darkID)
            }
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_start_red_packet_rain

    override fun getViewModel(): Class<BaseViewModel<*>> = BaseViewModel::class.java

    override fun initDataObserver() {
    }

    override fun initView() {
        ImmersionBar.with(this)
                .statusBarDarkFont(darkFront)
                .init()
        // Resets the stored count at creation, so a resume before the first fetch succeeds reads
        // zero rather than a count left by an earlier screen.
        MMKVUtil.save("red_packet_play_times", 0)
        startPlayRedPacketRain = findViewById(R.id.must_start_play_any)
        playTimesView = findViewById(R.id.must_packet_times_tv)
        playRewardVideo = findViewById(R.id.must_play_reward_video_any)
        greyRewardVideo = findViewById(R.id.must_play_reward_grey_any)
        animationView = findViewById(R.id.must_btn_animation_any)

        // Shows zero until getPlayTimes answers.
        playTimesView.text = "剩余${playTimesCount}次机会"


        // This screen does not lower the count when it opens the rain; the next resume re-reads
        // the stored value. With zero plays the tap only deselects the button and ends the pulse.
        startPlayRedPacketRain.clickDelay {
            if (playTimesCount > 0) {
                RedPacketRainActivity.launch(this@StartRedPacketRainActivity,
                        isOpenDouble, haveDoubleModel)
            }
            if (playTimesCount <= 0) {
                startPlayRedPacketRain.setSelected(false)
                animator.end()
            }
        }

        playRewardVideo.clickDelay {
            increaseTimes()
        }

        findViewById<View>(R.id.must_back_any).clickDelay {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Only the first resume queries the server, unless that query did not succeed. Later
        // resumes re-read the count saved under "red_packet_play_times", which this screen writes
        // after every fetch or increase.
        if (!isRequestData) {
            isRequestData = true
            getPlayTimes()
        } else {
            // The stored value is cast to Int, matching the Int written by the fetch and increase
            // paths.
            playTimesCount = MMKVUtil.get("red_packet_play_times", 0) as Int
            playTimesView.text = "剩余${playTimesCount}次机会"
            if (playTimesCount <= 0) {
                startPlayRedPacketRain.setSelected(false)
                animator.end()
            }
        }
    }

    private fun getPlayTimes() {
        launch(Dispatchers.IO) {
            runCatching {
                val map = HashMap<String, String>()
                getApiLib().getRedPacketRainTimes(map)
            }.onSuccess {
                // Only code 200 counts as success; any other code, like a thrown exception, clears
                // isRequestData so the next resume retries.
                if (it.code == 200) {
                    //查询成功
                    withContext(Dispatchers.Main) {
                        videoAddLeftCountNum = it.data.videoAddLeftCountNum
                        // INVISIBLE rather than GONE keeps the hidden button's space, so the grey
                        // and live buttons swap in place.
                        if (videoAddLeftCountNum == 0) {//隐藏增加视频
                            greyRewardVideo.visibility = View.VISIBLE
                            playRewardVideo.visibility = View.INVISIBLE
                        } else {
                            greyRewardVideo.visibility = View.INVISIBLE
                            playRewardVideo.visibility = View.VISIBLE
                        }

                        playTimesCount = it.data.leftCount
                        playTimesView.text = "剩余${it.data.leftCount}次机会"
                        MMKVUtil.save("red_packet_play_times", playTimesCount)
                        // A zero count leaves the button's selection and animation as they were.
                        if (playTimesCount > 0) {
                            startPlayRedPacketRain.setSelected(true)
                            startButtonAnim(animationView)
                        }
                    }
                } else {
                    withContext(Dispatchers.Main) { isRequestData = false }
                }
            }.onFailure {
                withContext(Dispatchers.Main) { isRequestData = false }
            }
        }
    }

    /**
     * Adds one play per successful call. Any other code or a failure changes nothing and shows
     * nothing.
     */
    private fun increaseTimes() {
        launch(Dispatchers.IO) {
            runCatching {
                val map = HashMap<String, String>()
                getApiLib().playRewardVideoIncreaseTimes(map)
            }.onSuccess {
                if (it.code == 200) {
                    withContext(Dispatchers.Main) {//增加机会成功
                        // The count is raised locally, not re-fetched, then saved so the next
                        // resume sees it.
                        ++playTimesCount
                        playTimesView.text = "剩余${playTimesCount}次机会"
                        MMKVUtil.save("red_packet_play_times", playTimesCount)
                        startPlayRedPacketRain.setSelected(true)
                        if (playTimesCount >= 1) {
                            startButtonAnim(animationView)
                        }

                        // For example, with one video add left this drops it to 0 and swaps in the
                        // grey button.
                        --videoAddLeftCountNum
                        if (videoAddLeftCountNum <= 0) {
                            greyRewardVideo.visibility = View.VISIBLE
                            playRewardVideo.visibility = View.INVISIBLE
                        } else {
                            greyRewardVideo.visibility = View.INVISIBLE
                            playRewardVideo.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The button's pulse repeats forever, so it is stopped with the screen.
        animator.cancel()
    }

    private fun startButtonAnim(view: View) {
        // Each axis scales 1 to 1.1 and back, so the view swells by ten percent and returns within
        // one cycle.
        val animatorX: ValueAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.1f, 1f)
        val animatorY: ValueAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.1f, 1f)

        animatorX.repeatCount = ObjectAnimator.INFINITE
        animatorY.repeatCount = ObjectAnimator.INFINITE
        // The set gets its two children once; a later call restarts the same pulse.
        if (animator.childAnimations.isEmpty()) animator.playTogether(animatorX, animatorY)
        // The set's duration overrides its children's, giving a two-second cycle that repeats with
        // no end.
        animator.duration = 2000L // 设置动画的持续时间为2秒
        animator.interpolator = LinearInterpolator() // 设置动画的插值器为线性插值器
        animator.start() // 启动动画
    }
}
