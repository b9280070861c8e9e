/*
 * Wraps each loaded Aweme in an AwemeItem and asks the view model to preload players for the raw
 * list. It then passes the wrapped items on with the flag true. Failures are forwarded unchanged.
 */
package com.bytedance.awemeopen

import com.bytedance.awemeopen.apps.framework.feed.pages.recommend.AosRecFeedFragmentViewModel
import com.bytedance.awemeopen.bizmodels.feed.Aweme
import com.bytedance.awemeopen.domain.base.template.ListCallback

class FeedDataCallback(private val model: AosRecFeedFragmentViewModel, private val callback: DataCallback<AwemeViewState>) :
    ListCallback<Aweme> {
    override fun onSuccess(data: List<Aweme>) {
        // Makes one item per entry, so order and indices match the input.
        val awemeItems: MutableList<AwemeItem> = ArrayList(data.size)
        for (aweme in data) {
            awemeItems.add(AwemeItem(aweme))
        }
        model.preloadPlayers(data, true)
        callback.onSuccess(awemeItems, true)
    }

    override fun onFail(e: Exception?) {
        callback.onFail(e)
    }

}
