package com.bytedance.awemeopen

import com.bytedance.awemeopen.infra.base.event.ParamsProvider

/**
 * Reports how long a feed took to show its first video frame, and for which item.
 */
interface FirstFrameCallback : AoService, PlayRequestFactory {
    fun reportFirstFrame(
        enterFrom: String,
        firstFrameFrom: String,
        firstFrameCost: Long,
        firstFramePosition: Int,
        authorId: String,
        groupId: String,
        imprId: String,
        fromGroupId: String,
        provider: ParamsProvider?
    )
}
