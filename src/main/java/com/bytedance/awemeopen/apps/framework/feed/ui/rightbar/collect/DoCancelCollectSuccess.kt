/*
 * Applies a successful cancel-collect result for the shown aweme: it fires the model's change
 * event, refreshes the element's collect state, clears isCollectRequested, reports the cancel
 * event and shows a throttled toast.
 */
package com.bytedance.awemeopen.apps.framework.feed.ui.rightbar.collect

import android.widget.Toast
import com.bytedance.awemeopen.AoToast
import com.bytedance.awemeopen.R
import com.bytedance.awemeopen.ToastThrottle
import com.bytedance.awemeopen.appservice.AoServiceManager
import com.bytedance.awemeopen.common.service.event.IEventReportService

internal class DoCancelCollectSuccess(private val handler: DoCancelCollectResultHandler) :
    (String) -> Unit {
    override operator fun invoke(id: String) {
        // 只处理当前展示的 Aweme 的结果
        if (id != handler.action.collectElement.data.aweme.aid) {
            // A result whose id differs from the shown aweme returns before anything else, so
            // isCollectRequested is not cleared on that path.
            return
        }
        // State
        handler.action.collectElement.model.collectChangedEvent.setValue(Unit)
        // View
        handler.action.collectElement.updateCollectState()
        // Finish
        handler.action.collectElement.isCollectRequested = false

        val sceneId = handler.action.collectElement.vm.getRequestKey()
        val data = handler.action.collectElement.data
        val service = AoServiceManager.get(IEventReportService::class.java)
        // A missing author, aid or log id is reported as an empty string, and the report is still
        // sent.
        val authorId = data.aweme.author?.uid ?: ""
        val aid = data.aweme.aid ?: ""
        val logId = data.aweme.logPb?.imprId ?: ""
        service.reportCancelCollect(sceneId, authorId, aid, logId)

        val context = handler.action.collectElement.context
        val text = context.getString(R.string.aos_cancel_collect)
        val currentTimeMillis = System.currentTimeMillis()
        // 2 秒内不重复显示相同的提示
        if (text != ToastThrottle.lastText || currentTimeMillis - ToastThrottle.lastShowTime > 2000) {
            AoToast.makeText(context, text, Toast.LENGTH_SHORT).show()
            ToastThrottle.lastText = text
            ToastThrottle.lastShowTime = currentTimeMillis
        }
    }
}
