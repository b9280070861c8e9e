package com.bytedance.awemeopen.domain.comment

import android.content.Context

import com.bytedance.awemeopen.CommentApi
import com.bytedance.awemeopen.CommentConfig
import com.bytedance.awemeopen.infra.base.task.AoPool

class GetCommentListAction(
    val context: Context,
    val aid: String,
    val cursor: Long,
    val count: Int,
    val config: CommentConfig
) : () -> Unit {
    override fun invoke() = execute()

    // Loads the comment list, then hands the result over to the UI thread.
    fun execute() {
        // The fetch returns its result directly, so it runs on whichever thread invokes this
        // action.
        val repoResult = CommentApi.getCommentList(context, aid, cursor, count)
        // Config callbacks then run on the UI thread.
        AoPool.runOnUIThread(GetCommentListResultAction(this@GetCommentListAction, repoResult))
    }
}
