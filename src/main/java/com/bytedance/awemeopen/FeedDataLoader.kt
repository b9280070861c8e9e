/*
 * Serves reply pages for comment threads. A ReplyLoader per reply button either pages
 * already-cached replies out of dataManager or merges a freshly loaded CommentList into the
 * button's counters. Both paths push the new replies to the view through onCommentsUpdated. They
 * then call the viewHolder's updateReply with 1 when more replies remain and 2 when they do not.
 * The button's childCount acts as the shared cursor into the cached reply list.
 */
package com.bytedance.awemeopen

/**
 * 该类封装了局部评论回复的加载方法，在有数据返回时通知view进行数据更新
 */
class FeedDataLoader(
    var pageParam: CommentListState,
    var dataManager: CommentThreadList,
) :
    BasePresenter2<ReplyRequest, CommentListener>() {

    inner class ReplyLoader(
        val replyButton: ChildItem,
        val viewHolder: ReplyListener
    ) {

        /**
         * 查看更多
         */
        fun loadMore(loadMoreReplyCount: Int): Boolean {
            // Returns true when nothing can be served from the cache, leaving the caller to fetch,
            // and false after showing a cached page. Example: childCount 3, loadMoreReplyCount 5
            // and 6 cached replies give subList(3, 6), childCount 6 and state 2.
            val comments = dataManager.getReplies(replyButton.index)
            if (comments == null) {
                return true
            }
            if (!replyButton.visible && replyButton.childCount < comments.size) {
                val cursor = replyButton.childCount
                val lastPosition =
                    Math.min(cursor + loadMoreReplyCount, comments.size)
                val listData = comments.subList(cursor, lastPosition)
                view?.apply {
                    onCommentsUpdated(replyButton.index, listData)
                }
                replyButton.childCount = Math.max(lastPosition, 0)
                if (replyButton.childCount >= comments.size) {
                    viewHolder.updateReply(replyButton, 2)
                } else {
                    viewHolder.updateReply(replyButton, 1)
                }
                return false
            }
            return true
        }

        /**
         * 数据返回后更新回复按钮状态并通知view
         */
        fun onDataLoaded(commentList: CommentList, prefetch: Boolean) {
            val comments = commentList.comments

            comments?.forEach { comment ->
                comment.translation = AoViewUtils.getTimeDesc(comment)

                comment.replyComment?.forEach { reply ->
                    reply.translation = AoViewUtils.getTimeDesc(reply)
                }
            }

            // A null or empty page is marked as having no more replies before hasMore is read
            // below.
            if (commentList.comments.isNullOrEmpty()) {
                commentList.setHasMore(false)
            }

            val cursor = commentList.cursor
            val hasMore = commentList.hasMore()
            val total = commentList.total

            if (comments != null && comments.isNotEmpty()) {
                //去掉与已缓存评论重复的评论
                val local = dataManager.getReplies(replyButton.index)
                if (local != null) {
                    val iter = comments.iterator()
                    while (iter.hasNext()) {
                        val reply = iter.next()
                        if (local.contains(reply)) {
                            iter.remove()
                        }
                    }
                }

                replyButton.apply {
                    this.totalCount = total
                    this.lastIndex = cursor
                    this.childCount += comments.size
                    // Example: total 10, childCount 4, three new replies and hasMore true give
                    // childCount 7 and visible true, so the viewHolder gets state 1.
                    this.visible = hasMore && total > this.childCount
                }


                view?.apply {
                    onCommentsUpdated(replyButton.index, comments)
                }

                if (replyButton.visible) {
                    viewHolder.updateReply(replyButton, 1)
                } else {
                    viewHolder.updateReply(replyButton, 2)
                }

            } else {

                // A prefetch that returns no replies leaves the button's cursor and visibility
                // untouched.
                if (!prefetch) {
                    replyButton.apply {
                        this.lastIndex = cursor
                        this.visible = hasMore
                    }
                }

                if (hasMore) {
                    viewHolder.updateReply(replyButton, 1)
                } else {
                    viewHolder.updateReply(replyButton, 2)
                }
            }
        }
    }

}
