package com.jallenia.videoduoduo.bean

import com.google.gson.annotations.SerializedName

/**
 * 新人福利信息
 */
data class NewUserWelfareBean(
    @SerializedName("receiveStatus")
    var receiveStatus: Int,
    @SerializedName("rewardPoint")
    val rewardPoint: Int,
    @SerializedName("seeVideo")
    val seeVideoTime: Int
)
