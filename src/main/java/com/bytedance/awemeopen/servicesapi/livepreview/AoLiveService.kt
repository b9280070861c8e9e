package com.bytedance.awemeopen.servicesapi.livepreview

import android.content.Context
import android.os.Bundle
import com.bytedance.awemeopen.BaseService
import com.bytedance.awemeopen.LivePreviewController
import com.bytedance.awemeopen.LiveRoomInfo

/**
 * Live rooms inside the feed: whether live is supported, entering a room, reading a room's info
 * and making the preview controllers that play a room in a feed cell.
 */
interface AoLiveService : BaseService {
    fun isLiveSupport(): Boolean

    /** Whether a feed's live cells may keep their preview views for reuse; by default they may not. */
    fun canReuseLiveView(): Boolean = false

    fun isAvailable(): Boolean

    fun disableNextAutoEnter()

    fun enterLiveRoom(context: Context, roomId: Long, param: Bundle?)

    fun parseLiveRoomInfo(content: String): LiveRoomInfo

    fun createPreviewController(context: Context): LivePreviewController

    /** The info of a room by its id, or null when the service has none (by default none). */
    fun getRoomInfo(roomId: String): LiveRoomInfo? = null

    /**
     * Stops the preview that is playing, whichever cell it is in; a service whose cells release
     * their previews as they are hidden has nothing to stop.
     */
    fun stopPreview() {}
}
