/*
 * Implements Player on TTVideoEngine: each play call builds a new looping engine, attaches
 * callbacks and the stored surface, and picks a source from VideoUrlCache or, on a miss, from
 * VideoUrlSourceFactory. preload resolves URLs through UrlSelector, fills VideoUrlCache by playId,
 * and registers direct-URL sources with the engine's static strategy, so a later play of the same
 * id finds a cache hit. EngineCallback turns engine events into PlayerCallback calls tagged with
 * the current playId. setRenderTarget should come before play or resume, since both read the
 * stored surface.
 */
package com.bytedance.awemeopen

import android.graphics.Bitmap
import android.view.Surface
import android.widget.FrameLayout
import com.bytedance.awemeopen.infra.base.context.AoContext
import com.bytedance.awemeopen.infra.base.log.AoLogger
import com.ss.ttvideoengine.TTVideoEngine
import com.ss.ttvideoengine.VideoEngineCallback
import com.ss.ttvideoengine.source.DirectUrlSource
import com.ss.ttvideoengine.strategy.source.StrategySource

class TTVideoEnginePlayer(licenseHost: LicenseHost?) : Player {
    /**
     * Keeps the engine from the last play so the next play can release it.
     */
    @JvmField val engineHolder = VideoEngineFactory()
    @JvmField var surface: Surface? = null
    @JvmField var engine: TTVideoEngine? = null
    @JvmField val engineCallback = EngineCallback()
    @JvmField var request: PlayModel? = null
    @JvmField var listener: PlayerCallback? = null
    /**
     * The first play sends no onPaused; every later play first reports onPaused for the video
     * being replaced.
     */
    @JvmField var firstRequest = true

    override fun play(request: PlayModel) {
        if (!firstRequest) {
            listener?.onPaused()
        } else {
            firstRequest = false
        }
        val tag = "awemeOpen"
        val options = HashMap<String, Any>()
        options["enable_looper"] = true
        // the previous engine is released before a new one is created
        engineHolder.engine?.releaseAsync()
        val engine = com.ss.ttvideoengine.TTVideoEngine(
            AoContext.getApplication(),
            0,
            options
        )
        engine.setLooping(true)
        engine.setTag(tag)
        engine.playbackState
        engine.setIntOption(160, 1)
        engine.setVideoEngineInfoListener(VideoEngineInfoTracker)
        val subTag = "awemeOpen"
        engine.setSubTag(subTag)
        engine.setVideoEngineCallback(engineCallback)
        engine.setVideoEngineInfoListener(
            VideoEngineInfoLogger(
                engineHolder,
                engineCallback
            )
        )
        // Both references point at the new engine: the holder for the next release, the field for
        // the control methods.
        this.engineHolder.engine = engine
        this.engine = engine
        // The surface may be null here if setRenderTarget has not run yet; resume applies it
        // again.
        engine.setSurface(surface)
        this.request = request
        // A cache hit for playId builds a direct source; the codec passes through for h264, h265
        // and h266 and falls back to h265 otherwise, so "vp9" becomes "h265".
        engine.setStrategySource(
            VideoUrlCache.cache[request.playId]?.let {
                DirectUrlSource.Builder().setVid(it.vid)
                    .addItem(
                        DirectUrlSource.UrlItem.Builder()
                            .setEncodeType(
                                when (it.codec) {
                                    "h264" -> {
                                        "h264"
                                    }

                                    "h265" -> {
                                        "h265"
                                    }
                                    "h266" -> {
                                        "h266"
                                    }
                                    else -> {
                                        "h265"
                                    }
                                }
                            )
                            .setUrl(it.getPlayUrl())
                            .setCacheKey(
                                com.ss.ttvideoengine.TTVideoEngine.computeMD5(
                                    it.getPlayUrl()
                                )
                            )
                            .build()
                    ).build()
            } ?: VideoUrlSourceFactory.buildSource(request)
        )
        engine.play()
    }

    override fun getPlayId(): String {
        // Empty until the first play sets request.
        return request?.playId ?: ""
    }

    override fun getCurrentPosition(): Long {
        // Zero when no engine exists yet.
        return engine?.currentPlaybackTime?.toLong() ?: 0L
    }

    override fun getDuration(): Long {
        return engine?.duration?.toLong() ?: 0L
    }

    override fun getPlayerType(): String {
        return "ttvideoengine_0"
    }

    override fun getProgressThumb(position: Long): Bitmap? {
        return null
    }

    override fun pause() {
        engine?.pause()
    }

    override fun preRender(surface: Surface, request: PlayModel) {
        AoLogger.d("AoTTVideoEnginePlayer", "TTVideoEngine preRender")
    }

    /**
     * Models for which UrlSelector gives no URL are dropped; each kept one is cached under its
     * playId, and a duplicate playId keeps the last entry.
     */
    override fun preload(preloadList: List<PlayModel>, commonData: Boolean, sceneId: String) {
        val cache = VideoUrlCache.cache
        val sources = ArrayList<StrategySource>(
            preloadList
                .mapNotNull { model ->
                    UrlSelector.selectUrl(model, !commonData)?.let { urlInfo ->
                        VideoUrlInfo(
                            urlInfo.vid,
                            urlInfo.tags,
                            urlInfo.title,
                            model.expireTime
                        ).also {
                            cache.put(model.playId, it)
                        }
                    }
                }
                .map {
                    DirectUrlSource.Builder().setVid(it.vid)
                        .addItem(
                            DirectUrlSource.UrlItem.Builder()
                                .setEncodeType(
                                    when (it.codec) {
                                        "h264" -> {
                                            "h264"
                                        }

                                        "h265" -> {
                                            "h265"
                                        }
                                        "h266" -> {
                                            "h266"
                                        }
                                        else -> {
                                            "h265"
                                        }
                                    }
                                )
                                .setUrl(it.getPlayUrl())
                                .setCacheKey(
                                    com.ss.ttvideoengine.TTVideoEngine.computeMD5(
                                        it.getPlayUrl()
                                    )
                                )
                                .build()
                        ).build()
                }
        )
        // Both calls are static, so the sources go to TTVideoEngine as a whole rather than to the
        // current engine instance.
        if (commonData) {
            com.ss.ttvideoengine.TTVideoEngine.addStrategySources(sources)
        } else {
            com.ss.ttvideoengine.TTVideoEngine.setStrategySources(sources)
        }
    }

    override fun release() {
        engine?.releaseAsync()
        // Static call, so caches shared by every engine instance are cleared, not only this
        // player's.
        com.ss.ttvideoengine.TTVideoEngine.clearAllCaches();
    }

    override fun reset() {
        engine?.release()
    }

    override fun resume() {
        // Reapplies the surface in case setRenderTarget changed it after play.
        engine?.setSurface(surface)
        engine?.play()
    }

    override fun seekTo(position: Long) {
        // The position is narrowed to Int and the seek completion result is ignored.
        engine?.seekTo(position.toInt()) { }
    }

    override fun setRenderTarget(surface: Surface?) {
        this.surface = surface
    }

    override fun setVideoLayout(layout: FrameLayout?) {
    }

    override fun startLoadThumbs() {
    }

    override fun stop() {
        engine?.stop()
    }

    override fun setListener(listener: PlayerCallback?) {
        this.listener = listener
    }

    inner class EngineCallback : VideoEngineCallback {
        override fun onPlaybackStateChanged(engine: TTVideoEngine, state: Int) {
            super.onPlaybackStateChanged(engine, state)
            // Other state values produce no listener call.
            when (state) {
                // playing
                1 -> {
                    listener?.onPlaying()
                }

                // paused
                2 -> {
                    listener?.onPaused()
                }
            }
        }

        override fun onBufferStart(bufferType: Int, mediaType: Int, extra: Int) {
            super.onBufferStart(bufferType, mediaType, extra)
            listener?.onBuffering(getPlayId(), true)
        }

        override fun onBufferingUpdate(engine: TTVideoEngine, percent: Int) {
            super.onBufferingUpdate(engine, percent)
            // Buffered position equals duration times percent over 100, computed in Long; a 60000
            // ms video at 25 percent gives 15000.
            listener?.onBufferedPercent(getPlayId(), engine.duration.toLong() * percent / 100, percent)
        }

        override fun onCompletion(engine: TTVideoEngine) {
            super.onCompletion(engine)
            // Each completion is reported with a play count of 1 and whether the engine used SR.
            listener?.onPlayCompleted(getPlayId(), StatusInfo().apply {
                this.playCount = 1
                this.playbackUsedSR = engine.isplaybackUsedSR()
            })
        }

        override fun onError(error: com.ss.ttvideoengine.utils.Error) {
            super.onError(error)
            AoLogger.e("AoTTVideoEnginePlayer", error)
            // The failure is reported with an empty id, the engine's error code and description.
            listener?.onPlayFailed("", error.code, error.description)
        }

        override fun onPrepare(engine: TTVideoEngine) {
            super.onPrepare(engine)
            listener?.onPlayPrepare(getPlayId())
        }

        override fun onPrepared(engine: TTVideoEngine) {
            super.onPrepared(engine)
        }

        override fun onRenderStart(engine: TTVideoEngine) {
            super.onRenderStart(engine)
            // Passes null as the second argument of onRenderFirstFrame.
            listener?.onRenderFirstFrame(getPlayId(), null)
        }
    }
}
