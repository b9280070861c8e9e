/*
 * Sends a dislike for one item by building an AwemeListResult whose lambdas forward outcomes to
 * the caller's DislikeCallback. Without network it reports failure immediately and does nothing
 * more. Otherwise it reads the access token on the calling thread and queues a DislikeAction on
 * the AoPool IO executor, which receives the same config.
 */
package com.bytedance.awemeopen.appserviceimpl.dislike

import android.content.Context
import com.bytedance.awemeopen.AwemeListResult
import com.bytedance.awemeopen.DislikeCallback
import com.bytedance.awemeopen.DislikeDomainHelper
import com.bytedance.awemeopen.IDislikeService
import com.bytedance.awemeopen.ServiceRegistry
import com.bytedance.awemeopen.common.service.login.ILoginService
import com.bytedance.awemeopen.domain.dislike.DislikeAction
import com.bytedance.awemeopen.infra.base.task.AoPool
import com.bytedance.awemeopen.infra.util.NetworkUtils

class DislikeService : IDislikeService {
    var domain = DislikeDomainHelper()

    override fun dislike(context: Context, authorId: String, itemId: String, callback: DislikeCallback) {
        val config = AwemeListResult()
        config.onText = {
            ServiceRegistry.getService(ILoginService::class.java).getLoginInfo(context)?.accessToken ?: ""
        }
        config.onLogin = { callback.onNeedLogin() }
        config.onNetworkFail = { callback.onNetworkFail() }
        config.onError = { callback.onFail(it) }
        config.awemeData = { callback.onSuccess() }
        // Network availability is checked first, so when offline no token is read and no action is
        // queued.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            config.onNetworkFail?.invoke()
        } else {
            // The token is resolved here on the caller's thread rather than inside DislikeAction,
            // and it becomes an empty string when there is no login info.
            val token = config.onText.invoke()
            AoPool.executeIO(DislikeAction(context, authorId, itemId, token, config))
        }
    }

}
