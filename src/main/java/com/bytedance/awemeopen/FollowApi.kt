package com.bytedance.awemeopen

import android.content.Context
import com.bytedance.awemeopen.bizmodels.feed.Aweme

/**
 * Following authors: follow or unfollow (by secUid, or an item's author), the follow state as
 * changed locally, follower-count text, and listeners told of each change.
 */
interface FollowApi : AoService {
    fun follow(context: Context, secUid: String, status: Int, extra: FollowExtra, callback: FollowCallback)

    fun follow(context: Context, aweme: Aweme, extra: FollowExtra, callback: FollowCallback)

    fun unfollow(context: Context, secUid: String, status: Int, callback: FollowCallback)

    fun getFollowStatus(secUid: String, defaultValue: Int): Int

    fun isFollowed(secUid: String, defaultValue: Int): Boolean

    fun isFollowRequested(secUid: String, defaultValue: Int): Boolean

    fun getFansCountText(author: Author?): String

    fun isAuthorFollowed(aweme: Aweme): Boolean

    fun addFollowListener(listener: FollowChangeListener)

    fun removeFollowListener(listener: FollowChangeListener)

    fun updateFollowStatus(secUid: String, newStatus: Int)

    fun onRecycle()
}
