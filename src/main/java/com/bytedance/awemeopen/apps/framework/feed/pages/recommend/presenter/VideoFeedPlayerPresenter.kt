/*
 * Drives playback and analytics for a single video item in a paged feed, on a player that is
 * shared through the view model's playerHelper. onBind fixes the item, sizes the video and cover
 * image, and registers the bind-time observers. onSelected resets the PageStayTimer, attaches the
 * play-status listener and state observers, prepares the video, and reports page start.
 * onUnselected undoes that, pauses if needed, and sends stay-page and video-over reports.
 * Lifecycle, loading-state, page-index and seek-bus observers pause or resume the same shared
 * player, so they all guard on `selected` or on a matching aid before acting.
 */
package com.bytedance.awemeopen.apps.framework.feed.pages.recommend.presenter

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.lifecycle.GenericLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import functions.OneArgFunction
import com.bytedance.awemeopen.AosPlayerSeekEvent
import com.bytedance.awemeopen.AoToast
import com.bytedance.awemeopen.AwemeItem
import com.bytedance.awemeopen.AoViewUtils
import com.bytedance.awemeopen.FeedBasePresenter
import com.bytedance.awemeopen.FeedGroupParameters
import com.bytedance.awemeopen.FirstFrameCallback
import com.bytedance.awemeopen.ImageScaleCalculator
import com.bytedance.awemeopen.ImpressionParams
import com.bytedance.awemeopen.PageStayTimer
import com.bytedance.awemeopen.PlaybackSession
import com.bytedance.awemeopen.R
import com.bytedance.awemeopen.SingletonHolder
import com.bytedance.awemeopen.apps.framework.feed.AosEventReporter
import com.bytedance.awemeopen.apps.framework.feed.profile.AosUserProfileFeedFragmentViewModel
import com.bytedance.awemeopen.apps.framework.framework.eventbus.LiveDataBus
import com.bytedance.awemeopen.apps.framework.player.FeedPlayerHelper
import com.bytedance.awemeopen.apps.framework.player.FullVideoView
import com.bytedance.awemeopen.apps.framework.player.VideoPreRenderHelper
import com.bytedance.awemeopen.appservice.AoServiceManager
import com.bytedance.awemeopen.bizmodels.utils.checkAwemeNotNull
import com.bytedance.awemeopen.common.service.event.IEventReportService
import com.bytedance.awemeopen.domain.base.repo.GsonHolder
import com.bytedance.awemeopen.export.api.pageconfig.feedhome.FeedPlayerEvent
import com.bytedance.awemeopen.infra.base.log.AoLogger
import com.bytedance.awemeopen.infra.base.player.AoVideoView
import com.bytedance.awemeopen.infra.base.player.PlayState
import com.bytedance.awemeopen.infra.base.player.PlayStatusListener
import com.bytedance.awemeopen.infra.base.player.PlayerStatusInfo
import com.bytedance.awemeopen.infra.base.player.surface.TextureViewSource
import java.math.BigDecimal

/**
 * Connects one feed page view to the shared player; preRenderHelper, if given, receives a
 * PlaybackSession per bound item, and seekPositionProvider maps an aid to a position that is
 * seeked to on first frame.
 */
class VideoFeedPlayerPresenter(
    private val feedGroupParameters: FeedGroupParameters,
    private val eventRecorder: PageStayTimer,
    private val preRenderHelper: VideoPreRenderHelper? = null,
    private val seekPositionProvider: OneArgFunction<String, Long?>? = null,
) : FeedBasePresenter<AwemeItem>(feedGroupParameters.itemView) {

    /**
     * Assigned only in onBind, so every callback below relies on onBind having run first; reading
     * it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var feedData: AwemeItem

    private var fullVideoView = findView<FullVideoView>(R.id.item_feeditem_videoview)

    /**
     * Taken from fullVideoView at construction; the init block at the end points it at the shared
     * player.
     */
    private var videoView: AoVideoView = fullVideoView.videoView

    private val pauseButton = findView<ImageView>(R.id.pause_btn)

    /**
     * Set by autoPlayObserver: true whenever pageIndexData emits a non-zero value, false on zero;
     * while true, resumeIfPaused does nothing.
     */
    private var manuallyPaused = false

    /**
     * Only set in the ON_STOP branch for the selected first-page item while not loading, and
     * cleared once ON_START has re-reported.
     */
    private var stoppedInBackground = false //切到后台时置位，回到前台时重新上报 page start

    /**
     * Makes reportVideoPlayFinish fire at most once per selection even when the video loops; reset
     * in onUnselected.
     */
    private var playCompleted = false

    /**
     * Runs before any selection callback; the two LiveData observers registered here are removed
     * in onUnbound.
     */
    override fun onBind(model: AwemeItem) {
        feedData = model
        feedGroupParameters.vm.pageIndexData.observe(feedGroupParameters.fragment, autoPlayObserver)
        feedGroupParameters.vm.loadingState.observe(feedGroupParameters.fragment, hiddenObserver)
        feedGroupParameters.apply {
            this.impression.bindImpression(this.itemView, ImpressionParams().apply {
                this.json.apply {
                    // A missing log payload or impression id is reported as an empty string rather
                    // than null.
                    put("impr_id", model.aweme.logPb?.imprId ?: "")
                    put("group_source", model.aweme.extra.groupSource)
                    // The channel id depends only on whether the request key is
                    // "compilation_play".
                    put("channel_id", if (vm.getRequestKey() == "compilation_play") {
                        "94349597794"
                    } else {
                        "94349593515"
                    })
                }
            }, this.vm.getRequestKey())
        }
        // Starts hidden so a recycled view does not keep a pause icon from an earlier item.
        AoViewUtils.setGone(pauseButton)
        val video = model.aweme.video
        if (video != null) {
            fullVideoView.apply {
                // context!! throws if the presenter has no context at bind time.
                videoView.setSizeCalculator(
                    ImageScaleCalculator(
                        feedGroupParameters.vm.feedPageConfig.fullScreen, context!!, model.aweme.ocrLocation
                    )
                )
                // fitSize sizes the video view and returns a scale type; the cover image then gets
                // the same width, height, centering and scale type so that it overlaps the first
                // frame exactly until onRenderFirstFrame hides it.
                val scaleType = videoView.fitSize(video.width, video.height)
                val wrapParams = FrameLayout.LayoutParams(videoView.layoutParams.width,
                    videoView.layoutParams.height)
                wrapParams.gravity = Gravity.CENTER
                foregroundImageView.layoutParams = wrapParams
                foregroundImageView.scaleType = scaleType
            }
        } else {
            checkAwemeNotNull(model.aweme)
        }
        // This observer drives the ON_START/ON_RESUME/ON_PAUSE/ON_STOP handling below for as long
        // as it stays attached to the fragment lifecycle.
        feedGroupParameters.fragment.lifecycle.addObserver(lifecycleObserver)
        // When toPlayRequest returns null there is nothing to pre-render and the step is skipped.
        feedGroupParameters.vm.playerHelper.toPlayRequest(model.aweme)?.let {
            preRenderHelper?.addPreRenderData(PlaybackSession(videoView, it, model.index, null))
        }
        // observeForever is not tied to a lifecycle owner, which is why onUnbound must remove it
        // explicitly.
        LiveDataBus.getChannel(AosPlayerSeekEvent::class.java).observeForever(seekObserver)
    }

    /**
     * Clears all timer counters so that the play, interrupt and pause figures reported in
     * onUnselected cover only this selection.
     */
    override fun onSelected() {
        eventRecorder.apply {
            playCount = 0
            playDuration = 0L
            interruptStartTime = 0L
            interruptDuration = 0L
            pauseDuration = 0L
            playStartTime = 0L
        }
        // The status listener and the two observers added here stay active only while the item is
        // selected; onUnselected removes all three.
        feedGroupParameters.vm.playerHelper.addPlayStatusListener(playStatusListener)
        feedGroupParameters.vm.playerHelper.playbackState.observe(
            feedGroupParameters.fragment,
            playerStateObserver
        )
        feedGroupParameters.vm.pageNumber.observe(
            feedGroupParameters.fragment,
            playingStateObserver
        )

        AoViewUtils.setGone(pauseButton)
        // Prepares the shared player with this item's request; with a null request nothing is
        // prepared.
        feedGroupParameters.vm.playerHelper.toPlayRequest(feedData.aweme)?.let { videoView.prepare(it) }

        // Impression tracking is not resumed when the page config's non-empty enterAid equals this
        // item's aid; the same test guards every impression pause and resume below.
        if (feedGroupParameters.vm.feedPageConfig.enterAid?.isNotEmpty() == true && feedGroupParameters.vm.feedPageConfig.enterAid == feedData.aweme.aid) {

        } else {
            feedGroupParameters.impression.resume()
            AoLogger.w("ImpressionHelper", "${feedData.aweme.author?.nickname} resumeImpression")
        }

        eventRecorder.apply {
            // Computed here and read later by setCurrentPageInfo, reportVideoPlay and
            // reportVideoOver; onUnselected resets it to false.
            isAutoPlay = AosEventReporter.isHomepageHot(feedGroupParameters.vm.getRequestKey(), feedData)
            reportPageStart(feedGroupParameters, feedData)
        }

        // 设置当前页面信息
        AoServiceManager.get(IEventReportService::class.java).setCurrentPageInfo(feedGroupParameters.vm.getRequestKey(), feedData.aweme, eventRecorder.isAutoPlay)
        // StartPlay is sent on every selection, whether or not the prepare call ran.
        feedGroupParameters.fragment.getFeedPageListener()?.onPlayerEvent(
            FeedPlayerEvent.StartPlay(feedData.aweme.aid.orEmpty(), 1)
        )
    }

    /**
     * Mirrors onSelected: reports stay time and video-over for the item being left, then detaches
     * what onSelected attached.
     */
    override fun onUnselected() {
        AoViewUtils.setGone(pauseButton)
        // Sets the item's visible flag back to true.
        feedData.visible = true
        feedGroupParameters.vm.playerHelper.removePlayStatusListener(playStatusListener)
        if (feedGroupParameters.vm.feedPageConfig.enterAid?.isNotEmpty() == true && feedGroupParameters.vm.feedPageConfig.enterAid == feedData.aweme.aid) {

        } else {
            feedGroupParameters.impression.pause()
            feedGroupParameters.impression.save()
            AoLogger.w("ImpressionHelper", "${feedData.aweme.author?.nickname} pauseAndSaveImpression")
        }
        // Stay time is reported before the pause below, so the timer still reflects the running
        // state.
        AosEventReporter.reportStayPage(feedGroupParameters, feedData, eventRecorder)
        // byUser is false here, so leaving the page never shows the pause button.
        if (feedGroupParameters.vm.playerHelper.playing) {
            pausePlayer(false)
            AosEventReporter.reportVideoPause(
                feedGroupParameters,
                feedData
            )
        }
        // Items whose awemeType is 68 get no video-over report unless isStory is true; the same
        // test gates the finish report and play counting in onPlayCompleted.
        if (feedData.aweme?.awemeType != 68 || feedData.aweme?.isStory == true) {
            val requestKey = feedGroupParameters.vm.getRequestKey()
            val startPlayDuration = eventRecorder.getTotalPlayTime()
            // A missing video yields length 0, which only logs an error; this also keeps the
            // BigDecimal division below from dividing by zero.
            val videoLength = feedData.aweme.video?.videoLength ?: 0L.checkAwemeNotNull()
            if (videoLength == 0L) {
                AoLogger.e(AosEventReporter.TAG, "video length 0!")
            } else {
                // Played time over length, rounded half-up to 2 decimals; e.g. 4500 over 10000
                // gives 0.45, so the percent argument is min(round(45), 100) = 45, while 25000
                // over 10000 gives 2.5 and the percent is capped at 100.
                val playDurationPercentage = BigDecimal(startPlayDuration)
                    .divide(BigDecimal(videoLength), 2, BigDecimal.ROUND_HALF_UP).toFloat()
                // Any finished loop counts as full completion; otherwise the shared player's
                // current position is used, e.g. 3000 over 10000 gives 0.3.
                val completePercent = if (eventRecorder.playCount > 0) {
                    1f
                } else {
                    feedGroupParameters.vm.playerHelper.sharedPlayer.currentPosition / videoLength.toFloat()
                }
                // For "others_homepage" the enter aid comes from the profile view model's selected
                // item; otherwise, or when the cast fails, it is empty.
                AoServiceManager.get(IEventReportService::class.java).reportVideoOver(
                    requestKey,
                    feedData.aweme.author?.uid ?: "",
                    feedData.aweme.aid.orEmpty(),
                    feedData.aweme.logPb?.imprId ?: "",
                    if (requestKey == "others_homepage") {
                        (feedGroupParameters.vm as? AosUserProfileFeedFragmentViewModel)?.selectedItem?.aweme?.aid ?: ""
                    } else {
                        ""
                    },
                    GsonHolder.gson.toJson(feedData.aweme.logPb),
                    AosEventReporter.isAuthorEnabled(feedData.aweme),
                    "detail",
                    Math.min(Math.round(100 * playDurationPercentage).toFloat(), 100f).toDouble(),
                    completePercent,
                    startPlayDuration,
                    playDurationPercentage,
                    eventRecorder.playCount,
                    eventRecorder.isAutoPlay,
                    feedGroupParameters.vm.autoPlayHelper?.isAutoPlay(feedData.aweme.aid.orEmpty()) ?: false,
                    null,
                    null,
                    feedData.aweme.extra.groupSource,
                    null
                )
            }
        }
        // Resetting here keeps the next selection's reports from inheriting this item's flags.
        eventRecorder.isAutoPlay = false
        playCompleted = false
        // Removing these observers stops a now-unselected page from reacting to shared player
        // state and interrupt changes.
        feedGroupParameters.vm.playerHelper.playbackState.removeObserver(playerStateObserver)
        feedGroupParameters.vm.pageNumber.removeObserver(playingStateObserver)
        // StopPlay is sent even when no report was made above.
        feedGroupParameters.fragment.getFeedPageListener()?.onPlayerEvent(
            FeedPlayerEvent.StopPlay(feedData.aweme.aid.orEmpty(), 1)
        )
    }

    /**
     * Removes what onBind registered; selection-time listeners are already removed by
     * onUnselected.
     */
    override fun onUnbound() {
        feedGroupParameters.vm.pageIndexData.removeObserver(autoPlayObserver)
        feedGroupParameters.vm.loadingState.removeObserver(hiddenObserver)
        LiveDataBus.getChannel(AosPlayerSeekEvent::class.java).removeObserver(seekObserver)
    }

    /**
     * Sets playStartTime, which the timer uses as the start of a playing stretch.
     */
    fun resumePlayback() {
        AoViewUtils.setGone(pauseButton)
        videoView.resume()
        AoLogger.d(eventRecorder.tag, "onPlayStart")
        eventRecorder.playStartTime = System.currentTimeMillis()
    }

    /**
     * Toggles playback on a user tap: a playing video is paused with the pause button shown; a
     * player in STATE_PAUSE is resumed; any other state, or manuallyPaused being true, does
     * nothing.
     */
    fun resumeIfPaused() {
        if (!manuallyPaused) {
            if (feedGroupParameters.vm.playerHelper.playing) {
                pausePlayer(true)
                AosEventReporter.reportVideoPause(
                    feedGroupParameters,
                    feedData
                )
                feedGroupParameters.fragment.getFeedPageListener()?.onPlayerEvent(
                    FeedPlayerEvent.PausePlay(feedData.aweme.aid.orEmpty(), 1, 1)
                )
            } else if (feedGroupParameters.vm.playerHelper.sharedPlayer.playState == PlayState.STATE_PAUSE) {
                resumePlayback()
                feedGroupParameters.fragment.getFeedPageListener()?.onPlayerEvent(
                    FeedPlayerEvent.ResumePlay(feedData.aweme.aid.orEmpty(), 1, 1)
                )
            }
        }
    }

    /**
     * Shown for any play failure reported through the shared listener.
     */
    fun showPlayError() {
        AoToast.makeText(context, R.string.aos_play_err, Toast.LENGTH_SHORT).show()
    }

    /**
     * Only a user pause shows the pause button; onPlayPause lets the timer close the current
     * playing stretch.
     */
    fun pausePlayer(byUser: Boolean) {
        if (byUser) {
            AoViewUtils.makeVisible(pauseButton)
        }
        videoView.pause()
        eventRecorder.onPlayPause()
    }

    /**
     * Registered on the shared player helper, so callbacks may concern other items; the aid checks
     * below limit timing and reports to this item.
     */
    private val playStatusListener = object : PlayStatusListener {
        override fun onPlaying() {}

        override fun onPlayPrepare(aid: String?) {}

        override fun onBuffering(aid: String?, buffering: Boolean) {}

        // The finish report is sent only on the first completion per selection, while the play
        // count rises on every loop; that count later makes completePercent 1 in onUnselected.
        override fun onPlayCompleted(aid: String?, playerStatusInfo: PlayerStatusInfo) {
            if (aid == feedData.aweme.aid) {
                if (!playCompleted) {
                    playCompleted = true
                    if (feedData.aweme?.awemeType != 68 || feedData.aweme?.isStory == true) {
                        AosEventReporter.reportVideoPlayFinish(
                            feedGroupParameters,
                            feedData
                        )
                    }
                }
                if (feedData.aweme?.awemeType != 68 || feedData.aweme?.isStory == true) {
                    eventRecorder.incrementPlayCount()
                }
            }
            feedGroupParameters.fragment.getFeedPageListener()?.onPlayerEvent(
                FeedPlayerEvent.CompletePlay(feedData.aweme.aid.orEmpty(), 1)
            )
            // RestartPlay is sent only when there is no autoPlayHelper or canAutoPlay is not true.
            if (feedGroupParameters.vm.autoPlayHelper?.canAutoPlay() != true) {
                feedGroupParameters.fragment.getFeedPageListener()?.onPlayerEvent(
                    FeedPlayerEvent.RestartPlay(
                        feedData.aweme.aid.orEmpty(),
                        1
                    )
                )
            }
        }

        override fun onPaused() {}

        // Hides the cover image so the rendered video shows, then reports playback start for this
        // item.
        override fun onRenderFirstFrame(aid: String?, vid: String?) {
            if (aid == feedData.aweme.aid) {
                fullVideoView.foregroundImageView.visibility = View.INVISIBLE
                val requestKey = feedGroupParameters.vm.getRequestKey()
                val enterAid = if (requestKey == "others_homepage") {
                    (feedGroupParameters.vm as? AosUserProfileFeedFragmentViewModel)?.selectedItem?.aweme?.aid ?: ""
                } else {
                    ""
                }
                AoServiceManager.get(IEventReportService::class.java).reportVideoPlay(
                    requestKey,
                    feedData.aweme.author?.uid ?: "",
                    feedData.aweme.aid.orEmpty(),
                    feedData.aweme.logPb?.imprId ?: "",
                    enterAid,
                    GsonHolder.gson.toJson(feedData.aweme.logPb),
                    AosEventReporter.isAuthorEnabled(feedData.aweme),
                    "detail",
                    eventRecorder.isAutoPlay,
                    feedGroupParameters.vm.autoPlayHelper?.isAutoPlay(feedData.aweme.aid.orEmpty()) ?: false,
                    null
                )
                // A pending first-frame measurement is timed from its startTime to now, reported
                // once, then cleared, so later first frames send no repeat report.
                SingletonHolder.currentHolder?.let {
                    it.duration = System.currentTimeMillis() - it.startTime
                    val firstFrameRequestKey = feedGroupParameters.vm.getRequestKey()
                    val firstFrameEnterAid = if (firstFrameRequestKey == "others_homepage") {
                        (feedGroupParameters.vm as? AosUserProfileFeedFragmentViewModel)?.selectedItem?.aweme?.aid ?: ""
                    } else {
                        ""
                    }
                    AoServiceManager.get(FirstFrameCallback::class.java).reportFirstFrame(
                        firstFrameRequestKey,
                        it.name,
                        it.duration,
                        it.count,
                        feedData.aweme.author?.uid ?: "",
                        feedData.aweme.aid.orEmpty(),
                        feedData.aweme.logPb?.imprId ?: "",
                        firstFrameEnterAid,
                        null
                    )
                    SingletonHolder.currentHolder = null
                }
                AoLogger.d(eventRecorder.tag, "onPlayStart")
                // The play timer starts at the first rendered frame, not at prepare.
                eventRecorder.playStartTime = System.currentTimeMillis()
                // Seeking happens after the first frame, and only when the provider returns a
                // non-null position for this aid.
                seekPositionProvider?.invoke(feedData.aweme.aid.orEmpty())?.let {
                    videoView.seekTo(it)
                }
            }
        }

        // Any failure shows the toast; aid and error code are not inspected.
        override fun onPlayFailed(aid: String?, errorCode: Int, errorMsg: String?) {
            showPlayError()
        }

        override fun onBufferedPercent(aid: String?, currentMs: Long, percent: Int) {}

    }

    /**
     * Seek requests arrive through a global bus, so only the event whose aid matches this item
     * moves this player.
     */
    private val seekObserver = Observer<AosPlayerSeekEvent> {
        if (feedData.aweme.aid == it.aid) {
            videoView.seekTo(it.seekTo)
        }
    }

    /**
     * Every branch is skipped while loadingState is true, leaving the loading-state observer in
     * charge.
     */
    private val lifecycleObserver = GenericLifecycleObserver { _, event ->

        when (event) {
            Lifecycle.Event.ON_START -> {
                // Page start is reported again only when the matching ON_STOP marked a background
                // stop for the selected first-page item.
                if (feedGroupParameters.vm.loadingState.value != true && selected && feedGroupParameters.vm.isFirstPage() && stoppedInBackground) {
                    eventRecorder.reportPageStart(feedGroupParameters, feedData)
                    stoppedInBackground = false
                }
            }
            Lifecycle.Event.ON_RESUME -> {
                if (feedGroupParameters.vm.loadingState.value != true) {
                    // byIm = true gives source code 3 in the ResumePlay and PausePlay events,
                    // against 4 when called from hiddenObserver.
                    resumeWithImpression(byIm = true)
                }
            }
            Lifecycle.Event.ON_PAUSE   -> {
                if (feedGroupParameters.vm.loadingState.value != true) {
                    pauseWithImpression(byIm = true)
                }
            }
            Lifecycle.Event.ON_STOP -> {
                if (feedGroupParameters.vm.loadingState.value != true && selected && feedGroupParameters.vm.isFirstPage()) {
                    stoppedInBackground = true
                    // The flag is set before this check, so a null context still leads to a
                    // page-start report on the next ON_START.
                    context ?: return@GenericLifecycleObserver
                    // A stop while the app is still in the foreground, such as another screen
                    // covering this one, reports no stay time.
                    val isGoBackground = !AoViewUtils.isAppInForeground(context!!)
                    AoLogger.d("VideoFeedPlayerPresenter", "performOnlyWhenGoBackground")
                    if (isGoBackground) {
                        AosEventReporter.reportStayPage(feedGroupParameters, feedData, eventRecorder)
                    }
                }
            }
            else                       -> {
            }
        }
    }

    /**
     * Playing resumes only on the first page; Paused always pauses, without showing the pause
     * button.
     */
    private val playerStateObserver = Observer<FeedPlayerHelper.PlaybackState> {
        if (it == FeedPlayerHelper.PlaybackState.Playing) {
            if (feedGroupParameters.vm.isFirstPage()) {
                resumePlayback()
                feedGroupParameters.fragment.getFeedPageListener()?.onPlayerEvent(
                    FeedPlayerEvent.ResumePlay(feedData.aweme.aid.orEmpty(), 1, 1)
                )
            }
        } else if (it == FeedPlayerHelper.PlaybackState.Paused) {
            pausePlayer(false)
            feedGroupParameters.fragment.getFeedPageListener()?.onPlayerEvent(
                FeedPlayerEvent.PausePlay(feedData.aweme.aid.orEmpty(), 1, 1)
            )
        }
    }

    /**
     * Value 1 starts an interruption, 0 ends it and adds its length; e.g. a start at 1000, an end
     * at 1600 and a prior total of 200 give 800.
     */
    private val playingStateObserver = Observer<Int> {
        if (it == 1) {
            eventRecorder.interruptStartTime = System.currentTimeMillis()
        } else if (it == 0) {
            // Without a recorded start, a 0 adds nothing, so repeated zeros are harmless.
            if (eventRecorder.interruptStartTime != 0L) {
                eventRecorder.interruptDuration =
                    System.currentTimeMillis() - eventRecorder.interruptStartTime + eventRecorder.interruptDuration
                eventRecorder.interruptStartTime = 0L
            }
        }
    }

    /**
     * tryReOpenAutoPlay runs on every emission; value 0 resumes the selected item and reports page
     * start, any other value marks a manual pause and, if playing, pauses and reports.
     */
    private val autoPlayObserver = Observer<Int> {
        feedGroupParameters.vm.autoPlayHelper?.tryReOpenAutoPlay()
        if (it == 0) {
            manuallyPaused = false
            if (selected) {
                resumePlayback()
                eventRecorder.reportPageStart(feedGroupParameters, feedData)
                AoServiceManager.get(IEventReportService::class.java).setCurrentPageInfo("homepage_hot")
                feedGroupParameters.fragment.getFeedPageListener()?.onPlayerEvent(
                    FeedPlayerEvent.ResumePlay(feedData.aweme.aid.orEmpty(), 1, 2)
                )
            }
        } else {
            manuallyPaused = true
            if (selected) {
                if (feedGroupParameters.vm.playerHelper.playing) {
                    pausePlayer(false)
                    AosEventReporter.reportVideoPause(
                        feedGroupParameters,
                        feedData
                    )
                    AosEventReporter.reportStayPage(feedGroupParameters, feedData, eventRecorder)
                    // The page info switches to "others_homepage" here and back to "homepage_hot"
                    // when the value returns to 0.
                    AoServiceManager.get(IEventReportService::class.java).setCurrentPageInfo("others_homepage")
                    feedGroupParameters.fragment.getFeedPageListener()?.onPlayerEvent(
                        FeedPlayerEvent.PausePlay(feedData.aweme.aid.orEmpty(), 1, 2)
                    )
                }
            }
        }
    }

    /**
     * Acts only for the selected item; the player is paused only when it is playing and the helper
     * is not active.
     */
    private fun pauseWithImpression(byIm: Boolean) {
        if (selected) {
            if (feedGroupParameters.vm.feedPageConfig.enterAid?.isNotEmpty() == true && feedGroupParameters.vm.feedPageConfig.enterAid == feedData.aweme.aid) {

            } else {
                feedGroupParameters.impression.pause()
                AoLogger.w("ImpressionHelper", "${feedData.aweme.author?.nickname} pauseImpression")
            }
            if (feedGroupParameters.vm.playerHelper.playing && !feedGroupParameters.vm.playerHelper.active) {
                pausePlayer(false)
                AosEventReporter.reportVideoPause(
                    feedGroupParameters,
                    feedData
                )
                feedGroupParameters.fragment.getFeedPageListener()?.onPlayerEvent(
                    FeedPlayerEvent.PausePlay(feedData.aweme.aid.orEmpty(), 1, if (byIm) 3 else 4)
                )
            }
        }
    }

    /**
     * Resumes only on the first page and when the helper is not active; impression resume does not
     * depend on either.
     */
    private fun resumeWithImpression(byIm: Boolean) {
        if (selected) {
            if (feedGroupParameters.vm.feedPageConfig.enterAid?.isNotEmpty() == true && feedGroupParameters.vm.feedPageConfig.enterAid == feedData.aweme.aid) {

            } else {
                feedGroupParameters.impression.resume()
                AoLogger.w("ImpressionHelper", "${feedData.aweme.author?.nickname} resumeImpression")
            }
            if (feedGroupParameters.vm.isFirstPage() && !feedGroupParameters.vm.playerHelper.active) {
                resumePlayback()
                feedGroupParameters.fragment.getFeedPageListener()?.onPlayerEvent(
                    FeedPlayerEvent.ResumePlay(feedData.aweme.aid.orEmpty(), 1, if (byIm) 3 else 4)
                )
            }
        }
    }

    /**
     * loadingState true pauses and false resumes, both with source code 4.
     */
    private val hiddenObserver = Observer<Boolean> { hidden ->
        if (hidden) {
            pauseWithImpression(false)
        } else {
            resumeWithImpression(false)
        }
    }

    /**
     * Runs after the property initializers above, binding this view to the shared player with a
     * TextureView surface and the view pager as scale container.
     */
    init {
        videoView.customPlayer = feedGroupParameters.vm.playerHelper.sharedPlayer
        videoView.setSurfaceSource(TextureViewSource())
        videoView.setScaleContainer(feedGroupParameters.viewPager)
    }

}
