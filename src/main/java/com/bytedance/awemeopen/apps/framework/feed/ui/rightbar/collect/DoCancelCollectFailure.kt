/*
 * Handles a failed cancel-collect result by showing a toast for the error code, together with
 * whether the aweme is cached, then clears isCollectRequested so a later tap can send again.
 */
package com.bytedance.awemeopen.apps.framework.feed.ui.rightbar.collect

import com.bytedance.awemeopen.ActionToastHelper

internal class DoCancelCollectFailure(private val handler: DoCancelCollectResultHandler) :
    (Int) -> Unit {
    override operator fun invoke(code: Int) {
        ActionToastHelper.showActionToast(
            handler.action.collectElement.context,
            code,
            handler.action.collectElement.collectService.isCached(handler.action.collectElement.data.aweme)
        )
        handler.action.collectElement.isCollectRequested = false
    }
}
