/*
 * Implements the login service by reading the host token from authInjection and routing login
 * requests to its requestAuth, with results adapted back to LoginResultCallback.
 */
package com.bytedance.awemeopen.awemesdk.ee.login

import android.app.Activity
import com.bytedance.awemeopen.AccessTokenResult
import com.bytedance.awemeopen.GlobalRegistry
import com.bytedance.awemeopen.LoginResultCallback
import com.bytedance.awemeopen.awemesdk.ee.AwemeOpenEESdkInitCenter
import com.bytedance.awemeopen.servicesapi.login.AOBaseLoginType
import com.bytedance.awemeopen.servicesapi.login.AoLoginService

class AoLoginSaasServiceImpl: AoLoginService {
    override fun getHostAccessToken(): AccessTokenResult? {
        val token = AwemeOpenEESdkInitCenter.authInjection.hostAccessToken
        // Only accessToken and openId are carried over, and the other three result fields are
        // null. With no host token the method returns null.
        return if(token != null){
            AccessTokenResult(token.accessToken, token.openId, null, null, null)
        }else{
            null
        }
    }

    override fun login(activity: Activity, aoLoginType: AOBaseLoginType, callback: LoginResultCallback?) {
        // Web auth is requested only when a shared player exists and reports needsWebAuth, and it
        // defaults to false when sharedPlayer is null.
        AwemeOpenEESdkInitCenter.authInjection.requestAuth(activity,
            GlobalRegistry.sharedPlayer?.needsWebAuth ?: false,
            AuthCallbackAdapter(callback)
        )
    }

}
