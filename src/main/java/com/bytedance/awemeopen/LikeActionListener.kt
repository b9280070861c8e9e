package com.bytedance.awemeopen

/** The outcome of one digg or undigg that the caller asked for. */
interface LikeActionListener {
    fun onAidChanged(aid: String)

    fun onOperateFailed()

    fun onNeedLogin(trigger: LoginTrigger?)

    fun onNetworkUnavailable()
}

/** What resumes an action once the user has signed in. */
typealias LoginTrigger = TokenCallback
