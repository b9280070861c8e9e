/*
 * Starts a cancel-collect request for the element's current aweme, guarded by the element's
 * isCollectRequested flag; the flag stays set until DoCancelCollectSuccess or
 * DoCancelCollectFailure clears it.
 */
package com.bytedance.awemeopen.apps.framework.feed.ui.rightbar.collect

import com.bytedance.awemeopen.CollectElement

internal class DoCancelCollectAction(val collectElement: CollectElement) : () -> Unit {
    override operator fun invoke() {
        // 上个动作尚未完成，防止重复点击
        if (collectElement.isCollectRequested) {
            return
        }
        // 开始新动作。
        collectElement.isCollectRequested = true
        collectElement.collectService.fetchDownloadUrl(
            collectElement.context,
            collectElement.data.aweme,
            2,
            DoCancelCollectResultHandler(this)
        )
    }
}
