/*
 * Holds one feed video player, created when first needed, and passes each of its status events on
 * to every registered listener. Each event is sent from inside runSafely, so an exception thrown
 * by a listener is reported and does not reach the player. A finished video also triggers
 * completeCallback once all listeners have been told. Listeners should be added and removed on the
 * main thread. Other threads are reported but still allowed.
 */
package com.bytedance.awemeopen.apps.framework.player

import com.bytedance.awemeopen.PlayerController
import com.bytedance.awemeopen.VersionedLiveData
import com.bytedance.awemeopen.appservice.AoServiceManager
import com.bytedance.awemeopen.bizmodels.feed.Aweme
import com.bytedance.awemeopen.common.service.playersupport.IPlayerSupportService
import com.bytedance.awemeopen.infra.base.log.AoLogger
import com.bytedance.awemeopen.infra.base.npth.AoExceptionReporter
import com.bytedance.awemeopen.infra.base.npth.ErrorPriority
import com.bytedance.awemeopen.infra.base.player.AoPlayer
import com.bytedance.awemeopen.infra.base.player.IAoPlayer
import com.bytedance.awemeopen.infra.base.player.PlayRequest
import com.bytedance.awemeopen.infra.base.player.PlayState
import com.bytedance.awemeopen.infra.base.player.PlayStatusListener
import com.bytedance.awemeopen.infra.base.player.PlayerStatusInfo
import java.util.concurrent.CopyOnWriteArrayList

class FeedPlayerHelper : PlayerController {

    /**
     * CopyOnWriteArrayList lets each dispatch loop iterate a snapshot, so a listener that removes
     * itself or another listener during a callback does not break the loop with a
     * ConcurrentModificationException.
     */
    private val listeners = CopyOnWriteArrayList<PlayStatusListener>()
    /**
     * Built on first access through sharedPlayer, playing or stopAll. The status listener is set
     * once here, so every later player event goes through the listeners list.
     */
    private val sharedPlayerLazy = lazy {
        AoPlayer.create().apply {
            // Forwards every player event to the registered listeners, reporting any listener failure
            setPlayStatusListener(object : PlayStatusListener {
                override fun onBufferedPercent(
                    sourceId: String?,
                    bufferToTimeMs: Long,
                    percent: Int
                ) {
                    runSafely(ErrorPriority.p0, "feed", "onBufferedPercent") {
                        listeners.forEach { listener ->
                            listener.onBufferedPercent(sourceId, bufferToTimeMs, percent)
                        }
                    }
                }

                override fun onBuffering(sourceId: String?, start: Boolean) {
                    runSafely(ErrorPriority.p0, "feed", "onBuffering") {
                        listeners.forEach { listener ->
                            listener.onBuffering(sourceId, start)
                        }
                    }
                }

                override fun onPaused() {
                    runSafely(ErrorPriority.p0, "feed", "onPaused") {
                        listeners.forEach { listener ->
                            listener.onPaused()
                        }
                    }
                }

                override fun onPlayCompleted(sourceId: String?, playerStatusInfo: PlayerStatusInfo) {
                    runSafely(ErrorPriority.p0, "feed", "onPlayCompleted") {
                        listeners.forEach { listener ->
                            listener.onPlayCompleted(sourceId, playerStatusInfo)
                        }
                        // Runs after all listeners and inside the same runSafely block, so if a
                        // listener throws, this callback is skipped for that completion.
                        completeCallback?.onComplete()
                    }
                }

                override fun onPlayFailed(sourceId: String?, errCode: Int, errMsg: String?) {
                    runSafely(ErrorPriority.p0, "feed", "onPlayFailed") {
                        listeners.forEach { listener ->
                            listener.onPlayFailed(sourceId, errCode, errMsg)
                        }
                    }
                    // Logged outside runSafely, so the failure is recorded even when a listener
                    // throws.
                    AoLogger.e(
                        "FeedPlayerHelper",
                        "onPlayFailed sourceId = $sourceId, errCode = $errCode, errMsg = $errMsg"
                    )
                }

                override fun onPlayPrepare(sourceId: String?) {
                    runSafely(ErrorPriority.p0, "feed", "onPlayPrepare") {
                        listeners.forEach { listener ->
                            listener.onPlayPrepare(sourceId)
                        }
                    }
                    AoLogger.i("FeedPlayerHelper", "onPlayPrepare sourceId = $sourceId")
                }

                override fun onPlaying() {
                    runSafely(ErrorPriority.p0, "feed", "onPlaying") {
                        listeners.forEach { listener ->
                            listener.onPlaying()
                        }
                    }
                }

                override fun onRenderFirstFrame(sourceId: String?, event: String?) {
                    runSafely(ErrorPriority.p0, "feed", "onRenderFirstFrame") {
                        listeners.forEach { listener ->
                            listener.onRenderFirstFrame(sourceId, event)
                        }
                    }
                }
            })
        }
    }

    /**
     * Catches any Throwable from block, Errors included, and reports it tagged with priority,
     * bizType and sign. Nothing is rethrown, so the caller carries on as if block had returned
     * normally.
     */
    fun runSafely(
        priority: ErrorPriority,
        bizType: String,
        sign: String,
        block: () -> Unit
    ) {
        try {
            block()
        } catch (e: Throwable) {
            AoExceptionReporter.reportCustomException(
                priority,
                bizType,
                sign,
                "FeedPlayerHelper sharedPlayer  Exception",
                e
            )
        }
    }

    sealed class PlaybackState {
        object Idle : PlaybackState()
        object Playing : PlaybackState()
        object Paused : PlaybackState()
    }

    /**
     * Starts as Idle, and playbackState exposes this same instance.
     */
    private val playbackStateSource = VersionedLiveData<PlaybackState>(PlaybackState.Idle)

    val sharedPlayer: IAoPlayer
        get() = sharedPlayerLazy.value

    val playbackState: VersionedLiveData<PlaybackState> = playbackStateSource

    /**
     * Reading this creates the player if it does not exist yet. Only STATE_START counts as
     * playing, so buffering, paused or stopped states all give false.
     */
    override val playing: Boolean
        get() = sharedPlayer.playState == PlayState.STATE_START

    /**
     * Invoked once per completed video, after the listeners. If it is null, nothing extra happens.
     */
    var completeCallback: PlayCompleteCallback? = null

    /**
     * The registered status listeners; the view model clears them when it is cleared.
     */
    val items: MutableList<PlayStatusListener>
        get() = listeners

    /**
     * Stops the shared player, creating it first if it was never used. Registered listeners stay
     * in place.
     */
    fun stopAll() {
        sharedPlayer.stop()
    }

    var active: Boolean = false

    override fun addPlayStatusListener(listener: PlayStatusListener) {
        checkMainThread()
        // A listener that is already present, by its equals, is not added again, so it gets each
        // event only once. Lists changed directly through items skip this check.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    override fun removePlayStatusListener(listener: PlayStatusListener) {
        checkMainThread()
        listeners.remove(listener)
    }

    /**
     * Only reports and never throws. The test is a case-insensitive prefix match on the thread
     * name, so "main" or "MainLoop" pass, while any other thread is reported with a new Exception
     * that carries its stack trace, and the caller goes on regardless.
     */
    fun checkMainThread() {
        val currThread = Thread.currentThread()
        if (!currThread.name.startsWith("main", true)) {
            AoExceptionReporter.reportCustomException(
                ErrorPriority.p0,
                "feedplayerhelper",
                "thread",
                "process listeners not in main Thread",
                Exception("t")
            )
        }
    }

    /**
     * Fetches IPlayerSupportService from AoServiceManager on every call and returns its conversion
     * of the Aweme as it is.
     */
    fun toPlayRequest(aweme: Aweme): PlayRequest {
        return AoServiceManager.get(IPlayerSupportService::class.java).convertAwemeToPlayRequest(aweme)
    }

    interface PlayCompleteCallback {
        fun onComplete()
    }
}
