package com.bytedance.awemeopen

/**
 * Success passes the response on with true; failure sets the reply button's state to 1.
 */
class LoadCallbackAdapter(val owner: CommentReplyHelper.ReplyLoader) : LoadListener2<CommentResponse> {

    override fun onSuccess(data: CommentResponse) {
        owner.onDataLoaded(data, true)
    }

    override fun onFail(exception: Exception?) {
        owner.viewHolder.updateState(owner.replyButton, 1)
    }

}
