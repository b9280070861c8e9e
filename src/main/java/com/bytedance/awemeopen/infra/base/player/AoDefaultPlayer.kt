/*
 * Adapts a player created by AoPlayerService to the IAoPlayer interface, and turns each
 * PlayRequest into the service's play model through PlayRequestConverter. Most calls pass straight
 * through to the wrapped player. pause, resume, stop, reset and release also record a local play
 * state, and getPlayState returns that state rather than asking the wrapped player. prepare and
 * seekTo leave the state unchanged.
 */
package com.bytedance.awemeopen.infra.base.player

import android.graphics.Bitmap
import android.view.Surface
import android.widget.FrameLayout
import com.bytedance.awemeopen.Player
import com.bytedance.awemeopen.LicenseHost
import com.bytedance.awemeopen.PlayRequestConverter
import com.bytedance.awemeopen.PlayStatusAdapter
import com.bytedance.awemeopen.ServiceManager
import com.bytedance.awemeopen.infra.base.env.AoEnv
import com.bytedance.awemeopen.infra.base.settings.AoSettings
import com.bytedance.awemeopen.servicesapi.player.AoPlayerService

class AoDefaultPlayer : IAoPlayer {

    /**
     * Each instance creates its own player from the shared service, configured with the host
     * channel.
     */
    private val player: Player = (ServiceManager.getInstance().getService(AoPlayerService::class.java) as AoPlayerService)
        .createPlayer(PlayerConfigFactory.createConfig())

    companion object PlayerConfigFactory {
        fun createConfig(): LicenseHost {
            return LicenseHost().apply {
                channel = AoEnv.getHostChannel()
            }
        }
    }

    /**
     * Starts at STATE_RESET. Within this class it is changed only by pause, resume, stop, reset
     * and release.
     */
    internal var playState = PlayState.STATE_RESET

    override fun getCurrentPosition(): Long = player.getCurrentPosition()

    override fun getDuration(): Long = player.getDuration()

    override fun getPlayState(): PlayState = playState

    override fun getPlayerType(): String = player.getPlayerType()

    override fun getProgressThumb(time: Long): Bitmap? {
        return player.getProgressThumb(time)
    }

    override fun pause() {
        player.pause()
        playState = PlayState.STATE_PAUSE
    }

    override fun playId() = player.getPlayId()

    /**
     * Read once, on the first preRender, from the "video_prerender" settings. A missing setting or
     * key counts as false, and then preRender does nothing.
     */
    private val isPreRender by lazy {
        AoSettings.getSettings2("video_prerender")?.optBoolean("is_prerender") ?: false
    }

    override fun preRender(surface: Surface, request: PlayRequest) {
        if (isPreRender) {
            player.preRender(surface, PlayRequestConverter.toPlayModel(request))
        }
    }

    override fun preload(
        preloadList: List<PlayRequest>,
        usePIP: Boolean,
        scene: String?
    ) {
        // A null scene falls back to "ao_simplayer".
        player.preload(preloadList.map(PlayRequestConverter::toPlayModel), usePIP, scene ?: "ao_simplayer")
    }

    /**
     * Hands the request to the wrapped player's play call. Unlike resume, it does not set
     * playState.
     */
    override fun prepare(request: PlayRequest) {
        player.play(PlayRequestConverter.toPlayModel(request))
    }

    override fun release() {
        player.release()
        playState = PlayState.STATE_RELEASE
    }

    override fun reset() {
        player.reset()
        playState = PlayState.STATE_RESET
    }

    override fun resume() {
        player.resume()
        playState = PlayState.STATE_START
    }

    override fun seekTo(position: Long) {
        player.seekTo(position)
    }

    /**
     * A non-null listener is wrapped in a PlayStatusAdapter that also receives this player. Null
     * clears the wrapped player's listener.
     */
    override fun setPlayStatusListener(listener: PlayStatusListener?) {
        player.setListener(
            if (listener != null) {
                PlayStatusAdapter(this, listener)
            } else {
                null
            }
        )
    }

    override fun setRenderTarget(render: Surface?) {
        player.setRenderTarget(render)
    }

    override fun setVideoLayout(video: FrameLayout?) {
        player.setVideoLayout(video)
    }

    override fun startLoadThumbs() {
        player.startLoadThumbs()
    }

    override fun stop() {
        player.stop()
        playState = PlayState.STATE_STOP
    }
}
