/*
 * Routes a parsed response and an exception to callbacks: success only when data exists, its
 * getNonSerializedErrorNo() is 0 and error is null; otherwise fail gets the exception plus that
 * number, or -1 when data is null.
 */
package com.bytedance.awemeopen

class ApiResult<T : BaseApiResponse> constructor(val data: T?, val error: Exception?) {

    /**
     * @param success 成功回调
     * @param fail 失败回调
     */
    fun onResult(
        success: (T) -> Unit,
        fail: (Exception?, Int) -> Unit
    ) {
        data?.let {
            if (it.getNonSerializedErrorNo() == 0 && error == null) {
                success(it)
            } else {
                fail(error, it.getNonSerializedErrorNo())
            }
        } ?: fail(error, -1)
    }

    /**
     * @param success 成功回调
     * @param fail 失败回调
     * @param needLogin 登录回调
     */
    fun onResultWithLogin(
        success: (T) -> Unit,
        fail: (Exception?, Int) -> Unit,
        needLogin: () -> Unit
    ) {
        data?.let {
            if (it.getNonSerializedErrorNo() == 0 && error == null) {
                success(it)
            } else if (it.getNonSerializedErrorNo() == 12001) {
                needLogin()
            } else {
                fail(error, it.getNonSerializedErrorNo())
            }
        } ?: fail(error, -1)
    }
}
