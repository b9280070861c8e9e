package com.bytedance.awemeopen.domain.dislike

import com.bytedance.awemeopen.ApiResult

class DislikeSuccessHandler(
    private val owner: DislikeOnUiThread
) : Function1<ApiResult, Unit> {
    override fun invoke(apiResult: ApiResult) {
        // A result that is not successful still reports onError, with a null exception.
        if (apiResult.isSuccess()) {
            owner.action.config.awemeData?.invoke()
        } else {
            owner.action.config.onError?.invoke(null)
        }
    }
}
