package com.jallenia.callshow.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One page of the video pager: itemType 1 is a video (videoBean set), 2 an ad page.
 */
class VideoMultiItem(
    val videoBean: VideoBean?,
    override val itemType: Int
) : MultiItemEntity
