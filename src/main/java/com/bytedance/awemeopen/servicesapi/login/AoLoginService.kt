package com.bytedance.awemeopen.servicesapi.login

import android.app.Activity
import com.bytedance.awemeopen.AccessTokenResult
import com.bytedance.awemeopen.BaseService
import com.bytedance.awemeopen.LoginResultCallback

/**
 * Sign-in through the host: the token the host already holds (null when none), and a sign-in the
 * user starts for an action.
 */
interface AoLoginService : BaseService {
    fun getHostAccessToken(): AccessTokenResult?

    fun login(activity: Activity, aoLoginType: AOBaseLoginType, callback: LoginResultCallback?)
}
