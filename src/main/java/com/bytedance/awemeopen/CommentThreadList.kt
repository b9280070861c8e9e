package com.bytedance.awemeopen

/**
 * The comment panel's rows: each top comment, the replies shown under it and its reply button
 * (a ChildItem whose index is the thread's), and per thread the replies loaded so far.
 */
class CommentThreadList {
    class Thread(val comment: Comment, val replies: MutableList<Comment>)

    var threads: MutableList<Thread>? = null
    var items: MutableList<Comment>? = null

    fun initLists() {
        if (threads == null) threads = ArrayList()
        if (items == null) items = ArrayList()
    }

    fun addComments(list: List<Comment>) {
        initLists()
        for (comment in list) {
            val index = threads!!.size
            val replies = ArrayList(comment.replyComment ?: emptyList())
            threads!!.add(Thread(comment, replies))
            items!!.add(comment)
            for (reply in replies) {
                reply.displayIndex = 2
                items!!.add(reply)
            }
            if (comment.replyCommentTotal > replies.size) {
                items!!.add(ChildItem(comment, index))
            }
        }
    }

    fun getReplies(index: Int): MutableList<Comment>? = threads?.getOrNull(index)?.replies
}
