package com.bytedance.awemeopen

import com.bytedance.awemeopen.infra.base.player.PlayStatusListener

/**
 * A feed page's player as the host sees it: whether it plays, and listeners to its play status.
 */
interface PlayerController {
    val playing: Boolean

    fun addPlayStatusListener(listener: PlayStatusListener)

    fun removePlayStatusListener(listener: PlayStatusListener)
}
