package com.bytedance.awemeopen

/**
 * Where a follow came from, sent with the request as from_pre, from_label and from_action.
 */
class FollowExtra {
    var fromPre: Int? = null
    var fromLabel: Int? = null
    var fromAction: Int? = null
}
