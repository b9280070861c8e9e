/*
 * Handles a received dislike response: a successful body triggers awemeData, otherwise onError is
 * called with null because no exception exists.
 */
package com.bytedance.awemeopen.domain.dislike

import com.bytedance.awemeopen.BaseResponse2

class DislikeSuccessHandler(
    private val owner: DislikeOnUiThread
) : Function1<BaseResponse2, Unit> {
    override fun invoke(apiResult: BaseResponse2) {
        if (apiResult.isSuccess()) {
            owner.action.config.awemeData?.invoke()
        } else {
            owner.action.config.onError?.invoke(null)
        }
    }
}
