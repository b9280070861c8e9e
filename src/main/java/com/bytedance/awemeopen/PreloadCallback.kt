package com.bytedance.awemeopen

/**
 * The answer of a preload request: the items fetched, or the failure and the server's status code.
 */
interface PreloadCallback<T> {
    fun onSuccess(data: MutableList<T>)

    fun onFailure(exception: Exception?, statusCode: Int)
}
