package com.bytedance.awemeopen

/**
 * The dislike callback of the feed's "not interested": the item has already left the feed when
 * the request goes out, so its answer changes nothing on screen.
 */
class ShareCallback : DislikeCallback {
    override fun onSuccess() {}

    override fun onFail(e: Exception?) {}

    override fun onNetworkFail() {}

    override fun onNeedLogin() {}
}
