package com.bytedance.awemeopen

/**
 * The first page of a comment's replies: shown under it; on failure the button offers to expand
 * again.
 */
class ReplyExpandCallback(val owner: FeedDataLoader.ReplyLoader) : CommentCallback<CommentList> {
    override fun onSuccess(data: CommentList) {
        owner.onDataLoaded(data, false)
    }

    override fun onFail(e: Exception?) {
        owner.viewHolder.updateReply(owner.replyButton, 0)
    }
}
