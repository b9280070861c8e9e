/*
 * Drives one live-room cell in the feed through a LivePreviewController, following the
 * bind/select/unselect/unbind calls it receives from FeedBasePresenter. onBind must come first: it
 * sets data and roomInfo and registers the lifecycle and loading-state observers, which onUnbound
 * removes. onSelected adds the page-number observer and onUnselected removes it. All three
 * observers, plus select and unselect, start or stop the preview, emit FeedPlayerEvents and share
 * timeRange. Show events open a timing window in timeRange, and reportLiveDuration closes it and
 * reports the total.
 */
package com.bytedance.awemeopen.apps.framework.feed.pages.recommend.presenter.live

import android.os.SystemClock
import androidx.lifecycle.GenericLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import com.bytedance.awemeopen.AwemeItem
import com.bytedance.awemeopen.AwemeViewState
import com.bytedance.awemeopen.FeedBasePresenter
import com.bytedance.awemeopen.FeedGroupParameters
import com.bytedance.awemeopen.LivePreviewController
import com.bytedance.awemeopen.LiveRoomInfo
import com.bytedance.awemeopen.TimeRange2
import com.bytedance.awemeopen.apps.framework.feed.AosEventReporter
import com.bytedance.awemeopen.appservice.AoServiceManager
import com.bytedance.awemeopen.common.service.event.IEventReportService
import com.bytedance.awemeopen.domain.base.repo.GsonHolder
import com.bytedance.awemeopen.export.api.pageconfig.feedhome.FeedPlayerEvent
import com.bytedance.awemeopen.infra.base.live.AoLive
import org.json.JSONObject

/**
 * 直播cell
 */
class LiveFeedViewPresenter(
    private val feedGroupParameters: FeedGroupParameters,
    private val aoLivePreview: LivePreviewController,
    val timeRange: TimeRange2,
) : FeedBasePresenter<AwemeItem>(feedGroupParameters.itemView) {

    /**
     * Lateinit, so any method or observer that reads data before the first onBind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var data: AwemeViewState

    var roomInfo: LiveRoomInfo? = null

    override fun onBind(data: AwemeItem) {
        this.data = data
        // Falls back to an empty LiveRoomInfo when there is no service or no room info, so
        // roomInfo is never null after onBind.
        roomInfo = AoLive.getService()?.getRoomInfo(
            data.aweme.cellRoom?.getRoomId() ?: ""
        ) ?: LiveRoomInfo()
        // logPb is converted by serializing it with Gson and parsing the result as a JSONObject.
        // If that throws, the stack trace is printed and the preview is bound with a null logPb.
        var logPb: JSONObject? = null
        if (data.aweme.logPb != null) {
            try {
                logPb = JSONObject(GsonHolder.getGson().toJson(data.aweme.logPb))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        aoLivePreview.bind(
            data.aweme.cellRoom?.getRoomId(),
            data.aweme.rawAdData,
            logPb
        )
        // These two registrations are paired with the removals in onUnbound. loadingState is tied
        // to the fragment as owner, so it also stops on its own when the fragment is destroyed.
        feedGroupParameters.fragment.lifecycle.addObserver(lifecycleObserver)
        feedGroupParameters.vm.loadingState.observe(feedGroupParameters.fragment, liveStateObserver)
    }

    override fun onSelected() {
        aoLivePreview.select()
        // Clears any duration left in endTime, so the first report after selection counts only
        // time from this selection.
        timeRange.endTime = 0L
        // LiveData sends the current value to an observer added while its owner is active, so
        // pageStateObserver may run right after this line.
        feedGroupParameters.vm.pageNumber.observe(feedGroupParameters.fragment, pageStateObserver)

        // If the fragment is not resumed, the preview is stopped and startTime is left untouched.
        // A later reportLiveDuration then adds nothing for this period.
        if (!feedGroupParameters.fragment.isResumed) {
            aoLivePreview.stopPreview()
        } else {
            reportLiveShow()
            feedGroupParameters.vm.autoPlayHelper?.let {
                it.startAutoPlayDelayTask(it.timeOnLiveRoom())
            }
            // The window opens after the show report. The matching reportLiveDuration in
            // onUnselected or in an observer closes it.
            timeRange.startTime = SystemClock.elapsedRealtime()
            feedGroupParameters.fragment.getFeedPageListener()?.onPlayerEvent(
                FeedPlayerEvent.StartPlay(data.aweme.aid.orEmpty(), 2)
            )
        }
    }

    override fun onUnbound() {
        aoLivePreview.unbind()
        feedGroupParameters.fragment.lifecycle.removeObserver(lifecycleObserver)
        feedGroupParameters.vm.loadingState.removeObserver(liveStateObserver)
    }

    override fun onUnselected() {
        // Runs before unselect so the elapsed time is measured while the window is still open.
        reportLiveDuration()
        aoLivePreview.unselect()
        feedGroupParameters.vm.pageNumber.removeObserver(pageStateObserver)
        feedGroupParameters.vm.autoPlayHelper?.resetDelayAutoPlayTask()
        feedGroupParameters.fragment.getFeedPageListener()?.onPlayerEvent(
            FeedPlayerEvent.StopPlay(data.aweme.aid.orEmpty(), 2)
        )
    }

    /**
     * Ignored unless this cell is selected. A value of 1 stops the preview and closes the timing
     * window. Any other value, including null, restarts the auto-play delay task and reopens the
     * window. The last StartPlay or PausePlay argument here is 2, versus 3 from the lifecycle
     * observer and 4 from the loading-state observer.
     */
    private val pageStateObserver = Observer<Int?> { integer ->
        if (!selected) {
            return@Observer
        }
        if (integer == null || integer != 1) {
            feedGroupParameters.vm.autoPlayHelper?.let {
                it.startAutoPlayDelayTask(it.timeOnLiveRoom())
            }
            reportLiveShow()
            timeRange.startTime = SystemClock.elapsedRealtime()
            aoLivePreview.startPreview()
            feedGroupParameters.fragment.getFeedPageListener()?.onPlayerEvent(
                FeedPlayerEvent.ResumePlay(data.aweme.aid.orEmpty(), 2, 2)
            )
        } else {
            reportLiveDuration()
            aoLivePreview.stopPreview()
            feedGroupParameters.fragment.getFeedPageListener()?.onPlayerEvent(
                FeedPlayerEvent.PausePlay(data.aweme.aid.orEmpty(), 2, 2)
            )
        }
    }

    private val liveStateObserver = Observer<Boolean> {
        // Hidden changes apply only while the cell is selected and the page is active. true pauses and false resumes.
        if (!selected || !feedGroupParameters.fragment.isResumed) {
            return@Observer
        }
        if (it) {
            reportLiveDuration()
            aoLivePreview.pause()
            feedGroupParameters.fragment.getFeedPageListener()?.onPlayerEvent(
                FeedPlayerEvent.PausePlay(data.aweme.aid.orEmpty(), 2, 4)
            )
        } else {
            reportLiveShow()
            timeRange.startTime = SystemClock.elapsedRealtime()
            aoLivePreview.resume()
            feedGroupParameters.fragment.getFeedPageListener()?.onPlayerEvent(
                FeedPlayerEvent.ResumePlay(data.aweme.aid.orEmpty(), 2, 4)
            )
        }
    }

    /**
     * Resume and pause are skipped while loadingState is true, so the loading-state observer alone
     * controls playback in that state.
     */
    private val lifecycleObserver = GenericLifecycleObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                if (!selected || !feedGroupParameters.fragment.isResumed || feedGroupParameters.vm.loadingState.value == true) {
                    return@GenericLifecycleObserver
                }
                reportLiveShow()
                timeRange.startTime = SystemClock.elapsedRealtime()
                feedGroupParameters.vm.autoPlayHelper?.resumeDelayTask()
                aoLivePreview.resume()
                feedGroupParameters.fragment.getFeedPageListener()?.onPlayerEvent(
                    FeedPlayerEvent.ResumePlay(data.aweme.aid.orEmpty(), 2, 3)
                )
            }
            Lifecycle.Event.ON_PAUSE -> {
                if (!selected || !feedGroupParameters.fragment.isResumed
                    || feedGroupParameters.vm.loadingState.value == true) {
                    return@GenericLifecycleObserver
                }
                reportLiveDuration()
                feedGroupParameters.vm.autoPlayHelper?.pauseDelayTask()
                aoLivePreview.pause()
                feedGroupParameters.fragment.getFeedPageListener()?.onPlayerEvent(
                    FeedPlayerEvent.PausePlay(data.aweme.aid.orEmpty(), 2, 3)
                )
            }
            // Release runs on destroy whether or not the cell is selected, and after it no other
            // preview call is made here.
            Lifecycle.Event.ON_DESTROY -> aoLivePreview.release()
            else -> {}
        }
    }
    /**
     * Because roomInfo is set non-null in onBind, the numeric fields here are sent as "0".
     */
    fun reportLiveShow() {
        AosEventReporter.reportLiveShow(
            "draw_video_WITHIN_tt_video_immerse",
            "live_cell",
            "click",
            roomInfo?.id ?: "",
            (if (roomInfo != null) 0L else null).toString(),
            "",
            data.aweme.logPb?.imprId ?: "",
            (if (roomInfo != null) 0L else null).toString(),
            (if (roomInfo != null) 0L else null).toString(),
            "sdk_video"
        )
    }

    /**
     * A tap on the cell opens its room.
     */
    fun onItemClick() {
        // A missing or non-numeric room id returns without doing anything. A service that is
        // absent makes the call do nothing.
        val roomId = data.aweme.cellRoom?.getRoomId()?.toLongOrNull() ?: return
        AoLive.getService()?.enterLiveRoom(context, roomId, null)
    }

    fun reportLiveDuration() {
        val imprId = data.aweme.logPb?.imprId
        // Add the time since the last start to the accumulated duration and close the window
        val elapsed = if (timeRange.startTime > 0L) SystemClock.elapsedRealtime() - timeRange.startTime else 0L
        if (elapsed > 0L) {
            timeRange.endTime += elapsed
        }
        timeRange.startTime = 0L
        // Only positive totals are reported. endTime is then reset, so a second call in a row sees
        // startTime 0 and endTime 0 and reports nothing.
        if (timeRange.endTime > 0L) {
            AoServiceManager.get(IEventReportService::class.java).reportLiveSDKLiveWindowDuration(
                "draw_video_WITHIN_tt_video_immerse",
                "live_cell",
                "click",
                roomInfo?.id ?: "",
                (if (roomInfo != null) 0L else null).toString(),
                imprId ?: "",
                (if (roomInfo != null) 0L else null).toString(),
                (if (roomInfo != null) 0L else null).toString(),
                "sdk_video",
                timeRange.endTime,
                null
            )
            timeRange.endTime = 0L
        }
    }
}
