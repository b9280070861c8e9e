/*
 * Forwards a loaded comment list to the reply loader with the flag false; on failure it shows a
 * reply count of 0 on the loader's reply button.
 */
package com.bytedance.awemeopen

class AnimationHelper(private val replyLoader: FeedDataLoader.ReplyLoader) : CommentCallback<CommentList> {
    override fun onSuccess(data: CommentList) {
        replyLoader.onDataLoaded(
            data,
            false
        )
    }

    override fun onFail(e: Exception?) {
        replyLoader.viewHolder.updateReply(
            replyLoader.replyButton,
            0
        )
    }

}
