/*
 * Runs the config's optional onLogin callback as the login branch of a dislike result.
 */
package com.bytedance.awemeopen.domain.dislike

class DislikeLoginHandler(
    private val owner: DislikeOnUiThread
) : Function0<Unit> {
    override fun invoke() {
        owner.action.config.onLogin?.invoke()
    }
}
