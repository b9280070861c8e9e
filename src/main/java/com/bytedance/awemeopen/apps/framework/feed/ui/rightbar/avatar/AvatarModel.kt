package com.bytedance.awemeopen.apps.framework.feed.ui.rightbar.avatar

import com.bytedance.awemeopen.ElementModel
import com.bytedance.awemeopen.LiveStateEvent
import com.bytedance.awemeopen.ObservableData

/**
 * What the avatar element tells its view: the author's avatar urls, the follow button's status,
 * whether the author is live, and a follow that just succeeded (the view plays the follow
 * animation for it).
 */
class AvatarModel : ElementModel() {
    val avatarUrls = ObservableData<List<String>>()
    val followStatus = ObservableData<FollowStatus>()
    val liveState = ObservableData<LiveStateEvent>()
    val followAnimEvent = ObservableData<Unit>()

    /** A follow that succeeded; the same event the view animates on. */
    val followSuccess: ObservableData<Unit>
        get() = followAnimEvent

    /** The view hides the button for the first and the fourth (by ordinal). */
    enum class FollowStatus {
        UNSHOWFOLLOW,
        UNFOLLOWED,
        FOLLOWED,
        MYSELF
    }
}
