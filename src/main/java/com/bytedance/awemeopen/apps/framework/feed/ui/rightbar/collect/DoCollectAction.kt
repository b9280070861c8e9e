/*
 * Starts a collect request for the element's current aweme through collectService.download,
 * guarded by isCollectInFlight, which stays set until DoCollectSuccess or DoCollectFailure clears
 * it.
 */
package com.bytedance.awemeopen.apps.framework.feed.ui.rightbar.collect

import com.bytedance.awemeopen.CollectElement

internal class DoCollectAction(val collectElement: CollectElement) : () -> Unit {
    override operator fun invoke() {
        // 上个动作尚未完成，防止重复点击
        if (collectElement.isCollectInFlight) {
            return
        }
        // 开始新动作
        collectElement.isCollectInFlight = true
        collectElement.collectService.download(
            collectElement.context,
            collectElement.data.aweme,
            2,
            DoCollectResultHandler(this)
        )
    }
}
