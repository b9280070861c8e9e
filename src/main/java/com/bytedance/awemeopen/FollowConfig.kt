package com.bytedance.awemeopen

import com.bytedance.awemeopen.domain.follow.FollowRecover

/**
 * The callbacks of one follow or unfollow, where it reads the user's token, and the from-fields
 * that the follow request carries.
 */
class FollowConfig {
    lateinit var tokenSource: () -> String?
    var requestToken: ((FollowRecover) -> Unit)? = null
    var onNeedLogin: ((FollowRecover?) -> Unit)? = null
    var onSuccess: ((String) -> Unit)? = null
    var onFail: ((String, Int) -> Unit)? = null
    var onToast: ((String) -> Unit)? = null
    var serverRecord: FollowFrom? = null

    /** The request's from_pre, from_label and from_action. */
    class FollowFrom(val fromPre: Int?, val fromLabel: Int?, val fromAction: Int?)
}
