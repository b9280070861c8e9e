/*
 * Forwards a dislike error's exception to the config's optional onError callback, ignoring the Int
 * argument.
 */
package com.bytedance.awemeopen.domain.dislike

class DislikeErrorHandler(
    private val owner: DislikeOnUiThread
) : Function2<Exception?, Int, Unit> {
    override fun invoke(e: Exception?, arg2: Int) {
        owner.action.config.onError?.invoke(e)
    }
}
