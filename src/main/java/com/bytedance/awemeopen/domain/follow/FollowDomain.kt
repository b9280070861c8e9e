/*
 * Performs follow and unfollow requests for users keyed by secUid and keeps a local map of follow
 * states that takes precedence over states reported by the server. follow and unfollow first work
 * out the current state, reporting success at once if the user is already in the wanted state,
 * then check the network. Next they build a FollowRecover whose callback writes the returned state
 * into followStates and notifies every registered listener. The token comes from
 * config.tokenSource, or, when it is empty, the recover object is handed to config.requestToken so
 * processToken can be called later. followStates changes only through that success callback.
 */
package com.bytedance.awemeopen.domain.follow

import android.content.Context
import com.bytedance.awemeopen.CountFormatter
import com.bytedance.awemeopen.FollowChangeListener
import com.bytedance.awemeopen.FollowConfig
import com.bytedance.awemeopen.R
import com.bytedance.awemeopen.User
import com.bytedance.awemeopen.infra.util.NetworkUtils
import org.json.JSONArray

class FollowDomain {

    /**
     * Holds states from successful requests only; getFollowState and the pre-checks in follow and
     * unfollow read it before any server value.
     */
    var followStates = mutableMapOf<String, Int>()
    var listeners = mutableListOf<FollowChangeListener>()

    fun follow(
        context: Context,
        secUid: String,
        followStatus: Int,
        config: FollowConfig
    ) {
        val isFollowByStatus = (followStatus == 1 || followStatus == 2)
        // A cached state overrides followStatus, and states 1 or 2 count as followed; for example,
        // a cached 0 with followStatus 1 gives false, so the request goes ahead.
        var isFollow = followStates[secUid]?.let {
            it == 1 || it == 2
        }
        if (isFollow == null) {
            isFollow = isFollowByStatus
        }
        // The user is already followed, so success is reported without a request.
        if (isFollow) {
            config.onSuccess?.invoke("")
            return
        }
        if (!NetworkUtils.isNetworkAvailable(context)) {
            //Toast
            config.onToast?.invoke(context.getString(R.string.network_unavailable))
            return
        }
        // Action type 1 with isFollow true means FollowRecover accepts only follow-type response
        // statuses.
        val recover = FollowRecover(context, secUid, 1, true, config) { secUid, state ->
            followStates[secUid] = state
            listeners.forEach {
                it.onFollowChanged(secUid)
            }
        }
        val token = config.tokenSource.invoke()
        if (token.isNullOrEmpty()) {
            // If requestToken is null, nothing further runs and no config callback fires.
            config.requestToken?.invoke(recover)
        } else {
            recover.processToken(token)
        }
    }

    fun unfollow(
        context: Context,
        secUid: String,
        followStatus: Int,
        config: FollowConfig
    ) {
        val isFollowByStatus = (followStatus == 1 || followStatus == 2)
        var isFollow = followStates[secUid]?.let {
            it == 1 || it == 2
        }
        if (isFollow == null) {
            isFollow = isFollowByStatus
        }
        // Mirrors follow: when the user is already not followed, success is reported without a
        // request.
        if (!isFollow) {
            config.onSuccess?.invoke("")
            return
        }
        if (!NetworkUtils.isNetworkAvailable(context)) {
            //Toast
            config.onToast?.invoke(context.getString(R.string.network_unavailable))
            return
        }
        // Action type 0 with isFollow false means only response status 0 counts as success.
        val recover = FollowRecover(context, secUid, 0, false, config) { secUid, state ->
            followStates[secUid] = state
            listeners.forEach {
                it.onFollowChanged(secUid)
            }
        }
        val token = config.tokenSource.invoke()
        if (token.isNullOrEmpty()) {
            config.requestToken?.invoke(recover)
        } else {
            recover.processToken(token)
        }
    }

    fun getFollowState(secUid: String, serverState: Int): Int {
        return followStates[secUid] ?: serverState
    }

    fun getFollowState(user: User?): Int {
        // For a null user, the fallback server state is 0.
        return getFollowState(user?.secUid ?: "", user?.followStatus ?: 0)
    }

    /**
     * Returns the fixed string only when secUId appears in targetSecUids and the count exceeds
     * 99990000; for example, 100000000 with a matching id gives it, while 99990000 goes through
     * CountFormatter.
     */
    fun formatFollowCount(followerCount: Long, secUId: String?, targetSecUids: JSONArray?): String {
        secUId ?: return CountFormatter.formatCount(followerCount)
        targetSecUids ?: return CountFormatter.formatCount(followerCount)
        for (i in 0 until targetSecUids.length()) {
            val currentSecUid = targetSecUids.optString(i)
            if (currentSecUid == secUId && followerCount > 99990000) {
                return "9999万+"
            }
        }
        return CountFormatter.formatCount(followerCount)
    }

    companion object
}
