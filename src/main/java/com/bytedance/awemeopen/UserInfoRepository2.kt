/*
 * Fetches the current user's info with one GET, passing the access token under two keys. It parses
 * a successful body into UserResponse and returns the result and any error together in ApiResult2
 * instead of throwing.
 */
package com.bytedance.awemeopen

import android.content.Context
import com.bytedance.awemeopen.domain.base.repo.GsonHolder
import com.bytedance.awemeopen.infra.base.net.AoNet
import com.bytedance.awemeopen.infra.base.net.AoNetResponse

object UserInfoRepository2 {
    private var userInfoUrl =
        "https://open.douyin.com/aweme/open/export_sdk/user/info"

    /**
     * Outcomes: an Exception on the response or during parsing gives a null result with e set. A
     * successful body gives a parsed result. An unsuccessful response without an exception returns
     * null for both.
     */
    fun fetchUserInfo(context: Context, accessToken: String): ApiResult2<UserResponse> {
        var result: UserResponse? = null
        var e: Exception? = null
        try {
            //1.构造http请求并执行
            val res: AoNetResponse =
                AoNet.get(userInfoUrl, mapOf("access-token" to accessToken, "bd-ticket-guard-target" to accessToken))
            //2.处理异常
            val ex = res.throwable
            // Only an Exception counts as the error; the result is still null when this early
            // return happens.
            if (ex is Exception) {
                e = ex
                return ApiResult2<UserResponse>(result, e)
            }
            //3.处理返回结果
            if (res.isSuccessful()) {
                val bodyString = res.stringBody()
                val gson = GsonHolder.getGson()
                result = gson.fromJson<UserResponse?>(bodyString, UserResponse::class.java)
            }
        } catch (exception: Exception) {
            // 处理其他异常
            e = exception
        }
        return ApiResult2<UserResponse>(result, e)
    }

}
