/*
 * Loads the first page of comments for one item and tracks the paging state (total, cursor,
 * hasMore) across responses. loadData starts the request, and its success callback runs updateData
 * before it asks the view to show either the list or an empty state.
 */
package com.bytedance.awemeopen

import com.bytedance.awemeopen.appservice.AoServiceManager
import com.bytedance.awemeopen.infra.base.context.AoContext

class FeedPresenter : BasePresenter2<NoOpListener, CommentCursorCallback>() {

    var total = 0
    var cursor: Long = 0L
    var hasMore = false

    /**
     * The view shows loading even when model is null and no fetch is made.
     */
    fun loadData(awemeId: String) {
        view?.showLoading()
        if (model != null) {
            // The request passes 0 and 20 as its paging arguments.
            AoServiceManager.get(ICommentService::class.java).getCommentList(
                AoContext.getApplication(),
                awemeId,
                0,
                20,
                object : CommentCallback<CommentList> {
                    override fun onFail(e: Exception?) {
                        // The view always gets a fresh RuntimeException, not the exception that
                        // was passed in.
                        view?.showLoadError(RuntimeException())
                    }

                    override fun onSuccess(data: CommentList) {
                        updateData(data, false)
                        val curData: Collection<*>? = data.comments
                        val hasMore = hasMore
                        view?.run {
                            if (curData != null && curData.isNotEmpty()) {
                                // The list goes to the view together with the hasMore value that
                                // updateData has just set.
                                view?.refreshComments(curData as MutableList<Comment>, hasMore)
                            } else {
                                showEmptyState()
                            }
                        }
                        view?.setCursor((total).toLong())
                    }
                }
            )
        }
    }

    /**
     * Fills in each comment's and each reply's translation with a time description, then updates
     * the paging state.
     */
    fun updateData(data: CommentList, isLoadMore: Boolean) {
        data.comments?.forEach {
            it.translation = AoViewUtils.getTimeDesc(it)

            it.replyComment?.forEach { subComment ->
                subComment.translation = AoViewUtils.getTimeDesc(subComment)
            }
        }
        val updateData = data.comments
        // An empty or null page leaves total and cursor as they were and ends paging. On a
        // load-more, the new flag is ANDed with the old one, so a previous false stays false: with
        // an old true and a page reporting false, the result is false.
        hasMore = if (updateData == null || updateData.isEmpty()) {
            false
        } else {
            total = data.total
            cursor = data.cursor
            if (!isLoadMore) {
                data.hasMore()
            } else {
                data.hasMore() && hasMore
            }
        }
    }
}
