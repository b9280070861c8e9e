/*
 * Screen titled for watching news that keeps a daily watch-duration counter in MMKV. initVar
 * clears the counter when the stored init time is not today, then stamps the current time.
 * initView sets up the immersive title bar and the back button. onResume starts an interstitial ad
 * once per activity instance, guarded by hasLoaded.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.widget.ImageView
import android.widget.TextView
import com.cscc.obtainmoney.R
import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import com.jallenia.videoduoduo.bean.TaskCenterData
import com.jallenia.videoduoduo.databinding.ActivityNewsBinding
import com.jallenia.videoduoduo.ui.tab.wallet.viewmodel.WalletViewModel
import com.jallenia.videoduoduo.util.DateUtil2
import com.jallenia.videoduoduo.util.DateUtils
import com.jallenia.videoduoduo.util.MMKVUtil
import com.gyf.immersionbar.ImmersionBar

class NewsActivity : AdBaseActivity<WalletViewModel,ActivityNewsBinding>(){

    var hasLoaded:Boolean = false //避免重复调用

    override fun initVar() {
      val pointDailyTask =  intent.getSerializableExtra("item") as TaskCenterData.PointDailyTask?
        val lastInitTime = MMKVUtil.get("last_init_watch_news_data_time", System.currentTimeMillis()) as Long
        // The stored time defaults to now, so a first launch counts as today and skips the reset.
        // Only a stamp from an earlier day clears the duration.
        if (!DateUtil2.isToday(lastInitTime)){
            //如果不是今天，清空今日时长数据
            MMKVUtil.put("today_watch_news_duration",0)
        }
        //重置数据初始化时间
        MMKVUtil.put("last_init_watch_news_data_time", System.currentTimeMillis())
    }
    override fun getLayoutId() = R.layout.activity_news

    override fun initView() {
        ImmersionBar.with(this).apply {
            statusBarDarkFont(true)
            titleBar(dataBinding.titleBar.root)
            init()
        }
        findViewById<TextView>(R.id.tv_title).text = "看新闻"
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(WalletLinkClickListener(1, this))
    }

    override fun initDataObserver() {
    }

    override fun loadData() {
    }

    override fun onResume() {
        super.onResume()
        // hasLoaded is never reset, so returning from the background or from the ad itself does
        // not show another interstitial.
        if (!hasLoaded) {
            hasLoaded = true
            //初始化广告
            adStartInterstitial()
            DateUtils.DateFormatHolder.TODAY
        }
    }
    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object{
        const val INITIAL_STATE = 0
    }
}
