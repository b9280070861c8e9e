package com.bytedance.awemeopen

/**
 * The comment panel as its rows see it: its adapter, the item it shows, and a tap on a reply
 * button.
 */
interface CommentActionCallback {
    var pageParam: CommentListState

    fun getAdapter(): ReplyAdapter

    fun onReplyClick(replyButton: ChildItem, viewHolder: ReplyListener)
}
