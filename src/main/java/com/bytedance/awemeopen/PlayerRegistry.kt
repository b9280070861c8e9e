/*
 * Tracks, per page key, the last aweme and player controller reported, along with which of them
 * count as current. Pages report in through putAweme and putPlayerController and leave through
 * removePage. Player status events then fan out to the registered PlaybackListeners, using the
 * current aweme's id rather than the page that fired the event.
 */
package com.bytedance.awemeopen

import com.bytedance.awemeopen.bizmodels.feed.Aweme
import com.bytedance.awemeopen.infra.base.player.PlayStatusListener
import com.bytedance.awemeopen.infra.base.player.PlayerStatusInfo

object PlayerRegistry : PlayStatusListener {
    /**
     * Insertion-ordered maps, so after a removal the first entry is the earliest-registered page
     * still present. Putting an existing page again keeps its original position.
     */
    var awemeMap = LinkedHashMap<String, Aweme>()
    var playerControllerMap = LinkedHashMap<String, PlayerController>()
    val listeners = ArrayList<PlaybackListener>()

    var currentAweme: Aweme? = null
    var currentPlayerController: PlayerController? = null

    /**
     * The latest registration becomes current, whichever page it belongs to.
     */
    fun putPlayerController(page: String, playerController: PlayerController) {
        playerControllerMap[page] = playerController
        currentPlayerController = playerController
    }

    fun putAweme(page: String, aweme: Aweme?) {
        // A null aweme changes nothing and notifies no listener.
        if (aweme == null) return
        awemeMap[page] = aweme
        currentAweme = aweme

        listeners.forEach { it.onAwemeChanged(aweme.aid) }
    }

    fun removePage(page: String) {
        // Fall back to the first page still registered
        awemeMap.remove(page)
        // Current values are reset even when the removed page was not current. Example: with pages
        // A then B and B current, removing A leaves B current, while removing B makes A current.
        // Removing the last page sets both current fields to null.
        currentAweme = awemeMap.entries.firstOrNull()?.value

        playerControllerMap.remove(page)
        currentPlayerController = playerControllerMap.entries.firstOrNull()?.value
    }

    override fun onPaused() {
        // When no aweme is current, listeners receive a null id.
        listeners.forEach { it.onPaused(currentAweme?.aid) }
    }

    override fun onPlaying() {
        listeners.forEach {
            it.onPlaying(currentAweme?.aid, currentAweme?.video?.duration)
        }
    }

    /**
     * Failure, first-frame, prepare and buffering events are not forwarded to listeners.
     */
    override fun onPlayFailed(page: String?, code: Int, message: String?) {

    }

    override fun onPlayCompleted(page: String?, playerStatusInfo: PlayerStatusInfo) {
        listeners.forEach { it.onPlayCompleted(currentAweme?.aid) }
    }

    override fun onRenderFirstFrame(page: String?, info: String?) {

    }

    override fun onPlayPrepare(page: String?) {

    }

    override fun onBuffering(page: String?, buffering: Boolean) {

    }

    override fun onBufferedPercent(page: String?, position: Long, percent: Int) {

    }
}
