package com.jallenia.callshow.view.video

import android.graphics.Bitmap
import android.view.View
import xyz.doikki.videoplayer.player.AbstractPlayer
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.render.IRenderView

/**
 * Render view of the feed: draws through the wrapped render view and picks the scale itself,
 * cropping portrait videos to fill the page and fitting landscape ones, whatever scale the player
 * asks for.
 */
class TikTokRenderView(private val proxyRenderView: IRenderView) : IRenderView {

    override fun attachToPlayer(player: AbstractPlayer) {
        proxyRenderView.attachToPlayer(player)
    }

    override fun setVideoSize(videoWidth: Int, videoHeight: Int) {
        if (videoWidth > 0 && videoHeight > 0) {
            proxyRenderView.setVideoSize(videoWidth, videoHeight)
            if (videoHeight > videoWidth) {
                proxyRenderView.setScaleType(BaseVideoView.SCREEN_SCALE_CENTER_CROP)
            } else {
                proxyRenderView.setScaleType(BaseVideoView.SCREEN_SCALE_DEFAULT)
            }
        }
    }

    override fun setVideoRotation(degree: Int) {
        proxyRenderView.setVideoRotation(degree)
    }

    override fun setScaleType(scaleType: Int) {
        // The scale follows the video's shape (setVideoSize), not the player's setting.
    }

    override fun getView(): View = proxyRenderView.view

    override fun doScreenShot(): Bitmap = proxyRenderView.doScreenShot()

    override fun release() {
        proxyRenderView.release()
    }
}
