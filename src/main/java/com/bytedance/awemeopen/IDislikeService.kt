package com.bytedance.awemeopen

import android.content.Context

/**
 * "Not interested" in an item: tells the open platform, answering the callback.
 */
interface IDislikeService : AoService {
    fun dislike(context: Context, authorId: String, itemId: String, callback: DislikeCallback)
}
