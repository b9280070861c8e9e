package com.jallenia.callshow.bean

/**
 * One entry of the video hot-word list.
 */
class VideoHotWordBean(
    val word: String = ""
)
