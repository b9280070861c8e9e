/*
 * Novel-reading screen that mirrors the news screen but uses its own pair of MMKV keys for the
 * init time and daily duration. It clears the duration when the stored init time is not today and
 * shows an interstitial only on the first resume. It reuses the news layout. loadData mounts
 * novelFragment into R.id.container only when that lateinit field has been assigned.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cscc.obtainmoney.R
import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import com.jallenia.videoduoduo.bean.TaskCenterData
import com.jallenia.videoduoduo.databinding.ActivityNewsBinding
import com.jallenia.videoduoduo.ui.other.activity.MultiClickListener
import com.jallenia.videoduoduo.ui.tab.wallet.viewmodel.WalletViewModel
import com.jallenia.videoduoduo.util.DateUtil2
import com.jallenia.videoduoduo.util.DateUtils
import com.jallenia.videoduoduo.util.MMKVUtil
import com.gyf.immersionbar.ImmersionBar

class NovelActivity : AdBaseActivity<WalletViewModel,ActivityNewsBinding>(){

    private lateinit var novelFragment : Fragment
    var hasLoaded:Boolean = false //避免重复调用

    override fun initVar() {
      val pointDailyTask =  intent.getSerializableExtra("item") as TaskCenterData.PointDailyTask?
        val lastInitTime = MMKVUtil.get("last_init_watch_novel_data_time", System.currentTimeMillis()) as Long
        // With the current time as the default, the very first open is treated as today and keeps
        // the duration. A stamp left from yesterday clears it before the new stamp is written.
        if (!DateUtil2.isToday(lastInitTime)){
            //如果不是今天，清空今日时长数据
            MMKVUtil.put("today_watch_novel_duration",0)
        }
        //重置数据初始化时间
        MMKVUtil.put("last_init_watch_novel_data_time", System.currentTimeMillis())
    }
    override fun getLayoutId() = R.layout.activity_news

    override fun initView() {
        ImmersionBar.with(this).apply {
            statusBarDarkFont(true)
            titleBar(dataBinding.titleBar.root)
            init()
        }
        findViewById<TextView>(R.id.tv_title).text = "看小说"
        // The back button here uses MultiClickListener with 3, unlike the news screen.
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(MultiClickListener(3, this))

    }

    override fun initDataObserver() {
    }

    override fun loadData() {
        // The reader fragment comes from a reading SDK that this project doesn't hold, so nothing
        // assigns it; until then the page stays empty, as the news page does.
        if (!::novelFragment.isInitialized) return
        // Reading an unassigned lateinit throws UninitializedPropertyAccessException, so this
        // transaction depends on the isInitialized check just above it.
        supportFragmentManager.beginTransaction().apply {
            add(R.id.container, novelFragment).commit()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!hasLoaded) {
            // The flag is set before the ad starts, so the onResume that follows closing the ad
            // does not trigger another one.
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
