/*
 * Applies a successful collect result for the shown aweme: it fires the model's change event,
 * refreshes the collect state, clears isCollectInFlight and reports the collect. It then asks
 * CollectionSuccessSnackBarManager to show a bar whose action reports a jump event.
 */
package com.bytedance.awemeopen.apps.framework.feed.ui.rightbar.collect

import com.bytedance.awemeopen.appservice.AoServiceManager
import com.bytedance.awemeopen.common.service.event.IEventReportService

internal class DoCollectSuccess(private val handler: DoCollectResultHandler) :
    (String) -> Unit {
    override operator fun invoke(id: String) {
        // 只处理当前展示的 Aweme 的结果
        if (id != handler.action.collectElement.data.aweme.aid) {
            // Results for another aweme stop here and leave isCollectInFlight set.
            return
        }
        // State
        handler.action.collectElement.model.collectChangedEvent.setValue(Unit)
        // View
        handler.action.collectElement.updateCollectState()
        // Finish
        handler.action.collectElement.isCollectInFlight = false

        val sceneId = handler.action.collectElement.vm.getRequestKey()
        val data = handler.action.collectElement.data
        val service = AoServiceManager.get(IEventReportService::class.java)
        val authorId = data.aweme.author?.uid ?: ""
        val aid = data.aweme.aid ?: ""
        val logId = data.aweme.logPb?.imprId ?: ""
        service.reportCollect(sceneId, authorId, aid, logId)

        // snack bar show
        val snackBarMgr = CollectionSuccessSnackBarManager
        // Whether and how the bar appears is left to tryShow, which gets the activity and this
        // page config.
        val pageConfig = handler.action.collectElement.vm.feedPageConfig
        // The lambda runs on the snack bar action, but the scene and data are those captured
        // when the bar is shown.
        snackBarMgr.tryShow(handler.action.collectElement.activity, pageConfig) {
            val jumpSceneId = sceneId
            val jumpData = data
            val reportService = AoServiceManager.get(IEventReportService::class.java)
            val jumpAuthorId = jumpData.aweme.author?.uid ?: ""
            // The jump is tagged with the fixed source "favourite_video"; a missing author or aid
            // becomes an empty string.
            reportService.reportJumpToDouyin(jumpSceneId, "favourite_video", jumpAuthorId, jumpData.aweme.aid ?: "")
        }
    }
}
