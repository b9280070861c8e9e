package com.bytedance.awemeopen

import com.google.gson.annotations.SerializedName

/**
 * The answer to a follow: the follow status after it (0 not following, 1 following, 2 mutual,
 * 4 requested).
 */
class FollowResult : BaseResponse2() {
    @SerializedName("follow_status")
    val status: Int = 0
}
