package com.bytedance.awemeopen

import com.bytedance.awemeopen.bizmodels.feed.Aweme
import com.google.gson.annotations.SerializedName

/**
 * A page of a mix's awemes: the list under data, and the log id the page's awemes are reported
 * with.
 */
class MixAwemeListResponse : BaseResponse2() {
    @SerializedName("data")
    var data: Page? = null

    @SerializedName("log_pb")
    var logId: LogPbStruct? = null

    class Page {
        @SerializedName("aweme_list")
        var awemeList: MutableList<Aweme>? = null

        @SerializedName("cursor")
        var cursor: Int = 0

        @SerializedName("has_more")
        var hasMore: Boolean = false
    }
}
