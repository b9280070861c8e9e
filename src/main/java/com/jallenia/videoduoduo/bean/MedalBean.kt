package com.jallenia.videoduoduo.bean

import com.google.gson.annotations.SerializedName

/**
 * 勋章信息
 */
data class MedalBean(val icon: String,
                     val iconGrey: String,
                     var receiveStatus: Int,
                     val rewardPoint: Int,
                     val title: String,
                     @SerializedName("total") val maxProgress: Int)
