package com.bytedance.awemeopen

import com.google.gson.annotations.SerializedName

/**
 * The answer to a digg: the item's digg status after it (1 digged, 0 not) and its digg count.
 */
class DiggResult : BaseResponse2() {
    @SerializedName("status")
    private val status: Int = 0

    @SerializedName("digg_count")
    val diggCount: Long = 0

    fun status(): Int = status
}
