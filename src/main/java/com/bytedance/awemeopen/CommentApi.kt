/*
 * Fetches comment lists and reply lists synchronously from the open platform's comment endpoints.
 * Each method builds a query string from its non-null parameters and issues a GET through AoNet.
 * It parses the response's "data" object with the shared Gson into a CommentList. The list and any
 * caught exception are returned together in an ApiResult instead of being thrown.
 */
package com.bytedance.awemeopen

import android.content.Context
import android.net.Uri
import com.bytedance.awemeopen.domain.base.repo.GsonHolder
import com.bytedance.awemeopen.infra.base.net.AoNet
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * 评论列表相关接口
 */
object CommentApi {
    /**
     * Returns a null list with a null exception when AoNet returns null, and a null list with the
     * exception when the request or parsing throws.
     */
    fun getCommentList(
        context: Context,
        aid: String,
        cursor: Long,
        count: Int
    ): ApiResult<CommentList> {
        val param = mapOf("aweme_id" to aid, "cursor" to cursor, "count" to count)
        val uriBuilder = Uri.parse("https://open.douyin.com/aweme/open/export_sdk/comment/comment_list").buildUpon()
        // Null values are skipped and numbers go through toString, so aid "7", cursor 0, count 20
        // gives ?aweme_id=7&cursor=0&count=20.
        param.forEach {
            if (it.value != null) {
                uriBuilder.appendQueryParameter(it.key, it.value.toString())
            }
        }
        val url = uriBuilder.build().toString()
        var commentList: CommentList? = null
        var e: Exception? = null
        try {
            val result = AoNet.getWithResponseStr(url)
            commentList = if (result != null) {
                // If the top-level JSON is not an object, the cast throws ClassCastException,
                // which the catch below stores in the result.
                val json = JsonParser().parse(result) as JsonObject
                GsonHolder.getGson().fromJson(json.get("data"), CommentList::class.java)
            } else {
                null
            }
        } catch (exception: Exception) {
            e = exception
        }
        return ApiResult(commentList, e)
    }

    fun getReplyList(
        context: Context,
        commentId: String,
        cursor: Long,
        count: Int,
        topCommentIds: String?,
        itemId: String?,
        insertCommentIds: String?,
        channelId: Int,
        city: String?,
        followerCount: Int?,
        isFamiliar: Int?,
        userAvatarShrink: String?
    ): ApiResult<CommentList> {
        // Optional arguments left null are dropped by the loop below, so the server receives only
        // the filters actually supplied.
        val param = mapOf(
            "comment_id" to commentId,
            "cursor" to cursor,
            "count" to count,
            "top_ids" to topCommentIds,
            "item_id" to itemId,
            "insert_ids" to insertCommentIds,
            "channel_id" to channelId,
            "city" to city,
            "follower_count" to followerCount,
            "is_familiar" to isFamiliar,
            "user_avatar_shrink" to userAvatarShrink
        )
        val uriBuilder = Uri.parse("https://open.douyin.com/aweme/open/export_sdk/comment/reply_list").buildUpon()
        param.forEach {
            if (it.value != null) {
                uriBuilder.appendQueryParameter(it.key, it.value.toString())
            }
        }
        val url = uriBuilder.build().toString()
        var commentList: CommentList? = null
        var e: Exception? = null
        try {
            val result = AoNet.getWithResponseStr(url)
            commentList = if (result != null) {
                val json = JsonParser().parse(result) as JsonObject
                GsonHolder.getGson().fromJson(json.get("data"), CommentList::class.java)
            } else {
                null
            }
        } catch (exception: Exception) {
            e = exception
        }
        return ApiResult<CommentList>(commentList, e)
    }
}
