/*
 * Pairs a comment with its replies; equality and hashing use only the comment, so items with
 * different reply lists still compare equal.
 */
package com.bytedance.awemeopen

class CommentItem(var comment: FeedItem) {
    var replies = mutableListOf<FeedItem>()
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as CommentItem
        return comment == other.comment
    }

    override fun hashCode(): Int {
        return comment.hashCode()
    }

}
