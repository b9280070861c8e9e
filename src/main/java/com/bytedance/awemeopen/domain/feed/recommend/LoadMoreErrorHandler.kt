/*
 * Reports a load-more failure as callback(null, e); the Int argument is unused.
 */
package com.bytedance.awemeopen.domain.feed.recommend

class LoadMoreErrorHandler(
    private val owner: LoadMoreOnUiThread
) : Function2<Exception?, Int, Unit> {
    override fun invoke(e: Exception?, arg: Int) {
        owner.action.callback.invoke(null, e)
    }
}
