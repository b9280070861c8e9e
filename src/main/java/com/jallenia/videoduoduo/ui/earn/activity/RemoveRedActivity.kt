/*
 * Runs a daily five-box lottery screen where each box is opened by watching a rewarded video ad.
 * Progress arrives through stormLiveData, which sets openedCount and redraws the boxes, while a
 * finished video calls barrier() and its result comes back through receiveGoldLiveData. That
 * observer updates the shared PointInfoHolder totals, shows a reward dialog after 300 ms, raises
 * openedCount, stores it under "RewardVideoTimes" and posts a RefreshEvent. itemViews must be
 * filled in initView before showStormData runs, since it reads one entry per reward amount.
 */
package com.jallenia.videoduoduo.ui.earn.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cscc.obtainmoney.R
import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import com.jallenia.videoduoduo.bean.ReceiveGoldData
import com.jallenia.videoduoduo.databinding.ActivityRemoveRedBinding
import com.jallenia.videoduoduo.ui.earn.viewmodel.RemoveRedViewModel
import com.jallenia.videoduoduo.util.AnimationUtil
import com.jallenia.videoduoduo.util.DialogHelper
import com.jallenia.videoduoduo.util.MMKVUtil
import com.jallenia.videoduoduo.util.PointDiscountUtil
import com.jallenia.videoduoduo.util.PointInfoHolder
import com.jallenia.videoduoduo.util.setClickDelay
import com.gyf.immersionbar.ImmersionBar
import app.events.RefreshEvent
import org.greenrobot.eventbus.EventBus
import java.text.NumberFormat

class RemoveRedActivity : AdBaseActivity<RemoveRedViewModel, ActivityRemoveRedBinding>() {

    private var rewardDialog: Dialog? = null
    /**
     * Set from the server's continuityNumber and raised by one for each shown reward;
     * showStormData treats indexes below it as opened, and the button refuses at 5.
     */
    internal var openedCount = 0 //已开箱数量
    /**
     * Cleared in seeVideo and replaced by each receiveGoldLiveData result.
     */
    private var currentGoldData: ReceiveGoldData?=null //当前开出的宝箱数据

    // 5个红包的奖励金币数
    private val rewardAmounts = arrayOf(3000, 5000, 8000, 10000, 20000)

    // 保存5个item的引用
    internal val itemViews = ArrayList<android.view.View>()



    override fun getLayoutId(): Int = R.layout.activity_remove_red

    override fun initDataObserver() {
        //抽奖进度数据
        mViewModel.stormLiveData.observe(this) { it ->
            openedCount = it.continuityNumber
            showStormData()
            // The box is claimed on opening only for the video watched before it ("rewarded"), and
            // only while at most four boxes are open; at five it stops.
            if (openedCount <= 4 && intent.getBooleanExtra("rewarded", false)) {
                mViewModel.barrier()
            }
        }
        //看完视频后加金币的数据
        mViewModel.receiveGoldLiveData.observe(this) { it ->
            currentGoldData = it
            // 第4次或弹窗显示中时不弹窗
            if (openedCount == 4 || (rewardDialog?.isShowing == true)) {
                // Returning here also skips the increment below, so openedCount and the stored
                // count stay unchanged for this result.
                return@observe
            }

            // For status 1 the shared totals are left alone; any other status copies point and
            // money and adds receivePoint to the running total.
            if (currentGoldData?.status!=1){
                PointInfoHolder.pointInfo.point = currentGoldData?.point ?: 0
                PointInfoHolder.pointInfo.money = currentGoldData?.money.toString()
                PointInfoHolder.pointInfo.receivePoint += currentGoldData?.receivePoint ?: 0
            }

            // 更新UI
            updatePointInfo()

            // 显示金币获得弹窗
            val dialog = Dialog(this, R.style.RemoveRedDialog)
            val view = LayoutInflater.from(this)
                .inflate(R.layout.dialog_start_play_hot, null)
            val ivClose = view.findViewById<ImageView>(R.id.iv_close)
            val ivOpen = view.findViewById<View>(R.id.iv_open)
            val tvMoney = view.findViewById<TextView>(R.id.tv_money_hot)

            val nf = NumberFormat.getNumberInstance()
            nf.maximumFractionDigits = 4
            // With receivePoint 3000 the dialog shows 3000 / 10000f = 0.3; a missing value falls
            // back to 1, giving 0.0001, which four fraction digits can still show.
            val moneyFloat = (currentGoldData?.receivePoint ?: 1) / 10000f
            val nf1 = NumberFormat.getNumberInstance()
            nf1.maximumFractionDigits = 4
            val moneyStr1 = nf1.format(moneyFloat)
            tvMoney.text = moneyStr1
            view.findViewById<TextView>(R.id.tv_get_gold).text =
                "恭喜您获得${currentGoldData?.receivePoint ?: 1}金币!"

            ivClose.setOnClickListener {
                dialog.dismiss()
            }

            ivOpen.setOnClickListener {
                dialog.dismiss()
            }

            dialog.setContentView(view)
            // Back and outside touches are ignored, so only the two buttons above close the
            // dialog.
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            
            mainHandler.postDelayed({
                // The activity may have finished during the 300 ms delay, and showing a dialog on
                // a finished activity is rejected by Android.
                if (!isFinishing && !isDestroyed) {
                    dialog.show()
                }
            }, 300)
            
            // Kept so onDestroy can dismiss it and the next result can check isShowing.
            rewardDialog = dialog

            // Counted locally and persisted; going from 2 to 3 makes the redraw below show 2
            // remaining chances.
            openedCount += 1
            MMKVUtil.put("RewardVideoTimes", openedCount)
            EventBus.getDefault().post(RefreshEvent())

            showStormData()
        }
    }

    override fun initView() {
        ImmersionBar.with(this).run {
            titleBar(findViewById<android.view.View>(R.id.title_bar))
            statusBarDarkFont(true)
            init()
        }
        findViewById<TextView>(R.id.tv_title).text = "欢乐抽奖"

        itemViews.clear()
        val dataBinding = this.dataBinding
        itemViews.add(dataBinding.rlItem1.layoutItem)
        itemViews.add(dataBinding.rlItem2.layoutItem)
        itemViews.add(dataBinding.rlItem3.layoutItem)
        itemViews.add(dataBinding.rlItem4.layoutItem)
        itemViews.add(dataBinding.rlItem5.layoutItem)

        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        val layoutRoot = dataBinding.root
        layoutRoot?.findViewById<View>(R.id.btn_reward)?.setClickDelay(2000L) {
            // At 5 a toast dialog replaces the video, matching the five entries in rewardAmounts.
            if (openedCount == 5) {
                DialogHelper.showToastDialog(
                    this@RemoveRedActivity, "今日机会已用完，请明天再来参加哦~", null
                )

            }else{
                seeVideo()
            }
        }

    }

    override fun loadData() {
        // The progress request answers through stormLiveData, which draws the boxes.
        mViewModel.barrierProgress()
        val mFeedContainer = dataBinding.adView
        startFeedAd(mFeedContainer)
    }

    @SuppressLint("SetTextI18n")
    internal fun showStormData() {
        val layoutRoot = dataBinding.root
        layoutRoot?.findViewById<TextView>(R.id.tv_count)?.let {
            // Remaining chances are 5 minus openedCount; for example, 2 opened gives 3.
            val remainTimes = 5 - openedCount
            it.text = "今天剩余${remainTimes}次机会"
        }
        rewardAmounts.forEachIndexed { i, amount ->
            val tvItem1 = itemViews[i].findViewById<TextView>(R.id.tv_item1)
            // Boxes fall into three states: opened (below openedCount), next (equal to it) and
            // locked (above it).
            if (i < openedCount) {
                itemViews[i].setBackgroundResource(R.mipmap.bg_remove_red_item_open)
                // 178 is about 70% of 255, dimming opened boxes.
                itemViews[i].background.alpha = 178
                // An empty handler replaces any earlier seeVideo handler, so opened boxes do
                // nothing on click.
                itemViews[i].setClickDelay(2000L) { }
                // The shown amount is the reward after applyPointDiscount with argument 6, divided
                // by 10000 and formatted with up to four fraction digits.
                val moneyFloat = PointDiscountUtil.applyPointDiscount(amount, 6).toFloat() / 10000f
                val nf = NumberFormat.getNumberInstance()
                nf.maximumFractionDigits = 4
                val moneyStr = nf.format(moneyFloat)
                tvItem1.text = "$moneyStr"+"元"
                itemViews[i].findViewById<View>(R.id.ll_opened)?.visibility = View.VISIBLE
            } else if (i == openedCount) {
                itemViews[i].findViewById<TextView>(R.id.tv_item1).text = "??"
                // Only alpha is reset here, so this box keeps whichever background it already had.
                itemViews[i].background.alpha = 255
                // Only this box starts a video, so boxes must be opened in order.
                itemViews[i].setClickDelay(2000L) { seeVideo() }
                itemViews[i].findViewById<View>(R.id.ll_opened)?.visibility = View.GONE
            } else {
                itemViews[i].findViewById<TextView>(R.id.tv_item1).text = "??"
                itemViews[i].setBackgroundResource(R.mipmap.bg_remove_red_item)
                itemViews[i].background.alpha = 255
                itemViews[i].setClickDelay(2000L) { }
                itemViews[i].findViewById<View>(R.id.ll_opened)?.visibility = View.GONE
            }
        }
    }

    private fun seeVideo() {
        currentGoldData = null
        // The reward callback asks the server to claim the box; the result arrives through
        // receiveGoldLiveData.
        startRewardVideoAD(onReward = {
            mViewModel.barrier()
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here closes any dialog still open when the activity goes away.
        rewardDialog?.dismiss()
        itemViews.clear()
        AnimationUtil.cancelAll()
    }

    override fun onResume() {
        super.onResume()
        // The shared PointInfoHolder values are read again each time the screen returns to the
        // foreground.
        updatePointInfo()
    }

    private fun updatePointInfo() {
        val moneyStr = PointInfoHolder.pointInfo.money
        dataBinding.tvGold.text = "${PointInfoHolder.pointInfo.point}"
        // Money is shown as stored, prefixed with ≈.
        dataBinding.tvMoney.text = "≈$moneyStr"
    }
}
