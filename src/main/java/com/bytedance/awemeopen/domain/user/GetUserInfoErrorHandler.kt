/*
 * Error handler that forwards the exception, which may be null, to the callback's onFail; the
 * integer code is not passed on.
 */
package com.bytedance.awemeopen.domain.user

internal class GetUserInfoErrorHandler(
        private val parent: GetUserInfoResultAction
) : (Exception?, Int) -> Unit {
    override fun invoke(exception: Exception?, code: Int) {

        parent.parent.callback.onFail(exception)
    }
}
