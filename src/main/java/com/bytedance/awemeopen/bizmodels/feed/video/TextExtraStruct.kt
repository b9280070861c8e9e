package com.bytedance.awemeopen.bizmodels.feed.video

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A marked range [start, end) of a description or comment: a hashtag (type 1) or a mentioned user
 * (type 0).
 */
class TextExtraStruct : Serializable, Cloneable {
    @SerializedName("start")
    var start: Int = 0

    @SerializedName("end")
    var end: Int = 0

    @SerializedName("type")
    var type: Int = 0

    @SerializedName("hashtag_name")
    var hashTagName: String? = null

    @SerializedName("user_id")
    var userId: String? = null

    public override fun clone(): TextExtraStruct = super.clone() as TextExtraStruct
}
