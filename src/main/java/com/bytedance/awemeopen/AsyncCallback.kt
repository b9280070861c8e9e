package com.bytedance.awemeopen

/**
 * The result of an asynchronous SDK call: its data, or the exception it failed with.
 */
interface AsyncCallback<T> {
    fun onSuccess(data: T)

    fun onFail(e: Exception?)
}
