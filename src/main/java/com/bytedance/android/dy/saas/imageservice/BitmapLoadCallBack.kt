package com.bytedance.android.dy.saas.imageservice

/**
 * The outcome of one ImageUtils.loadImage: success once the image is set on the target view,
 * failure with the loader's exception.
 */
interface BitmapLoadCallBack {
    fun onSuccess()

    fun onFail(e: Exception?)
}
