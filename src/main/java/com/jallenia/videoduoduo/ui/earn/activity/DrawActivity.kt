/*
 * Withdrawal screen that shows the current gold balance. One button opens the withdrawal record;
 * the other opens WithdrawActivity only after a reward video grants its reward. Point info is
 * requested in loadData and again on every resume, together with the withdraw items. The observer
 * redraws the balance from the shared PointInfoHolder rather than from the emitted value.
 */
package com.jallenia.videoduoduo.ui.earn.activity

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cscc.obtainmoney.R
import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import com.jallenia.videoduoduo.databinding.ActivityDrawBinding
import com.jallenia.videoduoduo.ui.tab.wallet.ui.WithdrawActivity
import com.jallenia.videoduoduo.ui.tab.wallet.viewmodel.WithDrawViewModel
import com.jallenia.videoduoduo.util.PointInfoHolder
import com.jallenia.videoduoduo.util.setClickDelay
import com.gyf.immersionbar.ktx.immersionBar

class DrawActivity : AdBaseActivity<WithDrawViewModel, ActivityDrawBinding>() {
    companion object {
        /**
         * Passed to the back button's ViewActionClickListener together with this activity.
         */
        private const val INITIAL_VALUE = 0
    }

    override fun getLayoutId(): Int {
      return R.layout.activity_draw
    }

    /**
     * The emitted point value is ignored; the label shows PointInfoHolder.pointInfo.money, so it
     * is current only if the holder was updated before pointInfo fired.
     */
    override fun initDataObserver() {
       // 监听金币变化
        viewModel.pointInfo.observe(this) { point ->
            dataBinding.tvCurrentGold.text = PointInfoHolder.pointInfo.money
        }
    }

    override fun initView() {
        // 状态栏设置
        immersionBar {
            titleBar(findViewById<View>(R.id.title_bar))
            statusBarDarkFont(true)
        }
        findViewById<TextView>(R.id.tv_title).text = "提现"
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(ViewActionClickListener(INITIAL_VALUE, this))
        val btnDrawRecord = dataBinding.btnDrawRecord
        // Both buttons go through setClickDelay with 2000 ms.
        btnDrawRecord.setClickDelay(2000L) {
            startActivity(Intent(this, DrawRecordActivity::class.java))
        }
        val btnDraw = dataBinding.btnDraw
        btnDraw.setClickDelay(2000L) {
            // WithdrawActivity is started only from onReward; if the video ends without granting
            // the reward, nothing opens here.
            startRewardVideoAD(onReward = {
                startActivity(Intent(this, WithdrawActivity::class.java))
            })
        }

    }

    override fun loadData() {
        viewModel.getPointInfo()
        // 显示信息流广告
        startFeedAd(dataBinding.adView)
    }


    override fun onResume() {
        // Refreshes on every return to this screen, for example when coming back from
        // WithdrawActivity.
        super.onResume()
        //刷新金币
        viewModel.getPointInfo()
        //刷新提现数据
        viewModel.getWithDrawItems()

    }

}
