/*
 * Serves user-info requests. Fetching runs GetUserInfoAction on the AoPool IO executor with the
 * caller's callback wrapped in UserInfoCallbackAdapter, and isCurrentUser checks a sec uid against
 * the logged-in account.
 */
package com.bytedance.awemeopen

import android.content.Context
import com.bytedance.awemeopen.common.service.login.ILoginService
import com.bytedance.awemeopen.domain.user.GetUserInfoAction
import com.bytedance.awemeopen.infra.base.task.AoPool

class UserInfoRepository : UserInfoService {

    val userInfoDomain = UserInfoDomainImpl()

    fun isCurrentUser(context: Context, secUid: String): Boolean {
        // With no login info, the null result never equals the non-null secUid, so the method
        // returns false.
        return ServiceRegistry.getService(ILoginService::class.java)
            .getLoginInfo(context)?.secUid == secUid
    }

    override fun getUserInfo(context: Context, accessToken: String, callback: UserInfoCallback2) {
        AoPool.executeIO(GetUserInfoAction(context, accessToken, UserInfoCallbackAdapter(callback)))
    }
}
