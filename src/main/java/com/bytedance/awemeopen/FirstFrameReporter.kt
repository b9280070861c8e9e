/*
 * Reports a "first_frame" event. reportFirstFrame copies each argument into the event under a
 * fixed snake_case key, builds the event with the optional params provider and sends it at once.
 * onRecycle holds nothing to release and does nothing.
 */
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
        // Keys are added in parameter order; provider may be null and is passed through unchanged,
        // and the second builder argument is always null.
        EventReport.builder("first_frame").addParam("enter_from", enterFrom)
            .addParam("first_frame_from", firstFrameFrom).addParam("first_frame_cost", firstFrameCost)
            .addParam("first_frame_position", firstFramePosition).addParam("author_id", authorId)
            .addParam("group_id", groupId).addParam("impr_id", imprId).addParam("from_group_id", fromGroupId)
            .buildWithProvider(provider, null).report()
    }

    override fun onRecycle() {
    }
}
