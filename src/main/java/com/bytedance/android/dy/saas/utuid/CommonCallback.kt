package com.bytedance.android.dy.saas.utuid

/**
 * The result of an asynchronous load or fetch: a value on success, an error otherwise.
 */
interface CommonCallback<in T, in E> {
    fun onSuccess(result: T)

    fun onError(error: E)
}
