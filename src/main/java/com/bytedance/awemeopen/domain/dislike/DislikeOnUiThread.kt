/*
 * Runs on the UI thread after DislikeAction finishes, passing the repository result to
 * onResultWithLogin with success, error and login handlers that each reach the config through
 * action.
 */
package com.bytedance.awemeopen.domain.dislike

import com.bytedance.awemeopen.BaseResponse2
import com.bytedance.awemeopen.ApiResult2

class DislikeOnUiThread(val action: DislikeAction,
                        private val repoResult: ApiResult2<BaseResponse2>) : Function0<Unit> {
    override fun invoke() {
        repoResult.onResultWithLogin(DislikeSuccessHandler(this),
            DislikeErrorHandler(this),
            DislikeLoginHandler(this))
    }
}
