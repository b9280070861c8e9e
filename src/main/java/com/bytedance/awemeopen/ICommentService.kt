package com.bytedance.awemeopen

import android.content.Context

/**
 * The comment service: loads a video's comment pages and a comment's reply pages on the IO pool
 * and answers on the UI thread; drops its pending state when recycled.
 */
interface ICommentService : AoService {
    fun onRecycle()

    fun getCommentList(context: Context, aid: String, cursor: Long, count: Int, callback: CommentCallback<CommentList>)

    fun getReplyList(
        context: Context,
        commentId: String,
        cursor: Long,
        count: Int,
        aid: String?,
        replyToId: String?,
        replyToUserId: String?,
        pageSize: Int,
        sourceId: String?,
        offset: Int?,
        limit: Int?,
        token: String?,
        callback: CommentCallback<CommentList>
    )
}
