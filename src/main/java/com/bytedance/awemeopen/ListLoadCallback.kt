package com.bytedance.awemeopen

/**
 * Passes a loaded comment page to the presenter's view and its cursor callback.
 */
class ListLoadCallback(private val callback: FeedPresenter) : CommentCallback<CommentList> {
    override fun onFail(e: Exception?) {
        // The view receives a new RuntimeException; e is not forwarded.
        callback.view?.showLoadMoreError(RuntimeException())
    }

    override fun onSuccess(data: CommentList) {
        // updateData runs first so hasMore and cursor reflect this page before they are read.
        callback.updateData(data, true)

        callback.view?.appendComments(
            data.comments as MutableList<Comment>,
            callback.hasMore,
        )
        callback.view?.setCursor(callback.total.toLong())

    }
}
