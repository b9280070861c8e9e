/*
 * Fetches user info for the access token on the calling thread, then posts the repository result
 * to the UI thread, where GetUserInfoResultAction reports it to callback.
 */
package com.bytedance.awemeopen.domain.user

import android.content.Context
import com.bytedance.awemeopen.UserInfoCallback
import com.bytedance.awemeopen.UserInfoRepository2
import com.bytedance.awemeopen.infra.base.task.AoPool

internal class GetUserInfoAction(
        private val context: Context,
        private val accessToken: String,
        val callback: UserInfoCallback
) : () -> Unit {

    override fun invoke() {
        // Blocks until the repository returns, so invoke belongs on a worker thread.
        val repoRet = UserInfoRepository2.fetchUserInfo(context, accessToken)

        // The result is handled on the UI thread
        AoPool.runOnUIThread(GetUserInfoResultAction(this, repoRet))
    }

}
