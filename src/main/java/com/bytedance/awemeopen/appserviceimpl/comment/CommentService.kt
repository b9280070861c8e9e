/*
 * Sends comment list and reply list queries to background IO actions. Each call wraps the caller's
 * CommentCallback in a new CommentConfig whose onError and onList point at onFail and onSuccess.
 * Results come back only through those callbacks, not as return values. pendingCounts is held here
 * and is only cleared, on onRecycle.
 */
package com.bytedance.awemeopen.appserviceimpl.comment

import android.content.Context
import com.bytedance.awemeopen.CommentCallback
import com.bytedance.awemeopen.CommentConfig
import com.bytedance.awemeopen.CommentDomain
import com.bytedance.awemeopen.CommentList
import com.bytedance.awemeopen.ICommentService
import com.bytedance.awemeopen.domain.comment.GetCommentListAction
import com.bytedance.awemeopen.domain.comment.GetReplyListAction
import com.bytedance.awemeopen.infra.base.task.AoPool

class CommentService: ICommentService {

    /**
     * This class writes to this map only to clear it in onRecycle.
     */
    val pendingCounts = mutableMapOf<String, Int>()

    var domain = CommentDomain()

    override fun onRecycle() {
        pendingCounts.clear()
    }

    override fun getCommentList(
        context: Context,
        aid: String,
        cursor: Long,
        count: Int,
        callback: CommentCallback<CommentList>
    ) {
        // The call returns as soon as the action is handed to AoPool.executeIO, so the caller
        // hears back only through onFail or onSuccess.
        AoPool.executeIO(GetCommentListAction(context, aid, cursor, count, CommentConfig().apply {
            onError = callback::onFail
            onList = callback::onSuccess
        }))
    }

    override fun getReplyList(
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
    ) {
        // Every paging and reply-target argument is passed through unchanged in the action's
        // constructor order, and null optional values are forwarded as null.
        AoPool.executeIO(GetReplyListAction(context, commentId, cursor, count, aid, replyToId,
            replyToUserId, pageSize, sourceId, offset, limit, token,
            CommentConfig().apply {
                onError = callback::onFail
                onList = callback::onSuccess
            }))
    }
}
