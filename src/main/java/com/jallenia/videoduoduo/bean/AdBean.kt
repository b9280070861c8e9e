package com.jallenia.videoduoduo.bean

/**
 * 是否展示
 */

data class AdBean(
    var isShowAd:String
)
