package com.bytedance.awemeopen

/**
 * The end of IDislikeService.dislike: done, failed, no network, or a sign-in needed first.
 */
interface DislikeCallback {
    fun onSuccess()

    fun onFail(e: Exception?)

    fun onNetworkFail()

    fun onNeedLogin()
}
