/*
 * Runs on the UI thread and passes the repository result to onResultWithLogin with success, error
 * and complete handlers, each reaching the original callback through parent.parent.
 */
package com.bytedance.awemeopen.domain.user

import com.bytedance.awemeopen.ApiResult2
import com.bytedance.awemeopen.UserResponse

internal class GetUserInfoResultAction(
        val parent: GetUserInfoAction,
        private val result: ApiResult2<UserResponse>
) : () -> Unit {
    override fun invoke() {
        result.onResultWithLogin(
                GetUserInfoSuccessHandler(this),
                GetUserInfoErrorHandler(this),
                GetUserInfoCompleteHandler(this)
        )
    }
}
