/*
 * Handles a failed collect result by showing a toast for the error code and the aweme's cached
 * status, then clears isCollectInFlight so the button accepts another tap.
 */
package com.bytedance.awemeopen.apps.framework.feed.ui.rightbar.collect

import com.bytedance.awemeopen.ActionToastHelper

internal class DoCollectFailure(private val handler: DoCollectResultHandler) :
    (Int) -> Unit {
    override operator fun invoke(code: Int) {
        ActionToastHelper.showActionToast(
            handler.action.collectElement.context,
            code,
            handler.action.collectElement.collectService.isCached(handler.action.collectElement.data.aweme)
        )
        handler.action.collectElement.isCollectInFlight = false
    }
}
