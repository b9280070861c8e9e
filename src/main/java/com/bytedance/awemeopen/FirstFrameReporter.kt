package com.bytedance.awemeopen

import com.bytedance.awemeopen.infra.base.event.ParamsProvider

class FirstFrameReporter : FirstFrameCallback {
    val eventHelper = ReportHelper2()
    override fun reportFirstFrame(
        enterFrom: String,
        firstFrameFrom: String,
        firstFrameCost: Long,
        firstFramePosition: Int,
        authorId: String,
        groupId: String,
        imprId: String,
        fromGroupId: String,
        provider: ParamsProvider?
    ) {
        // Sends a "first_frame" event with every argument. Provider params are merged last.
        EventReport.builder("first_frame").param("enter_from", enterFrom)
            .param("first_frame_from", firstFrameFrom).param("first_frame_cost", firstFrameCost)
            .param("first_frame_position", firstFramePosition).param("author_id", authorId)
            .param("group_id", groupId).param("impr_id", imprId).param("from_group_id", fromGroupId)
            .params(provider, null).report()
    }

    /**
     * Holds no per-use state, so there is nothing to release.
     */
    override fun onRecycle() {
    }
}
