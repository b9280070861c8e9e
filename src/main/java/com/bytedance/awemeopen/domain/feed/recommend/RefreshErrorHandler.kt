/*
 * Reports a refresh failure as callback(null, e); the Int argument is unused and items stay
 * unchanged.
 */
package com.bytedance.awemeopen.domain.feed.recommend

class RefreshErrorHandler(
    private val owner: RefreshOnUiThread
) : Function2<Exception?, Int, Unit> {
    override fun invoke(e: Exception?, arg: Int) {
        owner.action.callback.invoke(null, e)
    }
}
