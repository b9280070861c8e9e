/*
 * Hands a loaded reply list to CommentConfig.onList, the same callback the comment-list path uses,
 * when it is set.
 */
package com.bytedance.awemeopen.domain.comment

import com.bytedance.awemeopen.CommentList

class GetReplyListOnList(val parent: GetReplyListResultAction) : (CommentList) -> Unit {
    override fun invoke(p1: CommentList) = onList(p1)

    fun onList(list: CommentList) {
        parent.parent.config.onList?.invoke(list)
    }
}
