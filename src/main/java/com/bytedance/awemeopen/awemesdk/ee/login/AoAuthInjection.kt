package com.bytedance.awemeopen.awemesdk.ee.login

import android.app.Activity

/**
 * How the host signs the user in for the SDK: the token it holds now (null when none), and a
 * sign-in on request, answered to the callback (needWebAuth asks for the web page).
 */
interface AoAuthInjection {
    val hostAccessToken: AoAuthToken?

    fun requestAuth(activity: Activity, needWebAuth: Boolean, callback: AoRequestAuthCallback)
}
