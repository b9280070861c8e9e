package com.bytedance.awemeopen

/**
 * Hears whether an image of a comment (a picture or a sticker) loaded.
 */
interface ImageLoadCallback {
    fun onSuccess()

    fun onFail(e: Exception?)
}
