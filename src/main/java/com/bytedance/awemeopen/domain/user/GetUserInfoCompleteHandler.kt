/*
 * Third handler for onResultWithLogin; reports tokenInvalid to the originating action's callback.
 */
package com.bytedance.awemeopen.domain.user

internal class GetUserInfoCompleteHandler(
        private val parent: GetUserInfoResultAction
) : () -> Unit {
    override fun invoke() {
        parent.parent.callback.tokenInvalid()
    }
}
