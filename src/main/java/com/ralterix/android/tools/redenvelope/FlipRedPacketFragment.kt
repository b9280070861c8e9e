/*
 * Runs a card-flip reward screen with six tappable image cards. When the fragment resumes,
 * getPrizeInfo loads the number of flips left and how many video plays remain. Tapping a card
 * calls lotteryPacket, which animates the card, waits 1.5 s and calls getFlipChace to request a
 * result. A successful result can open the first dialog, whose reward action calls getDoubleCoin
 * and then shows the second dialog. Network work runs on Dispatchers.IO and switches to Main
 * before touching views, while isFlip, playTimesCount and videoAddLeftCountNum are shared state
 * that gate each tap.
 */
package com.ralterix.android.tools.redenvelope

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.allen.library.shape.ShapeLinearLayout
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.tools.base.BaseFragment
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.common.clickDelay
import com.ralterix.android.tools.network.apiLib
import toast.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FlipRedPacketFragment : BaseFragment<BaseViewModel<*>>() {

    private var packet1: ImageView? = null
    private var packet2: ImageView? = null
    private var packet3: ImageView? = null
    private var packet4: ImageView? = null
    private var packet5: ImageView? = null
    private var packet6: ImageView? = null
    /**
     * Blocks overlapping flips: lotteryPacket sets it, and it is cleared when getFlipChace
     * completes or when a flip is refused.
     */
    private var isFlip = false
    private var isRequestData = false
    /**
     * Set from the getFlipChace response and sent back unchanged by getDoubleCoin, so doubling
     * relies on an earlier successful flip.
     */
    private var doublePointSecret=""
    /**
     * Video plays still allowed, computed as videoTotalCount minus videoCount. Any positive value
     * makes a tap with no flips left open the third dialog instead of a toast.
     */
    var videoAddLeftCountNum = 0

    /**
     * Flips left today. getPrizeInfo resets it from defaultCount, and getFlipChace decrements it
     * locally.
     */
    var playTimesCount = 0
    var playTimesView : TextView?=null
    var  playRewardVideo: ShapeLinearLayout?=null

    /**
     * Dialog variant 1, opened after a flip. Its reward action closes it and requests the doubled
     * reward.
     */
    private val flipCardCoinDialog by lazy {
        FlipCardCoinDialog(this, 1).apply {
            setRewardListener {
               this.dismissDialog()
                getDoubleCoin()
            }
        }
    }


    private val flipTwoCardCoinDialog by lazy {
        FlipCardCoinDialog(this, 2).apply {

        }
    }
    /**
     * Dialog variant 3, opened when flips run out but video plays remain. Its reward action
     * records a task count, then waits 500 ms so the count reload normally follows that request.
     */
    private val flipThreeCardCoinDialog by lazy {
        FlipCardCoinDialog(this, 3).apply {
            setRewardListener {
              this.dismissDialog()
                increaseTimes()
                this@FlipRedPacketFragment.launch {
                    delay(500)
                    getPrizeInfo()
                }
            }
        }
    }
    override fun getLayoutId(): Int = R.layout.fragment_flip_red_packet

    override fun initDataObserver() {

    }

    companion object{
        /**
         * Builds the fragment with isDark stored in its arguments bundle.
         */
        fun newInstance(isDark: Boolean = false): FlipRedPacketFragment {
            val fragment = FlipRedPacketFragment()
            val bundle = Bundle()
            bundle.putBoolean("isDark", isDark)
            fragment.arguments = bundle
            return fragment
        }
    }
    /**
     * Reads views from the inflated layout, so it needs the fragment's view to exist. Every card
     * routes to the same lotteryPacket handler with its own ImageView.
     */
    override fun initView() {
        val immersionBar: ImmersionBar = ImmersionBar.with(this)
        immersionBar.statusBarDarkFont(darkFront)
        immersionBar.init()
        packet1 = view?.findViewById(R.id.must_packet_1_iv)
        packet2 = view?.findViewById(R.id.must_packet_2_iv)
        packet3 = view?.findViewById(R.id.must_packet_3_iv)
        packet4 = view?.findViewById(R.id.must_packet_4_iv)
        packet5 = view?.findViewById(R.id.must_packet_5_iv)
        packet6 = view?.findViewById(R.id.must_packet_6_iv)
        playTimesView = view?.findViewById(R.id.must_card_nums)
        playRewardVideo = view?.findViewById(R.id.must_get_nums)

        packet1?.clickDelay {
            lotteryPacket(packet1!!)
        }
        packet2?.clickDelay {
            lotteryPacket(packet2!!)
        }
        packet3?.clickDelay {
            lotteryPacket(packet3!!)
        }
        packet4?.clickDelay {
            lotteryPacket(packet4!!)
        }
        packet5?.clickDelay {
            lotteryPacket(packet5!!)
        }
        packet6?.clickDelay {
            lotteryPacket(packet6!!)
        }
        // Runs the same increase-then-reload sequence as the third dialog's reward action.
        view?.findViewById<ShapeLinearLayout>(R.id.must_play_reward_video_any)?.clickDelay {
            increaseTimes()
            launch {
                delay(500)
                getPrizeInfo()
            }
        }

        view?.findViewById<TextView>(R.id.must_notice_tv)?.clickDelay {
            DialogUtils.showRuleTipsDialog(requireActivity())

        }
    }

    /**
     * Drops the card from 300 px above back to its current translationY over 1 s, then spins it a
     * full turn about Y over 1.5 s. The 2.5 s total outlasts the 1.5 s wait in lotteryPacket, so
     * the request starts while the card is still spinning.
     */
    private fun animFlip(view: ImageView) {
        val translationY = view.translationY
        Log.e("======yyyy", translationY.toString() + "")
        val transY = ObjectAnimator.ofFloat(
            view,
            "translationY",
            -300f,
            translationY
        )
        transY.duration = 1000

        val rotationY = ObjectAnimator.ofFloat(
            view,
            "rotationY",
            0f,
            360f
        )
        rotationY.duration = 1500
        val set = AnimatorSet()
        set.play(transY).before(rotationY)
        set.start()
    }

    /**
     * Sends the doublePointSecret captured by the last getFlipChace. The money value is converted
     * to Double before the second dialog shows it.
     */
    internal fun getDoubleCoin() {
        launch(Dispatchers.IO) {
            runCatching {
                val requestMap = HashMap<String, String>()
                requestMap["doublePointSecret"] = doublePointSecret
                apiLib.getDoubleCoin(requestMap)
            }.onSuccess { response ->
                when (response.code) {
                    // Code 200 opens the result dialog; other codes and thrown errors show a
                    // message.
                    200 -> {
                        withContext(Dispatchers.Main) {
                            flipTwoCardCoinDialog.showDialog(response.data.money.toDouble(),response.data.point,response.data.receivePoint)
                        }
                    }
                    else -> withContext(Dispatchers.Main) { ToastUtil.show("领取失败，请稍后再试") }
                }
            }.onFailure {
                withContext(Dispatchers.Main) { ToastUtil.show("领取失败，请稍后再试") }
            }
        }
    }

    /**
     * Decrements and shows the count before the request, so the local count drops even if the
     * request fails, until getPrizeInfo reloads it.
     */
    private fun getFlipChace() {
        playTimesCount--
        playTimesView?.text="今日剩余次数:"+ playTimesCount
        launch(Dispatchers.IO) {
            runCatching {
                val requestMap = HashMap<String, String>()
                requestMap["type"] = "0"
                apiLib.getFlipCoin(requestMap)
            }.onSuccess { response ->
                when (response.code) {
                    200 -> {
                        val data = response.data
                        doublePointSecret=data.doublePointSecret
                        Log.e("FlipRedPacket","doublePointSecret received")
                         // The first dialog opens only when accessDoublePoint is 1. Otherwise the
                         // flip ends with no dialog.
                         if (data.accessDoublePoint==1){
                            withContext(Dispatchers.Main) {
                                flipCardCoinDialog.showDialog(data.money,data.point,data.receivePoint)
                            }
                        }

                    }
                }
                // Reached after any response code, and also cleared on failure, so the next tap is
                // accepted once the request finishes.
                isFlip = false

            }.onFailure {
                isFlip = false
            }
        }
    }

    /**
     * Sends an empty map. Only code 200 updates the counters and views, while errors and other
     * codes leave them unchanged. Example: videoTotalCount 3 and videoCount 1 give 2, so the video
     * button stays visible.
     */
    internal fun getPrizeInfo() {
        launch(Dispatchers.IO) {
            runCatching {
                val requestMap = HashMap<String, String>()
                apiLib.getPrizeInfo(requestMap)
            }.onSuccess { response ->
                when (response.code) {
                    200 -> {
                        withContext(Dispatchers.Main) {
                            videoAddLeftCountNum = response.data.videoTotalCount - response.data.videoCount
                            if (videoAddLeftCountNum==0){
                                playRewardVideo?.visibility=View.INVISIBLE
                            }else{
                                playRewardVideo?.visibility=View.VISIBLE
                            }
                            playTimesCount=response.data.defaultCount
                            playTimesView?.text="今日剩余次数:"+ playTimesCount
                        }
                    }
                }

            }
        }
    }
    /**
     * Reports one more daily task with type 0. The response is not used here, and callers reload
     * counts separately through getPrizeInfo.
     */
    internal fun increaseTimes() {
        launch(Dispatchers.IO) {
            runCatching {
                val requestMap = HashMap<String, String>()
                requestMap["type"]="0"
                apiLib.addDailyTaskCount(requestMap)
            }.onSuccess { response ->
                when (response.code) {
                    200 -> {
                        withContext(Dispatchers.Main) {
                        }
                    }
                }

            }
        }
    }
    /**
     * With flips left, the card always animates and the request follows after 1.5 s, whatever the
     * video count. With no flips, remaining video plays open the third dialog, and otherwise a
     * toast ends the day. Example: videoAddLeftCountNum 1 and playTimesCount 0 open the dialog.
     */
    private fun lotteryPacket(view: ImageView) {
        // Ignores taps while a flip is still in progress.
        if (isFlip) return
        isFlip = true
        if (videoAddLeftCountNum > 0) {//有看广告次数的用户
            if (playTimesCount > 0) {
                animFlip(view)
                launch {
                    delay(1500)
                    getFlipChace()
                }
            } else {
                flipThreeCardCoinDialog.showDialog(
                    0.0,0,0
                )
                isFlip = false

            }
        } else {//没有看广告次数的用户
            if (playTimesCount > 0) {
                animFlip(view)
                launch {
                    delay(1500)
                    getFlipChace()
                }
            } else {
                ToastUtil.show("今日翻卡次数已用完，请明天再来！")
                isFlip = false

            }
        }
    }


    /**
     * Reloads both counters each time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        getPrizeInfo()
    }
}
