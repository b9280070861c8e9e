/*
 * Shows a recommended short-video feed by hosting a TikTokFragment child and passing it pages from
 * HomeViewModel's recommendVideoData. The isRefresh flag decides how each page is added to the
 * child. refreshVideoList sets it to true and the child's loadMore callback sets it to false, and
 * the observer passes the current value to the child along with the data. initVar restores a saved
 * page number only if it was saved today, then starts a loop that runs once per second. The loop
 * counts unpaused seconds and, every 60 of them, updates daily watch counters in MMKV and posts a
 * WatchVideoMinuteEvent.
 */
package com.jallenia.callshow.ui.tab.home.ui

import android.os.Bundle
import android.text.TextUtils
import app.events.WatchVideoMinuteEvent
import com.cscc.obtainmoney.R
import com.jallenia.callshow.ui.tab.home.viewmodel.HomeViewModel
import com.jallenia.callshow.ui.video.ui.TikTokFragment
import com.jallenia.videoduoduo.ad.base.BaseLazyFragment
import com.jallenia.videoduoduo.databinding.FragmentRecommendVideoBinding
import com.jallenia.videoduoduo.ui.main.MainActivity
import com.jallenia.videoduoduo.util.DateUtil2
import com.jallenia.videoduoduo.util.MMKVUtil
import com.jallenia.videoduoduo.util.PausableCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * playState receives the child player's pause and resume signals.
 */
class RecommendVideoFragment(private val playState: PausableCallback) : BaseLazyFragment<HomeViewModel, FragmentRecommendVideoBinding>(){
    /**
     * Read by the observer when a response arrives, so it must be set before each request.
     */
    private var isRefresh = true
    private lateinit var tikTokFragment: TikTokFragment
    /**
     * Counts seconds of unpaused playback and is never reset here, so every 60th counted second
     * records one minute.
     */
    private var currentWatchDuration = 0
    override fun getLayoutId()= R.layout.fragment_recommend_video

    override fun initView() {
        mDataBinding.refreshLayout.setColorSchemeResources(android.R.color.holo_red_dark)
        mDataBinding.refreshLayout.setOnRefreshListener(HomeFragmentListener(this))
        initTikTokFragment()
    }

    override fun initVar() {
        // 从MMKV中读取保存的页码和时间戳
        val recommendVideoPageData = MMKVUtil.get("recommend_video_page_data", "") as String
        if (!TextUtils.isEmpty(recommendVideoPageData)) {
            // 使用冒号分割页码和时间戳
            val data = recommendVideoPageData.split(":")
            // The saved value has the form "page:millis", for example "5:<millis>", which gives
            // page 5.
            val cachePage = data[0].toInt()
            val cacheTime = data[1].toLong()
            // 判断是否是同一天
            if (DateUtil2.TimeUtils.isToday(cacheTime)){
                mViewModel.recommendVideoPage = cachePage
            }
        }
        initVideoTimer()
    }

    override fun lazyLoadData() {
        mViewModel.getRecommendVideos(isRefresh)
    }

    override fun initDataObserver() {
        mViewModel.recommendVideoData.observe(this) {
            // Stops the refresh spinner whenever any page arrives.
            mDataBinding.refreshLayout.isRefreshing = false
            tikTokFragment.addVideoData(it, isRefresh)
        }
    }

    private fun initTikTokFragment() {
        tikTokFragment = TikTokFragment.newInstance()
        tikTokFragment.loadDataListener = object : TikTokFragment.LoadDataListener {
            override fun loadMore() {
                // Marks the next response as a page to add rather than a fresh list.
                isRefresh = false
                lazyLoadData()
            }

            override fun tiktokPause() {
                playState.onPause()
            }

            override fun tiktokResume() {
                playState.release()
            }

        }
        // Commits synchronously, so the child is attached by the time this method returns.
        childFragmentManager.beginTransaction()
            .add(R.id.fl_container, tikTokFragment)
            .commitNowAllowingStateLoss()
    }

    private fun initVideoTimer() {
        // 每秒检查一次播放状态并累计观看时长
        launch {
            while (true) {
                if (!tikTokFragment.isVideoPaused) {
                    // 获取宿主activity
                    val parentActivity = activity
                    if (parentActivity is MainActivity) {
                        parentActivity.refreshFloatCountdown("RecommendVideoFragment")
                    }
                    // For example, on the 120th counted second the remainder is zero, so a second
                    // minute is recorded.
                    currentWatchDuration++
                    if (currentWatchDuration % 60 == 0) {
                        // 观看时间戳
                        val lastInitTimeStamp = MMKVUtil.get("last_init_watch_video_data_time", System.currentTimeMillis()) as Long
                        // On the first run the default is the current time, so no reset happens. A
                        // timestamp from an earlier day clears the daily counters before the
                        // increment.
                        if (!DateUtil2.TimeUtils.isToday(lastInitTimeStamp)) {
                            MMKVUtil.put("today_watch_short_video_num", 0)
                            MMKVUtil.put("today_watch_short_video_duration", 1)
                        }
                        // Stored every minute, so the first minute of a new day triggers the reset
                        // above.
                        MMKVUtil.put("last_init_watch_video_data_time", System.currentTimeMillis())
                        // 观看时长
                        MMKVUtil.put("today_watch_short_video_duration", (MMKVUtil.get("today_watch_short_video_duration", 0) as Int) + 1)
                        org.greenrobot.eventbus.EventBus.getDefault().post(WatchVideoMinuteEvent())
                    }
                }
                // Waits one second between checks. Seconds while the video is paused are skipped,
                // not counted.
                withContext(Dispatchers.IO) {
                    delay(1000)
                }
            }
        }
    }



    companion object {
        fun newInstance(playState: PausableCallback): RecommendVideoFragment {
            val args = Bundle()
            val fragment = RecommendVideoFragment(playState)
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun refreshVideoList(fragment: RecommendVideoFragment) {
            // Forces the next response to be handled as a fresh list.
            fragment.isRefresh = true
            fragment.lazyLoadData()
            // 2秒后重置刷新状态
            fragment.mDataBinding.refreshLayout.postDelayed({ fragment.mDataBinding.refreshLayout.isRefreshing = false }, 2000)
        }
    }
}
