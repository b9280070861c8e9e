/*
 * Sends a follow or unfollow request for one user and returns the parsed answer together with any
 * error. The body carries the target sec uid and action type, and the access token goes in a
 * request header. The response text is read into FollowResult through the shared Gson, and any
 * exception is caught and handed back rather than thrown.
 */
package com.bytedance.awemeopen

import android.content.Context
import com.bytedance.awemeopen.domain.base.repo.GsonHolder
import com.bytedance.awemeopen.infra.base.net.AoNet
import org.json.JSONObject

object FollowApi2 {
    /**
     * Mutable, so callers can point requests at another endpoint before calling followUser.
     */
    var followUrl = "https://open.douyin.com/aweme/open/export_sdk/follow"

    fun followUser(
        context: Context,
        secUid: String,
        token: String,
        actionType: Int,
        fromPre: Int?,
        fromLabel: Int?,
        fromAction: Int?,
    ): ApiResult2<FollowResult> {
        var result: FollowResult? = null
        var e: Exception? = null
        try {
            val url = followUrl
            val json = JSONObject()
            json.put("to_sec_uid", secUid)
            json.put("action_type", actionType)
            // The follow_from fields are sent only when actionType is 1, and each one only when it
            // is non-null.
            if (actionType == 1) {
                fromPre?.let { json.put("follow_from_pre", fromPre) }
                fromLabel?.let { json.put("follow_from_label", fromLabel) }
                fromAction?.let { json.put("follow_from_action", fromAction) }
            }
            val response = AoNet.postWithResponseStr(
                url, mapOf(
                    Pair("access-token", token),
                    Pair("Content-Type", "application/json")
                ), json.toString()
            )
            // A null response leaves both result and error null in the returned ApiResult2.
            if (response != null) {
                result = GsonHolder.getGson().fromJson(
                    response,
                    FollowResult::class.java
                )
            }
        } catch (ex: Exception) {
            e = ex
        }
        return ApiResult2(result, e)
    }
}
