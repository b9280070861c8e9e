package com.bytedance.awemeopen

/**
 * The end of a follow or unfollow: done (the author's secUid), failed with a code (-888: the user
 * themself; otherwise the new follow status), a sign-in needed first (the token resumes the
 * request), or no network (FollowDomain's onToast).
 */
interface FollowCallback {
    fun onFollowSuccess(secUid: String)

    fun onError(errcode: Int)

    fun onNeedLogin(callback: TokenCallback)

    fun onNetworkUnavailable()
}
