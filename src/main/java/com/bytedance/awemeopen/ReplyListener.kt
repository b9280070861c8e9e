package com.bytedance.awemeopen

/**
 * A reply button row: told the state its button moves to (0 expand, 1 expand more, 2 collapse,
 * 3 loading, 4 hidden).
 */
interface ReplyListener {
    fun updateReply(targetReplyButton: ChildItem, status: Int)
}
