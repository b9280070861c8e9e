package com.bytedance.awemeopen.bizmodels.feed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Visibility and state of a feed item: privateStatus 0 public, 1 private, 2 friends only.
 */
class AwemeStatus : Serializable {
    @SerializedName("private_status")
    var privateStatus: Int = 0

    @SerializedName("status_code")
    var statusCode: Int = 0

    @SerializedName("allow_show_card")
    var isShowCardAllowed: Boolean = false
}
