/*
 * Posted to the UI thread by GetReplyListAction; gives ApiResult.onResult a list handler and an
 * error handler, both reaching config through parent.
 */
package com.bytedance.awemeopen.domain.comment

import com.bytedance.awemeopen.ApiResult
import com.bytedance.awemeopen.CommentList

class GetReplyListResultAction(
    val parent: GetReplyListAction,
    val repoResult: ApiResult<CommentList>
) : () -> Unit {
    override fun invoke() = execute()

    fun execute() {
        repoResult.onResult(GetReplyListOnList(this),
            GetReplyListOnError(this)
        )
    }
}
