/*
 * Moves a vertical pager on to the next item by itself: startAutoPlayDelayTask posts a runnable on
 * the pager, and when it fires, doAutoPlay scrolls one page forward if canAutoPlay still allows
 * it. The pending delay can be paused, resumed with the time left, or reset. Auto-play needs the
 * local open flag, the config's enabled switch and a position below the configured maximum.
 */
package com.bytedance.awemeopen.apps.framework.player

import androidx.viewpager.widget.ViewPager
import com.bytedance.awemeopen.AutoPlayConfig
import com.bytedance.awemeopen.apps.framework.base.view.verticalviewPager.VerticalViewPager
import com.bytedance.awemeopen.apps.framework.framework.viewpager.AosPagerListViewModel
import com.bytedance.awemeopen.appservice.AoServiceManager
import com.bytedance.awemeopen.common.service.login.ILoginService
import com.bytedance.awemeopen.AwemeViewState
import com.bytedance.awemeopen.infra.base.log.AoLogger

class AutoPlayHelper(
    private val viewPager: VerticalViewPager,
    private val vm: AosPagerListViewModel<AwemeViewState>,
    private val autoPlayConfig: AutoPlayConfig,
) : ViewPager.SimpleOnPageChangeListener() {

    companion object {
        private const val TAG = "AutoPlayHelper"
    }

    /**
     * 默认开启自动播放
     */
    private var openAutoPlay: Boolean = true

    /**
     * 记录正在播放的视频Id 切走后记录前一个播放的视频Id
     */
    private var playAid = ""
    /**
     * Holds the previous auto-played id; isAutoPlay matches it together with playAid.
     */
    private var playOverAid = ""
    /**
     * A set, so an id reached twice counts once in getAutoplayVideoCount; reset clears it.
     */
    private var autoPlayAidSets = mutableSetOf<String>()

    /**
     * 自动播放的延时任务
     */
    private var delayTask = object : Runnable {
        override fun run() {
            doAutoPlay()
        }
    }
    /**
     * Wall-clock time (ms) at which delayTask fires, paired with delayTime as the delay still
     * left; -1 means no delay is set. Example: a start of 5000 at t=1000 gives 6000; a pause at
     * t=4000 leaves 2000; a resume at t=9000 sets 11000.
     */
    private var delayTaskEndTime = -1L
    private var delayTime = -1L

    init {
        val iLoginService = AoServiceManager.get(ILoginService::class.java)
        iLoginService.setLoginDialogListener(object : ILoginService.LoginDialogListener {})
    }

    private fun reset() {
        playAid = ""
        playOverAid = ""
        autoPlayAidSets.clear()
    }

    fun canAutoPlay(): Boolean {
        if (!openAutoPlay) {
            return false
        }

        //未打开自动连播功能则判定停止播放
        if (!autoPlayConfig.isAutoPlayEnabled()) {
            return false
        }

        //自动播放轮数限制
        val maxCount = autoPlayConfig.maxAutoPlayCount()
        // The limit is checked against the page index: with a maximum of 3, auto-play starts only
        // from positions 0 to 2.
        return maxCount > vm.getCurrentPosition()
    }

    fun closeAutoPlay() {
        openAutoPlay = false
    }

    fun doAutoPlay() {
        if (!canAutoPlay()) {
            return
        }
        val toNextPosition = vm.getCurrentPosition() + 1

        // There is no next item past the end of initialData or when liveState has no value, so
        // nothing scrolls.
        val feedItem = vm.liveState.value?.initialData?.getOrNull(toNextPosition)
        if (feedItem == null) {
            AoLogger.d(TAG, "feedItem is null")
            return
        }

        // The current id moves to playOverAid before the new one is recorded. A null aid is
        // stored, and counted, as "".
        playOverAid = playAid
        playAid = feedItem.aweme.aid ?: ""
        autoPlayAidSets.add(playAid)
        viewPager.setCurrentItem(toNextPosition, true)
    }

    fun getAutoPlayState(): Boolean {
        return autoPlayConfig.isAutoPlayEnabled()
    }

    fun getAutoplayVideoCount() = autoPlayAidSets.size

    fun isAutoPlay(aid: String) = aid == playOverAid || aid == playAid

    fun notifyRefresh() {
        reset()
    }

    override fun onPageSelected(position: Int) {
        // Each page change while auto-play is closed clears both tracked ids, then reopens
        // auto-play only if the config allows it.
        if (!openAutoPlay) {
            playAid = ""
            playOverAid = ""

            tryReOpenAutoPlay()
        }
    }

    fun pauseDelayTask() {
        viewPager.removeCallbacks(delayTask)
        // If no delay was started, or the task has already fired, this comes out negative, and
        // resumeDelayTask will not post again.
        delayTime = delayTaskEndTime - System.currentTimeMillis()
    }

    fun resetDelayAutoPlayTask() {
        viewPager.removeCallbacks(delayTask)
        delayTime = -1
        delayTaskEndTime = -1
    }

    fun resumeDelayTask() {
        if (canAutoPlay() && delayTime >= 0 && delayTaskEndTime >= 0) {
            val curTime = System.currentTimeMillis()
            delayTaskEndTime = curTime+delayTime
            viewPager.postDelayed(delayTask, delayTime)
        }
    }

    fun showAutoPlaySwitch(): Boolean {
        return autoPlayConfig.isSwitchVisible()
    }

    fun startAutoPlayDelayTask(duration: Long) {
        // Starts only when no delay is recorded. Once one is set, later calls do nothing until
        // resetDelayAutoPlayTask clears it.
        if (delayTaskEndTime <= 0 && delayTime <= 0) {
            if (canAutoPlay()) {
                delayTaskEndTime = System.currentTimeMillis() + duration
                delayTime = duration

                // Keeps at most one delayTask queued on the pager.
                viewPager.removeCallbacks(delayTask)
                viewPager.postDelayed(delayTask, delayTime)
            }
        }
    }

    fun timeOnLiveRoom(): Long {
        return autoPlayConfig.liveRoomStayTime()
    }

    fun tryCloseAutoPlay() {
        // 开关为开则直接返回，开关为关则关闭自动连播
        if (autoPlayConfig.isAutoPlayAllowed()) return

        closeAutoPlay()
    }

    fun tryReOpenAutoPlay() {
        // 若允许则重新打开开关；否则继续为关
        if (autoPlayConfig.isAutoPlayAllowed()) {
            openAutoPlay = true
        } else {
            return
        }
    }

    //用户打开自动连播开关时
    fun turnOnAutoPlaySwitch() {
        // This changes the config switch that canAutoPlay reads, not the local openAutoPlay flag.
        autoPlayConfig.setAutoPlayEnabled(true)
    }

    //用户关闭自动连播开关时
    fun turnOffAutoPlaySwitch() {
        autoPlayConfig.setAutoPlayEnabled(false)
    }
}
