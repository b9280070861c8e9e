/*
 * Drives pre-rendering of a neighbouring video on the shared player while the user pages through a
 * ViewPager. Sessions come in through addPreRenderData and go into a queue of at most three.
 * getPreRenderData reads the head of that queue after a backward drag and the tail otherwise.
 * Pre-render starts from three listener paths: buffering reaching 90 percent while not dragging,
 * scrolling settling to idle, and a drag that stays on or goes back from the current page. Each
 * path first passes canPreRender. couldVideoPreRender must be called before any of them can fire,
 * because visibility starts false.
 */
package com.bytedance.awemeopen.apps.framework.player

import android.view.Surface
import androidx.viewpager.widget.ViewPager
import com.bytedance.awemeopen.PlaybackSession
import com.bytedance.awemeopen.infra.base.log.AoLogger
import com.bytedance.awemeopen.infra.base.player.AoVideoView
import com.bytedance.awemeopen.infra.base.player.IAoPlayer
import com.bytedance.awemeopen.infra.base.player.PlayStatusListener
import com.bytedance.awemeopen.infra.base.player.PlayerStatusInfo
import java.util.LinkedList

class VideoPreRenderHelper(private val player: IAoPlayer) : PlayStatusListener, ViewPager.OnPageChangeListener {

    companion object {
        private const val TAG = "PRERENDER_HELPER"

        /**
         * Caps the queue; adding a fourth session drops one from the end opposite the one it was
         * added to.
         */
        private const val MAX_SIZE = 3

        /**
         * Minimum buffered percent for onBufferedPercent to start a pre-render; for example 89 is
         * ignored and 90 triggers.
         */
        private const val DEFAULT_PRERENDER_BUFFER_PERCENT = 90
    }

    /**
     * Set only by onPageSelected; onPageScrolled compares the reported position against it to tell
     * the drag direction.
     */
    private var curPosition = 0

    private var scrollState = 0

    private var isVisible = false

    private val preRenderDataQueue = LinkedList<PlaybackSession>()

    /**
     * Armed by a first frame rendered while not dragging, and consumed by the next non-null
     * surface callback in addPreRenderData.
     */
    private var onRenderStart = false

    /**
     * Mode of the last added session, which shouldAddOnHead compares against; starting at -1 sends
     * a first session with mode -1 or higher to the tail.
     */
    private var lastIndex = -1

    /**
     * Chooses which end of the queue getPreRenderData reads.
     */
    private var isLastScrollUp = false

    override fun onBufferedPercent(videoKey: String?, bufferPercent: Long, percent: Int) {
        val pre = getPreRenderData()
        if (!canPreRender(pre)) return

        if (isScrolling()) return

        if (percent < DEFAULT_PRERENDER_BUFFER_PERCENT) return

        // The non-null assertions hold because canPreRender has already checked both the session
        // and its surface.
        player.preRender(pre!!.surface!!, pre.request)
    }

    override fun onPlayPrepare(videoKey: String?) {
    }

    override fun onRenderFirstFrame(videoKey: String?, status: String?) {
        // First frames rendered mid-drag do not arm onRenderStart.
        if (isScrolling()) return
        onRenderStart = true
    }

    override fun onPlaying() {
    }

    override fun onPaused() {
    }

    override fun onPlayCompleted(videoKey: String?, playerStatusInfo: PlayerStatusInfo) {
    }

    override fun onPlayFailed(videoKey: String?, errorCode: Int, errorMsg: String?) {
    }

    override fun onBuffering(videoKey: String?, isBuffering: Boolean) {
    }

    override fun onPageScrollStateChanged(state: Int) {
        scrollState = state
        // Only settling to idle triggers a pre-render; the dragging and settling states are just
        // recorded for isScrolling.
        if (state != ViewPager.SCROLL_STATE_IDLE) return

        val pre = getPreRenderData()
        if (!canPreRender(pre)) return

        player.preRender(pre!!.surface!!, pre.request)
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        if (scrollState != ViewPager.SCROLL_STATE_DRAGGING) return
        // ViewPager reports the leftmost visible page, so a position equal to curPosition means
        // moving toward the next page and a smaller one means moving toward the previous page;
        // anything else is ignored.
        if (position == curPosition) {
            isLastScrollUp = false
        } else if (position < curPosition) {
            isLastScrollUp = true
        } else {
            return
        }

        val pre = getPreRenderData()
        if (!canPreRender(pre)) return

        player.preRender(pre!!.surface!!, pre.request)
    }

    override fun onPageSelected(position: Int) {
        curPosition = position
    }

    private fun isScrolling() = scrollState == ViewPager.SCROLL_STATE_DRAGGING

    fun couldVideoPreRender() {
        isVisible = true
    }

    fun couldNotVideoPreRender() {
        isVisible = false
    }

    fun destroy() {
        preRenderDataQueue.clear()
    }

    private fun isPageVisible(): Boolean {
        return isVisible
    }

    private fun preRenderVideoIsPlaying(preRenderData: PlaybackSession): Boolean {
        // A session whose playId matches the player's current one is the video already playing, so
        // it must not be pre-rendered.
        return player.playId() == preRenderData.request.playId
        }

    /**
     * Checks run in order (visibility, session, surface present, surface valid, not playing), and
     * the first failure logs its reason and returns false.
     */
    private fun canPreRender(preRenderData: PlaybackSession?): Boolean {
        if (!isPageVisible()) {
            AoLogger.d(TAG, "page is invisible")
            return false
        }

        if (preRenderData == null) {
            AoLogger.d(TAG, "preRenderData is null")
            return false
        }

        val preRenderSurface = preRenderData.surface
        if (preRenderSurface == null) {
            AoLogger.d(TAG, "surface is null")
            return false
        }
        if (!preRenderSurface.isValid) {
            AoLogger.d(TAG, "surface is invalid")
            return false
        }
        if (preRenderVideoIsPlaying(preRenderData)) {
            AoLogger.d(TAG, "current video is playing, can not prerender")
            return false
        }
        return true
    }

    /**
     * With queue [A, B, C] this gives A after a backward drag and C otherwise; an empty queue
     * gives null.
     */
    private fun getPreRenderData(): PlaybackSession? {
        return if (isLastScrollUp) {
            preRenderDataQueue.firstOrNull()
        } else {
            preRenderDataQueue.lastOrNull()
        }
    }

    /**
     * The session is queued at once, but its surface arrives later through a callback. When the
     * surface arrives it is stored, and if a first frame rendered since the last callback,
     * pre-render starts at once unless this session is the one playing. The session's mode becomes
     * lastIndex for the next add.
     */
    fun addPreRenderData(preRenderData: PlaybackSession) {
        val preRenderPlayer = preRenderData.player
        if (preRenderPlayer is AoVideoView) {
            preRenderPlayer.getVideoPreRenderSurface {
                if (it == null) return@getVideoPreRenderSurface

                preRenderData.surface = it

                if (onRenderStart && !preRenderVideoIsPlaying(preRenderData)) {
                    player.preRender(it, preRenderData.request)
                }

                // Cleared after every non-null surface, so one first frame triggers at most one
                // immediate pre-render.
                onRenderStart = false
            }
        }
        doAddPreRenderData(preRenderData, preRenderData.mode)
        lastIndex = preRenderData.mode
    }

    private fun doAddPreRenderData(preRenderData: PlaybackSession, mode: Int) {
        if (shouldAddOnHead(mode)) {
            //原队头和现在相同 不再添加
            if (preRenderDataQueue.firstOrNull() == preRenderData) return
            //原队列最前添加
            preRenderDataQueue.addFirst(preRenderData)
            //队列尾删除多余元素
            if (preRenderDataQueue.size > MAX_SIZE) {
                preRenderDataQueue.removeLast()
            }
        } else {
            //原队尾和现在相同 不再添加
            if (preRenderDataQueue.lastOrNull() == preRenderData) return
            //原队列最后添加
            preRenderDataQueue.addLast(preRenderData)
            //队列头删除多余元素
            if (preRenderDataQueue.size > MAX_SIZE) {
                preRenderDataQueue.removeFirst()
            }
        }
    }

    /**
     * A lower nonzero mode goes to the head; for example, with lastIndex 5, mode 4 goes to the
     * head, while mode 6 or mode 0 goes to the tail.
     */
    private fun shouldAddOnHead(mode: Int) = lastIndex > mode && mode != 0
}
