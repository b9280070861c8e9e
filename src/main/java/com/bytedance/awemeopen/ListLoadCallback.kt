package com.bytedance.awemeopen

/**
 * Passes a loaded comment page to the presenter's view and its cursor callback.
 */
class ListLoadCallback(private val callback: FeedPresenter) : CommentCallback<CommentList> {
    override fun onFail(e: Exception?) {
        // The view receives a new RuntimeException; e is not forwarded.
        callback.view?.onError(RuntimeException())
    }

    override fun onSuccess(data: CommentList) {
        // handleResponse runs first so hasMore and cursor reflect this page before they are read.
        callback.handleResponse(data, true)

        callback.view?.setItems(
            data.comments as MutableList<CommentItem>,
            callback.hasMore,
        )
        callback.cursorCallback?.setCursor(callback.cursor)

    }
}
