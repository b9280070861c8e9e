/*
 * Drives one ad item in the feed pager. onBind attaches the ad view and registers a fragment
 * lifecycle observer and a loadingState observer. onSelected starts timing, hooks the ad event
 * listener and prepares the ad; onUnselected and onUnbound undo those steps. Both observers pause
 * or resume the ad, but they touch the watch timer and the auto-play delay task only while the
 * item is selected. Watch time builds up in adEventRecorder: startTime marks the open interval and
 * endTime holds the summed duration. Ad play events are passed on as FeedPlayerEvent callbacks to
 * the fragment's page listener.
 */
package com.bytedance.awemeopen

import android.os.SystemClock
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.bytedance.awemeopen.bizmodels.ad.AdEvent
import com.bytedance.awemeopen.export.api.pageconfig.feedhome.FeedPlayerEvent
import com.bytedance.awemeopen.infra.util.NoStickLifecycleObserver

class FeedAdPresenter(
    val feedGroupParameters: FeedGroupParameters, val fitContainerAd: AdView,
    val adEventRecorder: TimeRange
) : FeedBasePresenter<AwemeItem>(feedGroupParameters.itemView) {

    /**
     * Set in onBind. startWatchTimer, stopWatchTimer and the play-event callbacks all read
     * data.aweme, so running any of them before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var data: AwemeViewState

    /**
     * Observers added here are removed in onUnbound.
     */
    override fun onBind(data: AwemeItem) {

        this.data = data

        fitContainerAd.bind(
            feedGroupParameters.itemView,
            data.aweme,
            feedGroupParameters.bottomMargin()
        )

        // Both observers are registered against the fragment rather than the item, so they keep
        // firing for this presenter until onUnbound removes them.
        AoViewUtils.addObserverNoStick(feedGroupParameters.fragment.lifecycle, lifecycleObserver)
        feedGroupParameters.vm.loadingState.observe(
            feedGroupParameters.fragment,
            hiddenObserver
        )
    }

    override fun onSelected() {
        startWatchTimer()

        // The listener is attached before prepare, so play events the ad raises from this point on
        // reach the feed page listener.
        fitContainerAd.addEventListener(adEventListener)

        // A new selection clears the accumulated duration and opens a fresh interval, so only the
        // current visit is counted.
        adEventRecorder.endTime = 0L
        adEventRecorder.startTime = SystemClock.elapsedRealtime()

        feedGroupParameters.vm.autoPlayHelper?.startAutoPlayDelayTask(100000L)

        fitContainerAd.prepare()
    }

    override fun onUnbound() {
        fitContainerAd.release()
        // Undoes both registrations from onBind. For the lifecycle one it removes the wrapper's
        // lifecycleObserver property, not the wrapper object itself.
        feedGroupParameters.fragment.lifecycle.removeObserver(lifecycleObserver.lifecycleObserver)
        feedGroupParameters.vm.loadingState.removeObserver(hiddenObserver)
    }


    override fun onUnselected() {
        stopWatchTimer()

        feedGroupParameters.vm.autoPlayHelper?.resetDelayAutoPlayTask()

        // Reset runs before the listener is removed, so events raised while resetting still pass
        // through adEventListener.
        fitContainerAd.reset()
        fitContainerAd.removeEventListener(adEventListener)
    }

    val lifecycleObserver = object : NoStickLifecycleObserver() {
        override fun onLifecycleEvent(source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    // While loadingState is true, hiddenObserver owns pause and resume. Lifecycle
                    // events are ignored here so a hidden ad is not resumed.
                    if (feedGroupParameters.vm.loadingState.value == true) {
                        return
                    }

                    if (selected) {
                        startWatchTimer()

                        // A new interval opens on resume. The paused span was already closed off
                        // by stopWatchTimer and is not counted.
                        adEventRecorder.startTime = SystemClock.elapsedRealtime()
                        feedGroupParameters.vm.autoPlayHelper?.resumeDelayTask()
                    }

                    // The ad view is resumed even when this item is not selected; only timing and
                    // auto-play depend on selection.
                    fitContainerAd.resume()
                }
                Lifecycle.Event.ON_PAUSE -> {
                    if (feedGroupParameters.vm.loadingState.value == true) {
                        return
                    }

                    if (selected) {
                        stopWatchTimer()

                        feedGroupParameters.vm.autoPlayHelper?.pauseDelayTask()
                    }

                    fitContainerAd.pause()
                }
                Lifecycle.Event.ON_DESTROY -> {
                    fitContainerAd.onDestroy()
                }
                else -> {}
            }
        }
    }

    /**
     * Does the same work as the lifecycle observer, but driven by loadingState: true pauses like
     * ON_PAUSE and false resumes like ON_RESUME.
     */
    val hiddenObserver = Observer<Boolean> { hidden ->
        if (hidden) {
            if (selected) {
                stopWatchTimer()

                feedGroupParameters.vm.autoPlayHelper?.pauseDelayTask()
            }
            fitContainerAd.pause()
        } else {
            if (selected) {
                startWatchTimer()

                adEventRecorder.startTime = SystemClock.elapsedRealtime()

                feedGroupParameters.vm.autoPlayHelper?.resumeDelayTask()
            }
            fitContainerAd.resume()
        }
    }

    fun startWatchTimer() {
        data.aweme.logPb
    }

    fun stopWatchTimer() {
        data.aweme.logPb

        // Adds the time since startTime to the running total in endTime, then restarts the
        // interval at the current time. Example: startTime 5000, now 8000 and endTime 2000 give
        // endTime 5000 and startTime 8000. A zero or negative gap adds nothing.
        val elapsed = SystemClock.elapsedRealtime() - adEventRecorder.startTime

        if (elapsed > 0L) {
            adEventRecorder.endTime += elapsed
        }
        adEventRecorder.startTime = SystemClock.elapsedRealtime()

        // After this step endTime is never negative.
        if (adEventRecorder.endTime < 0L) {
            adEventRecorder.endTime = 0L
        }
    }

    val adEventListener = object : AdEventListener {
        override fun onAdEvent(event: AdEvent, params: Map<String, Any?>?) {
            // A play-next request cancels the pending delayed auto-play and then advances at once.
            if (event == AdEvent.EVENT_CALL_PLAY_NEXT) {
                feedGroupParameters.vm.autoPlayHelper?.resetDelayAutoPlayTask()
                feedGroupParameters.vm.autoPlayHelper?.doAutoPlay()
            }

            // Each play-state event maps to the matching FeedPlayerEvent for this item's aid, and
            // a null aid is sent as an empty string. Any other event is ignored.
            if (event == AdEvent.EVENT_ON_PLAY_START) {
                feedGroupParameters.fragment.getFeedPageListener()?.onPlayerEvent(
                    FeedPlayerEvent.StartPlay(
                        data.aweme.aid.orEmpty(),
                        4
                    )
                )
            } else if (event == AdEvent.EVENT_ON_PLAY_STOP) {
                feedGroupParameters.fragment.getFeedPageListener()?.onPlayerEvent(
                    FeedPlayerEvent.StopPlay(
                        data.aweme.aid.orEmpty(),
                        4
                    )
                )
            } else if (event == AdEvent.EVENT_ON_PLAY_RESUME) {
                feedGroupParameters.fragment.getFeedPageListener()?.onPlayerEvent(
                    FeedPlayerEvent.ResumePlay(
                        data.aweme.aid.orEmpty(), 4, 0
                    )
                )
            } else if (event == AdEvent.EVENT_ON_PLAY_PAUSE) {
                feedGroupParameters.fragment.getFeedPageListener()?.onPlayerEvent(
                    FeedPlayerEvent.PausePlay(
                        data.aweme.aid.orEmpty(), 4,0
                    )
                )
            } else if (event == AdEvent.EVENT_ON_PLAY_COMPLETE) {
                feedGroupParameters.fragment.getFeedPageListener()?.onPlayerEvent(
                    FeedPlayerEvent.CompletePlay(
                        data.aweme.aid.orEmpty(), 4
                    )
                )
            } else if (event == AdEvent.EVENT_ON_PLAY_RESTART) {
                feedGroupParameters.fragment.getFeedPageListener()?.onPlayerEvent(
                    FeedPlayerEvent.RestartPlay(
                        data.aweme.aid.orEmpty(), 4
                    )
                )
            }
        }
    }
}
