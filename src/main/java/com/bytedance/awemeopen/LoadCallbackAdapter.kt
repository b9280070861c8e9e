/*
 * Routes comment-load results to a reply loader: loaded data goes to onDataLoaded, and a failure
 * calls updateReply on the owner's reply button with 1.
 */
package com.bytedance.awemeopen

class LoadCallbackAdapter(val owner: FeedDataLoader.ReplyLoader) : CommentCallback<CommentList> {

    override fun onSuccess(data: CommentList) {
        owner.onDataLoaded(data, true)
    }

    override fun onFail(exception: Exception?) {
        owner.viewHolder.updateReply(owner.replyButton, 1)
    }

}
