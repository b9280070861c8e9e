/*
 * Registers DoCollectSuccess and DoCollectFailure on the service result, each holding this handler
 * to reach the DoCollectAction that started the request.
 */
package com.bytedance.awemeopen.apps.framework.feed.ui.rightbar.collect

import com.bytedance.awemeopen.infra.support.AoCodeResult

internal class DoCollectResultHandler(val action: DoCollectAction) :
    (AoCodeResult<String>) -> Unit {
    override operator fun invoke(result: AoCodeResult<String>) {
        result.onSuccess(DoCollectSuccess(this))
        result.onFailure(DoCollectFailure(this))
    }
}
