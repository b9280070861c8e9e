package com.bytedance.awemeopen

import android.view.ViewGroup
import android.widget.ImageView
import com.bytedance.awemeopen.infra.base.player.IAoPlayer
import com.bytedance.awemeopen.infra.base.player.PlayRequest
import com.bytedance.awemeopen.infra.base.player.PlayState
import com.bytedance.awemeopen.infra.base.player.PlayStatusListener

/**
 * A view that plays through a player it is given, on a surface source or in itself, and sizes
 * itself to the video.
 */
interface VideoViewContract {
    var customPlayer: IAoPlayer?

    fun prepare(request: PlayRequest)

    fun setSurfaceSource(playerView: PlayerView?)

    fun setScaleSizeSource(source: SizeSource)

    fun setScaleContainer(container: ViewGroup)

    fun setSizeCalculator(calculator: SizeCalculator)

    fun fitSize(targetSizeWidth: Int, targetSizeHeight: Int): ImageView.ScaleType

    fun pause()

    fun resume()

    fun seekTo(position: Long)

    fun release()

    fun getCurrentPosition(): Long

    fun getDuration(): Long

    fun getPlayState(): PlayState

    fun setPlayStatusListener(listener: PlayStatusListener)

    fun stop()
}
