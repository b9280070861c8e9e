/*
 * Passes an error reported for a reply-list load to CommentConfig.onError, turning a null
 * exception into RuntimeException.
 */
package com.bytedance.awemeopen.domain.comment

class GetReplyListOnError(val parent: GetReplyListResultAction) : (Exception?, Int) -> Unit {
    override fun invoke(p1: Exception?, p2: Int) = onError(p1, p2)

    fun onError(e: Exception?, code: Int) {
        parent.parent.config.onError?.invoke(e ?: RuntimeException())
    }
}
