/*
 * Frame layout inflated from layout_tiktok_controller that plugs into the player's controller as a
 * component. attach stores the ControlWrapper that both the click listener and onViewClick use to
 * toggle playback, and onPlayStateChanged switches the cover and play icon. The visibility,
 * player-state, progress and lock callbacks do nothing.
 */
package com.jallenia.callshow.view.video

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import com.cscc.obtainmoney.R
import xyz.doikki.videoplayer.controller.ControlWrapper
import xyz.doikki.videoplayer.controller.IControlComponent
import xyz.doikki.videoplayer.player.BaseVideoView

/**
 * The control layer of one feed page: the cover (iv_thumbnail) until the video plays, a play icon
 * while paused, and a tap that toggles playback.
 */
class TikTokView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IControlComponent {

    private val thumb: ImageView
    private val playBtn: ImageView
    private var controlWrapper: ControlWrapper? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_tiktok_controller, this, true)
        thumb = findViewById(R.id.iv_thumbnail)
        playBtn = findViewById(R.id.iv_play)
        // Before attach, the wrapper is null and a tap does nothing.
        setOnClickListener { controlWrapper?.togglePlay() }
    }

    override fun attach(controlWrapper: ControlWrapper) {
        this.controlWrapper = controlWrapper
    }

    override fun getView(): View = this

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {
    }

    override fun onPlayStateChanged(playState: Int) {
        // States not listed here, such as preparing or error, leave both views as they are.
        // PREPARED hides only the play icon, so the cover stays visible until PLAYING.
        when (playState) {
            BaseVideoView.STATE_IDLE -> {
                thumb.visibility = View.VISIBLE
                playBtn.visibility = View.GONE
            }
            BaseVideoView.STATE_PLAYING -> {
                thumb.visibility = View.GONE
                playBtn.visibility = View.GONE
            }
            BaseVideoView.STATE_PAUSED -> {
                thumb.visibility = View.GONE
                playBtn.visibility = View.VISIBLE
            }
            BaseVideoView.STATE_PREPARED -> {
                playBtn.visibility = View.GONE
            }
        }
    }

    override fun onPlayerStateChanged(playerState: Int) {
    }

    override fun setProgress(duration: Int, position: Int) {
    }

    override fun onLockStateChanged(isLocked: Boolean) {
    }

    companion object {
        /** The tap on the control layer: toggles playback. */
        @JvmStatic
        fun onViewClick(view: TikTokView, v: View?) {
            // Has the same effect as the click listener set in init.
            view.controlWrapper?.togglePlay()
        }
    }
}
