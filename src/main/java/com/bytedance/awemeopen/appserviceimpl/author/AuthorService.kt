/*
 * Fetches author profiles and an author's published and favourited video pages through UserApi,
 * running each request inside AoPool.executeIO and then handling the result inside
 * AoPool.runOnUIThread, where the AsyncCallback or PageCallback is invoked. Profile lookups also
 * pass the returned follow status to the FollowApi service obtained from ServiceRegistry. Both
 * list methods share one pipeline: default a missing list and cursor, parse the cursor, copy the
 * page's logPb onto each item, filter by the request's item types, merge the page into a per-query
 * cache and report it. onRecycle empties both caches.
 */
package com.bytedance.awemeopen.appserviceimpl.author

import android.content.Context

import com.bytedance.awemeopen.AdFeedItem
import com.bytedance.awemeopen.AsyncCallback
import com.bytedance.awemeopen.AwemeCompatChecker
import com.bytedance.awemeopen.AwemeListPage
import com.bytedance.awemeopen.BannerFeedItem
import com.bytedance.awemeopen.FeedService
import com.bytedance.awemeopen.FollowApi
import com.bytedance.awemeopen.PageCallback
import com.bytedance.awemeopen.PageRequest
import com.bytedance.awemeopen.SecUidEntryCache
import com.bytedance.awemeopen.ServiceRegistry
import com.bytedance.awemeopen.User
import com.bytedance.awemeopen.UserApi
import com.bytedance.awemeopen.bizmodels.feed.Aweme
import com.bytedance.awemeopen.infra.base.task.AoPool

internal class AuthorService : FeedService {
    /**
     * Holds pages of published videos keyed by the request query; getArticleList merges into it
     * and onRecycle empties it.
     */
    val articleCache = SecUidEntryCache()
    /**
     * Holds pages of favourited videos keyed by the request query; getFavouriteList merges into it
     * and onRecycle empties it.
     */
    val favouriteCache = SecUidEntryCache()

    override fun getUserProfileBySecUid(
        context: Context, secUid: String, callback: AsyncCallback<User>
    ) {
        AoPool.executeIO {
            // Looks the user up by sec uid and leaves the open id argument empty;
            // getUserProfileByOpenId does the reverse.
            val userResult = UserApi.getUserProfile(context, secUid, "")
            AoPool.runOnUIThread {
                userResult.onResult({ data ->
                    val user = data.userInfo
                    // A successful response without userInfo is still reported as a failure, with
                    // a null error.
                    if (user != null) {
                        // The follow status is updated before onSuccess runs, so code reacting to
                        // the callback already sees the new status.
                        ServiceRegistry.getService(FollowApi::class.java)
                            .updateFollowStatus(secUid, user.followStatus)
                        callback.onSuccess(user)
                    } else {
                        callback.onFail(null)
                    }
                }, { e, _ ->
                    callback.onFail(e)
                })
            }
        }
    }

    override fun getUserProfileByOpenId(
        context: Context, userOpenId: String, callback: AsyncCallback<User>
    ) {
        AoPool.executeIO {
            val userResult = UserApi.getUserProfile(context, "", userOpenId)
            AoPool.runOnUIThread {
                userResult.onResult({ data ->
                    val user = data.userInfo
                    if (user != null) {
                        ServiceRegistry.getService(FollowApi::class.java).updateFollowStatus("", user.followStatus)
                        callback.onSuccess(user)
                    } else {
                        callback.onFail(null)
                    }
                }, { e, _ ->
                    callback.onFail(e)
                })
            }
        }
    }

    override fun getArticleList(
        context: Context, articleListParams: PageRequest, callback: PageCallback
    ) {
        AoPool.executeIO {
            val result = UserApi.getPublishedVideos(
                context,
                articleListParams.query,
                articleListParams.pageSize,
                articleListParams.cursor,
            )
            AoPool.runOnUIThread {
                result.onResult({ articleList ->
                    if (articleList.awemeList == null) {
                        articleList.awemeList = arrayListOf()
                    }
                    // As in getFavouriteList, a missing cursor defaults to zero.
                    if (articleList.maxCursor == null) {
                        articleList.maxCursor = "0"
                    }
                    // Because null was replaced by "0" above, only a non-numeric cursor can fail
                    // here: toLong throws NumberFormatException, the caller gets onFail, and
                    // nothing is cached or loaded.
                    val cursor = try {
                        (articleList.maxCursor ?: throw IllegalArgumentException()).toLong()
                    } catch (e: Exception) {
                        callback.onFail(e)
                        return@onResult
                    }
                    val list = if (articleList.awemeList != null) {
                        val allList = arrayListOf<Aweme>()
                        allList.addAll(articleList.awemeList ?: emptyList())
                        // Each item gets the page's logPb, so it still carries that page's logging
                        // data after it leaves the response.
                        allList.forEach {
                            it.logPb = articleList.logPb
                        }
                        filterAwemeList(allList, articleListParams)
                    } else {
                        arrayListOf()
                    }

                    // A zero cursor ends paging even when the server reports more. For example,
                    // isHasMore true with maxCursor "0" gives hasMore false, and so does a missing
                    // cursor, because it was defaulted to "0".
                    val hasMore = articleList.isHasMore && cursor != 0L

                    // The cache gets its own mutable copy of the filtered list, keyed by query,
                    // and the merge happens before onLoaded fires.
                    articleCache.mergeEntry(
                        articleListParams.query,
                        AwemeListPage(list.toMutableList(), cursor, hasMore),
                    )
                    callback.onLoaded(list, cursor, hasMore)
                }, { e, _ ->
                    callback.onFail(e)
                })
            }
        }
    }

    override fun getFavouriteList(
        context: Context, articleListParams: PageRequest, callback: PageCallback
    ) {
        AoPool.executeIO {
            val result = UserApi.getFavourites(
                context,
                articleListParams.query,
                articleListParams.pageSize,
                articleListParams.cursor,
            )
            AoPool.runOnUIThread {
                result.onResult({ articleList ->
                    if (articleList.awemeList == null) {
                        articleList.awemeList = arrayListOf()
                    }
                    if (articleList.maxCursor == null) {
                        articleList.maxCursor = "0"
                    }
                    val cursor = try {
                        (articleList.maxCursor ?: throw IllegalArgumentException()).toLong()
                    } catch (e: Exception) {
                        callback.onFail(e)
                        return@onResult
                    }

                    val list = if (articleList.awemeList != null) {
                        val allList = arrayListOf<Aweme>()
                        allList.addAll(articleList.awemeList ?: emptyList())
                        allList.forEach {
                            it.logPb = articleList.logPb
                        }
                        filterAwemeList(allList, articleListParams)
                    } else {
                        arrayListOf()
                    }

                    // The rule is the same as in getArticleList: a zero or missing cursor forces
                    // hasMore to false.
                    val hasMore = articleList.isHasMore && cursor != 0L

                    // Favourite pages go to favouriteCache and stay apart from published pages,
                    // even for the same query.
                    favouriteCache.mergeEntry(
                        articleListParams.query,
                        AwemeListPage(list.toMutableList(), cursor, hasMore),
                    )
                    callback.onLoaded(list, cursor, hasMore)
                }, { e, _ ->
                    callback.onFail(e)
                })
            }
        }
    }

    override fun onRecycle() {
        // Clears the entries of both caches; a request that is already running still merges its
        // page when its result arrives.
        articleCache.entries.clear()
        favouriteCache.entries.clear()
    }

    // Keeps only the awemes matching the item types present in the request.
    private fun filterAwemeList(
        allList: List<Aweme>,
        articleListParams: PageRequest,
    ): List<Aweme> {
        // If the request contains neither ad nor banner items, no aweme passes the filter and the
        // returned page is empty.
        val containAd = articleListParams.items.any { it is AdFeedItem }
        val containBanner = articleListParams.items.any { it is BannerFeedItem }
        val contentList = arrayListOf<Aweme>()
        // An aweme is kept when ad items are requested and AwemeCompatChecker accepts it, or when
        // banner items are requested and it has awemeType 68 and is not a story. For example, with
        // only a BannerFeedItem in the request, a type 68 story is dropped.
        allList.forEach { aweme ->
            if ((containAd && AwemeCompatChecker.isCompatible(aweme)) ||
                (containBanner && aweme != null && aweme.awemeType == 68 && !aweme.isStory)) {
                contentList.add(aweme)
            }
        }
        return contentList
    }
}
