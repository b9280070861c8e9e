/*
 * Requests one page of replies under a comment and reports it through the CommentConfig callbacks.
 * Every constructor value except config goes straight to CommentApi.getReplyList in declared
 * order, with the nullable filters passed as they are, even when null.
 */
package com.bytedance.awemeopen.domain.comment

import android.content.Context

import com.bytedance.awemeopen.CommentApi
import com.bytedance.awemeopen.CommentConfig
import com.bytedance.awemeopen.infra.base.task.AoPool

class GetReplyListAction(
    val context: Context,
    val commentId: String,
    val cursor: Long,
    val count: Int,
    val topIds: String?,
    val itemId: String?,
    val insertCids: String?,
    val channelId: Int,
    val city: String?,
    val followerCount: Int?,
    val isFamiliar: Int?,
    val userAvatarShrink: String?,
    val config: CommentConfig
) : () -> Unit {
    override fun invoke() = execute()

    // Loads the reply list, then hands the result over to the UI thread.
    fun execute() {
        val repoResult = CommentApi.getReplyList(
            context,
            commentId,
            cursor,
            count,
            topIds,
            itemId,
            insertCids,
            channelId,
            city,
            followerCount,
            isFamiliar,
            userAvatarShrink
        )
        // Only the result crosses to the UI thread; the posted action keeps this object as parent,
        // so its handlers can still reach config.
        AoPool.runOnUIThread(GetReplyListResultAction(this@GetReplyListAction, repoResult))
    }

}
