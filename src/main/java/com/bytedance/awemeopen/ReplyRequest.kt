/*
 * Forwards a request for one page of a comment's replies to the comment service's getReplyList,
 * adding the application context first and a null before the callback.
 */
package com.bytedance.awemeopen

import com.bytedance.awemeopen.appservice.AoServiceManager
import com.bytedance.awemeopen.infra.base.context.AoContext

/**
 * The reply presenter's model: a page of one comment's replies from the comment service.
 */
class ReplyRequest : Marker {
    /**
     * Returns nothing; the page or the failure reaches the caller only through the callback.
     */
    fun fetchReplies(
        commentId: String, cursor: Long, count: Int, topIds: String?, itemId: String?,
        insertIds: String?, channelId: Int, city: String?, followerCount: Int?, isFamiliar: Int?,
        callback: CommentCallback<CommentList>
    ) {
        AoServiceManager.get(ICommentService::class.java).getReplyList(
            AoContext.getApplication(), commentId, cursor, count, topIds, itemId, insertIds,
            channelId, city, followerCount, isFamiliar, null, callback
        )
    }
}
