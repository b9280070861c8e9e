/*
 * Sends a dislike request for one item through DislikeRepository, then posts the returned result
 * to the UI thread, where DislikeOnUiThread routes it to the config callbacks.
 */
package com.bytedance.awemeopen.domain.dislike

import android.content.Context

import com.bytedance.awemeopen.AwemeListResult
import com.bytedance.awemeopen.DislikeRepository
import com.bytedance.awemeopen.infra.base.task.AoPool

class DislikeAction(private val context: Context,
                    private val authorId: String,
                    private val itemId: String,
                    private val token: String,
                    val config: AwemeListResult) : Function0<Unit> {
    override fun invoke() {
        // Runs synchronously on whichever thread invokes this action; only the result handling is
        // moved to the UI thread.
        val repoResult = DislikeRepository.dislike(context, authorId, itemId, token)
        AoPool.runOnUIThread(DislikeOnUiThread(this, repoResult))
    }
}
