package com.bytedance.awemeopen

/**
 * The outcome of one image request: the image was set on its target, or it failed.
 */
interface AoImageCallback {
    fun onSuccess()

    fun onFail(e: Exception)
}
