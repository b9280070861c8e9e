package com.bytedance.awemeopen

import com.bytedance.android.dy.saas.imageservice.BitmapLoadCallBack

/**
 * Hands the image library's outcome to the request's callback, read at the moment of the outcome.
 */
class ImageBitmapLoadCallback(private val request: AoImageRequest) : BitmapLoadCallBack {
    override fun onSuccess() {
        request.callback?.onSuccess()
    }

    override fun onFail(e: Exception?) {
        request.callback?.onFail(e ?: Exception("image load failed"))
    }
}
