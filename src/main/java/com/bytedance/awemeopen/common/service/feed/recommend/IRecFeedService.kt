package com.bytedance.awemeopen.common.service.feed.recommend

import android.content.Context
import com.bytedance.awemeopen.AoService
import com.bytedance.awemeopen.RequestConfig
import com.bytedance.awemeopen.bizmodels.feed.Aweme
import com.bytedance.awemeopen.domain.base.template.ListCallback

/**
 * The recommended feed: a fresh first page, the next page, and the items already loaded.
 */
interface IRecFeedService : AoService {
    fun refreshFeed(context: Context, requestConfig: RequestConfig?, listCallback: ListCallback<Aweme>)

    fun loadMore(context: Context, requestConfig: RequestConfig?, listCallback: ListCallback<Aweme>)

    fun getCachedFeed(context: Context): MutableList<Aweme>

    /** Drops the loaded items. */
    fun onRecycle()
}
