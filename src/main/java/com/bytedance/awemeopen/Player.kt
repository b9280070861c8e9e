package com.bytedance.awemeopen

import android.graphics.Bitmap
import android.view.Surface
import android.widget.FrameLayout

/**
 * The engine-side player that the player service makes: plays a model on a surface (or in a
 * layout), preloads, seeks, pauses, stops and releases, and reports to one callback.
 */
interface Player {
    fun play(request: PlayModel)

    fun getPlayId(): String

    fun getCurrentPosition(): Long

    fun getDuration(): Long

    fun getPlayerType(): String

    fun getProgressThumb(position: Long): Bitmap?

    fun pause()

    fun preRender(surface: Surface, request: PlayModel)

    fun preload(preloadList: List<PlayModel>, commonData: Boolean, sceneId: String)

    fun release()

    fun reset()

    fun resume()

    fun seekTo(position: Long)

    fun setRenderTarget(surface: Surface?)

    fun setVideoLayout(layout: FrameLayout?)

    fun startLoadThumbs()

    fun stop()

    fun setListener(listener: PlayerCallback?)
}
