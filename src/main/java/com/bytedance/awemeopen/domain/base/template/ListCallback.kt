package com.bytedance.awemeopen.domain.base.template

/**
 * The outcome of loading a list: its items, or why it failed.
 */
interface ListCallback<T> {
    fun onSuccess(data: List<T>)

    fun onFail(ex: Exception?)
}
