package com.bytedance.awemeopen

/**
 * Hears a comment load: the page, or the error.
 */
interface CommentCallback<T> {
    fun onSuccess(data: T)

    fun onFail(e: Exception?)
}
