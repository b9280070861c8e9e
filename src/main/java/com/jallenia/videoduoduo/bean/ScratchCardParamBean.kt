/*
 * Describes one scratch card. As a data class, its equality and copy cover all six constructor
 * fields.
 */
package com.jallenia.videoduoduo.bean

data class ScratchCardParamBean(
    var extraRewardRandomInterval: ArrayList<Int>,
    var id: String,
    var img: String,
    var rewardPoint: Int,
    var rewardType: Int,
    var status: Int
)
