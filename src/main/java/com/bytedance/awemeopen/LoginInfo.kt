/*
 * Login credentials together with the source they came from.
 */
package com.bytedance.awemeopen

import com.bytedance.awemeopen.infra.base.login.LoginSource

data class LoginInfo(
        val accessToken: String,
        val openId: String,
        val secUid: String,
        val nickName: String?,
        val loginSource: LoginSource
) {
        /**
         * True only when accessToken, openId and secUid are all non-empty. nickName is not
         * checked.
         */
        fun isComplete(): Boolean{
                return accessToken.isNotEmpty() && openId.isNotEmpty() && secUid.isNotEmpty()
        }
}
