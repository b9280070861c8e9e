package com.bytedance.awemeopen

import com.google.gson.annotations.SerializedName

/**
 * The answer to a collect: code 0 when it went through, and the collect status after it.
 */
class CollectResponse : BaseResponse2() {
    @SerializedName("collect_stat")
    val collectStat: Int = 0

    val code: Int
        get() = errNo
}
