package com.bytedance.awemeopen

import com.bytedance.awemeopen.bizmodels.feed.Aweme
import com.bytedance.awemeopen.bizmodels.feed.IntAsBooleanAdapter
import com.google.gson.JsonElement
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * One page of the recommend feed: its awemes, the page's log_pb (copied onto each aweme by the
 * callers), the cursor and has_more of the next page, and the status (0 is success).
 */
class FeedResponse : BaseApiResponse() {
    @SerializedName("status_code")
    var statusCode: Int = 0

    @SerializedName("status_msg")
    var statusMsg: String? = null

    @SerializedName("aweme_list")
    var awemeList: MutableList<Aweme>? = null

    @SerializedName("log_pb")
    var logPb: LogPbStruct? = null

    @SerializedName("cursor")
    var cursor: Long = 0

    @SerializedName("has_more")
    @JsonAdapter(IntAsBooleanAdapter::class)
    var hasMore: Boolean? = false

    @SerializedName("extra")
    var extra: JsonElement? = null

    override fun getNonSerializedErrorNo(): Int = statusCode
}
