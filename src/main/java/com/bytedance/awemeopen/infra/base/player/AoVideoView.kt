/*
 * Hosts video output for an IAoPlayer supplied through customPlayer and forwards playback calls to
 * it. Output goes either to the Surface of an attached PlayerView, whose view becomes this
 * layout's only child, or, with no PlayerView, to this FrameLayout itself as the video layout.
 * When the PlayerView's surface is not ready yet, prepare and resume register callbacks that
 * finish the work later. fitSize resizes this view from a size source and a SizeCalculator.
 */
package com.bytedance.awemeopen.infra.base.player

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.Surface
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.bytedance.awemeopen.DefaultSizeCalculator
import com.bytedance.awemeopen.PlayerView
import com.bytedance.awemeopen.PreRenderCallback
import com.bytedance.awemeopen.PrepareCallback
import com.bytedance.awemeopen.ResumeCallback
import com.bytedance.awemeopen.SizeCalculator
import com.bytedance.awemeopen.SizeSource
import com.bytedance.awemeopen.VideoViewContract
import com.bytedance.awemeopen.ViewSizeProvider
import com.bytedance.awemeopen.infra.base.log.AoLogger

class AoVideoView constructor(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs), VideoViewContract {

    private var sizeSource: SizeSource = ViewSizeProvider(this)

    private var surfaceSource: PlayerView? = null
    private var sizeCalculator: SizeCalculator = DefaultSizeCalculator()

    override var customPlayer: IAoPlayer? = null
        get() {
            return field
        }
        set(value) {
            field = value
        }

    /**
     * Throws IllegalStateException on every access while customPlayer is null, so each forwarding
     * method below fails the same way until a player is set.
     */
    private val player: IAoPlayer
        get() = customPlayer ?: throw IllegalStateException("you should set custom player first")

    override fun prepare(request: PlayRequest) {
        AoLogger.i(TAG, "prepare:", request.toString());
        // With a PlayerView, the video layout is cleared first so the player draws only into the
        // surface. If the surface is still null, prepare is deferred to the PlayerView's prepare
        // callback with the same request.
        if (surfaceSource != null) {
            player.setVideoLayout(null)
            if (surfaceSource?.surface != null) {
                player.setRenderTarget(surfaceSource?.surface)
                player.prepare(request)
            } else {
                surfaceSource?.setPrepareCallback(object : PrepareCallback {
                    override fun onPrepare(surface: Surface) {
                        player.setRenderTarget(surface)
                        player.prepare(request)
                    }
                })
            }
        } else {
            // Without a PlayerView the player renders into this view, so any earlier render target
            // is cleared.
            player.setVideoLayout(this)
            player.setRenderTarget(null)
            player.prepare(request)
        }
    }

    override fun setSurfaceSource(playerView: PlayerView?) {
        // Removes the previous PlayerView's view before attaching the new one. Passing null leaves
        // this view empty and moves prepare onto the video-layout path.
        removeAllViews()
        surfaceSource = playerView
        surfaceSource?.let {
            val layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
            layoutParams.gravity = Gravity.CENTER
            addView(it.createView(context), layoutParams)
        }
    }

    override fun setScaleSizeSource(source: SizeSource) {
        this.sizeSource = source
    }

    /**
     * Later fitSize calls measure the given container instead of this view.
     */
    override fun setScaleContainer(container: ViewGroup) {
        this.sizeSource = ViewSizeProvider(container)
    }

    override fun setSizeCalculator(calculator: SizeCalculator) {
        this.sizeCalculator = calculator
    }

    /**
     * Asks the calculator to fit the target size against the source size. It then replaces this
     * view's layout params with the computed width and height, centered, and returns the scale
     * type for the caller to apply.
     */
    override fun fitSize(targetSizeWidth: Int, targetSizeHeight: Int): ImageView.ScaleType {
        val sourceSize = sizeSource.getSize()
        val spec = sizeCalculator.computeImageSize(targetSizeWidth, targetSizeHeight, sourceSize.width, sourceSize.height)
        val scaledLayoutParams = spec.size
        val finalLayoutParams = LayoutParams(
            scaledLayoutParams.width,
            scaledLayoutParams.height
        )
        finalLayoutParams.gravity = Gravity.CENTER
        layoutParams = finalLayoutParams
        return spec.scaleType
    }

    /**
     * Returns the current surface when there is one. Otherwise it registers the callback and
     * returns null, and the caller receives the surface through the callback later. With no
     * PlayerView it returns null and registers nothing.
     */
    fun getVideoPreRenderSurface(callback: (Surface) -> Unit): Surface? {
        if (surfaceSource?.surface == null) {
            surfaceSource?.setPreRenderCallback(object : PreRenderCallback {
                override fun onPreRender(surface: Surface) {
                    callback(surface)
                }
            })
        }
        return surfaceSource?.surface
    }

    override fun pause() {
        player.pause()
    }

    override fun resume() {
        if (surfaceSource != null) {
            val surface = surfaceSource?.surface
            // Unlike prepare, resume also requires the surface to be valid. A non-null but invalid
            // surface waits for the resume callback.
            if (surface != null && surface.isValid()) {
                player.setRenderTarget(surfaceSource?.surface)
                player.resume()
            } else {
                surfaceSource?.setResumeCallback(object : ResumeCallback {
                    override fun onResume(surface: Surface) {
                        player.setRenderTarget(surface)
                        player.resume()
                    }
                })
            }
        } else {
            player.resume()
        }
    }

    override fun seekTo(position: Long) {
        player.seekTo(position)
    }

    override fun release() {
        player.release()
    }

    override fun getCurrentPosition(): Long {
        return player.getCurrentPosition()
    }

    override fun getDuration(): Long {
        return player.getDuration()
    }

    override fun getPlayState(): PlayState {
        return player.getPlayState()
    }

    override fun setPlayStatusListener(listener: PlayStatusListener) {
        player.setPlayStatusListener(listener)
    }

    override fun stop() {
        player.stop()
    }

    companion object {
        private const val TAG = "AoVideoView"
    }

}
