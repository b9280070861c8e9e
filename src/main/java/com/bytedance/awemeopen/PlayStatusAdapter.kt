/*
 * Bridges PlayerCallback events onto a PlayStatusListener for one AoDefaultPlayer. Most events
 * pass straight through with the same arguments. Prepare also marks the player as started before
 * notifying, and completion repackages its status into a new PlayerStatusInfo.
 */
package com.bytedance.awemeopen

import com.bytedance.awemeopen.infra.base.player.AoDefaultPlayer
import com.bytedance.awemeopen.infra.base.player.PlayState
import com.bytedance.awemeopen.infra.base.player.PlayStatusListener
import com.bytedance.awemeopen.infra.base.player.PlayerStatusInfo

class PlayStatusAdapter(
    private val player : AoDefaultPlayer,
    private val listener: PlayStatusListener
) : PlayerCallback {
    override fun onPlayPrepare(sourceId: String) {
        // The state is updated before the listener runs, so a listener that reads playState during
        // onPlayPrepare sees STATE_START.
        player.playState = PlayState.STATE_START
        listener.onPlayPrepare(sourceId)
    }

    override fun onPlaying() {
        listener.onPlaying()
    }

    override fun onPaused() {
        listener.onPaused()
    }

    override fun onBuffering(sourceId: String, start: Boolean) {
        listener.onBuffering(
            sourceId,
            start
        )
    }

    override fun onBufferedPercent(sourceId: String, preLoadKey: Long, percent: Int) {
        listener.onBufferedPercent(
            sourceId,
            preLoadKey,
            percent
        )
    }

    override fun onRenderFirstFrame(sourceId: String, dataSource: String?) {
        listener.onRenderFirstFrame(
            sourceId,
            null
        )
    }

    override fun onPlayCompleted(sourceId: String, statusInfo: StatusInfo) {
        // Only playbackUsedSR and playCount are copied across; any other StatusInfo data is not
        // passed to the listener.
        listener.onPlayCompleted(
            sourceId,
            PlayerStatusInfo().apply {
                this.setPlaybackUsedSR(statusInfo.playbackUsedSR)
                setPlayCount(statusInfo.playCount)
            }
        )
    }

    override fun onPlayFailed(msg: String?, code:  Int, sourceId: String?) {
        listener.onPlayFailed(
            msg,
            code,
            sourceId
        )
    }
}
