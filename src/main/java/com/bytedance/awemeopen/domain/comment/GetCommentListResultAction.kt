/*
 * Posted to the UI thread by GetCommentListAction; gives ApiResult.onResult a list handler and an
 * error handler that reach the request's CommentConfig through parent.
 */
package com.bytedance.awemeopen.domain.comment

import com.bytedance.awemeopen.ApiResult
import com.bytedance.awemeopen.CommentList

class GetCommentListResultAction(
    val parent: GetCommentListAction,
    val repoResult: ApiResult<CommentList>
) : () -> Unit {
    override fun invoke() = execute()

    fun execute() {
        repoResult.onResult(GetCommentListOnList(this),
                GetCommentListOnError(this)
                )
    }
}
