/*
 * Receives the service result and registers DoCancelCollectSuccess and DoCancelCollectFailure on
 * it, each holding this handler to reach the action that started the request.
 */
package com.bytedance.awemeopen.apps.framework.feed.ui.rightbar.collect

import com.bytedance.awemeopen.infra.support.AoCodeResult

internal class DoCancelCollectResultHandler(val action: DoCancelCollectAction) :
    (AoCodeResult<String>) -> Unit {
    override operator fun invoke(result: AoCodeResult<String>) {
        result.onSuccess(DoCancelCollectSuccess(this))
        result.onFailure(DoCancelCollectFailure(this))
    }
}
