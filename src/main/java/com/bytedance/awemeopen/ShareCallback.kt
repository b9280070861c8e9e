package com.bytedance.awemeopen

import android.app.Activity
import com.bytedance.awemeopen.apps.framework.utils.loginForProfile
import com.bytedance.awemeopen.appservice.AoServiceManager
import com.bytedance.awemeopen.bizmodels.feed.Aweme
import com.bytedance.awemeopen.infra.base.login.AOLoginType

/**
 * The dislike callback of the feed's "not interested" on [aweme]: the item has already left the
 * feed when the request goes out, so its answer changes nothing on screen. Refused for want of a
 * signed-in user, it asks the user on [activity] to sign in, as the feed's other actions do, and
 * then marks the item again.
 */
class ShareCallback(private val activity: Activity?, private val aweme: Aweme) : DislikeCallback {
    override fun onSuccess() {}

    override fun onFail(e: Exception?) {}

    override fun onNetworkFail() {}

    override fun onNeedLogin() {
        val activity = activity ?: return
        loginForProfile(activity, AOLoginType.AOLoginType_CLICK_REPORT, object : TokenCallback {
            override fun onToken(token: String) {
                AoServiceManager.get(IDislikeService::class.java)
                    .dislike(activity, aweme.author?.uid ?: "", aweme.aid ?: "", this@ShareCallback)
            }
        })
    }
}
