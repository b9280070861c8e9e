/*
 * Feeds the episodes of one mix into a paging feed, keeping a loaded range that refreshData fills
 * and loadMoreData and loadForwardData extend. A first refresh can emit pendingAweme on its own,
 * then posts refresh() if the mix state is still missing. Otherwise it fetches the mix detail with
 * loadMixDetail, then a range of episodes with loadMixAwemes. Paging only runs once mixInfo,
 * updatedEpisode, startEpisode and endEpisode are all set. mergeWithOldOffset re-indexes merged
 * items and reuses old instances that have the same aid.
 */
package com.bytedance.awemeopen.apps.framework.feed.mix

import androidx.lifecycle.MutableLiveData
import com.bytedance.awemeopen.AwemeItem
import com.bytedance.awemeopen.AwemeViewState
import com.bytedance.awemeopen.DataCallback
import com.bytedance.awemeopen.ForwardLoadCallback
import com.bytedance.awemeopen.InitialOrRefreshCallback
import com.bytedance.awemeopen.MixService
import com.bytedance.awemeopen.apps.framework.framework.viewpager.FeedPagerListViewModel
import com.bytedance.awemeopen.appservice.AoServiceManager
import com.bytedance.awemeopen.bizmodels.feed.Aweme
import com.bytedance.awemeopen.bizmodels.feed.mix.MixStruct
import com.bytedance.awemeopen.infra.base.context.AoContext
import com.bytedance.awemeopen.infra.base.task.AoPool

class MixAwemeFeedViewModel : FeedPagerListViewModel() {

    companion object {
        @JvmField
        var sharedAweme: Aweme? = null
    }

    /**
     * Read once by refreshData, which emits this item and then clears the field.
     */
    @JvmField
    var pendingAweme: Aweme? = null

    @JvmField
    var pendingMixId: String? = null

    @JvmField
    var mixLoaded = false

    /**
     * Centre of the first loaded range; a value above zero reports that earlier episodes exist.
     */
    @JvmField
    var currentEpisode = 0

    /**
     * Starts true; only the refreshData load path sets it to false, on success and on each
     * failure.
     */
    @JvmField
    val loading = MutableLiveData<Boolean>().apply {
        value = true
    }

    @JvmField
    val mixInfo = MutableLiveData<MixStruct>()

    @JvmField
    var mixId = ""

    /**
     * -1 means not loaded; every paging method checks this. It holds the lowest episode offset
     * loaded so far.
     */
    @JvmField
    var startEpisode = -1

    /**
     * Next offset for loadMoreData, taken from the response cursor, not from the requested end.
     */
    @JvmField
    var endEpisode = -1

    @JvmField
    var updatedEpisode = -1

    @JvmField
    val mixService = AoServiceManager.get(MixService::class.java)

    override fun getRequestKey() = "compilation_play"

    override val isPreloadEnabled get() = mixLoaded

    override fun refreshData(callback: InitialOrRefreshCallback<AwemeViewState>) {
        val localAweme = pendingAweme
        if (localAweme != null) {
            // Show the locally known aweme first, then load the real mix data if it is still missing
            callback.onSuccess(listOf(AwemeItem(localAweme)), currentEpisode > 0, true)
            pendingAweme = null
            // pendingAweme is cleared first, so the next refreshData call takes the loading path.
            // The 10 ms delay lets the first emission go through before refresh() runs.
            AoPool.postUIDelay({
                if (mixInfo.value == null || updatedEpisode == -1 || startEpisode == -1 || endEpisode == -1) {
                    refresh()
                }
            }, 10)
            return
        }

        // When all state is already set, refreshData reaches the "data not ready" failure below
        // and does not reload.
        if (mixInfo.value == null || updatedEpisode == -1 || startEpisode == -1 || endEpisode == -1) {
            mixService.loadMixDetail(AoContext.getApplication(), mixId) {
                it.onSuccess { responseData ->
                    val mix = responseData.data?.mixInfo
                    if (mix == null) {
                        loading.value = false
                        callback.onFail(RuntimeException("mixDetail is null"))
                        return@onSuccess
                    }

                    // Load a window of episodes around the current one, capped by the last updated episode
                    val startEp = ((currentEpisode - 7).coerceAtLeast(0))
                    val updatedTo = mix.statis?.updatedToEpisode ?: (startEp + 1)
                    // Example: currentEpisode 10 and updatedToEpisode 30 give startEp 3, endEp
                    // min(17, 29) = 17, so 15 episodes. With no updatedToEpisode and
                    // currentEpisode 10, updatedTo is 4 and endEp is 3, so only 1 episode.
                    val endEp = (currentEpisode + 7).coerceAtMost(updatedTo - 1)

                    mixService.loadMixAwemes(
                        AoContext.getApplication(), mixId, startEp, endEp - startEp + 1
                    ) {
                        it.onSuccess { response ->
                            val awemeData = response.data
                            if (awemeData == null) {
                                loading.value = false
                                callback.onFail(RuntimeException("MixAwemeList is null"))
                                return@onSuccess
                            }
                            // State is set only after both requests succeed; any failure leaves
                            // the guard fields unset, so a later refresh fetches again.
                            mixInfo.value = mix
                            updatedEpisode = updatedTo
                            startEpisode = startEp
                            endEpisode = awemeData.cursor
                            val list = awemeData.awemeList?.map { AwemeItem(it) } ?: emptyList()
                            loading.value = false
                            callback.onSuccess(list, startEpisode > 0, awemeData.hasMore)
                            // Set after the callback, so isPreloadEnabled turns on only after the
                            // first range is delivered.
                            mixLoaded = true
                        }
                        it.onFailure {
                            loading.value = false
                            callback.onFail(RuntimeException())
                        }
                    }
                }
                it.onFailure {
                    loading.value = false
                    callback.onFail(RuntimeException())
                }
            }
            return
        }

        callback.onFail(RuntimeException("data not ready"))
    }

    override fun loadMoreData(callback: DataCallback<AwemeViewState>) {
        if (mixInfo.value == null || updatedEpisode == -1 || startEpisode == -1 || endEpisode == -1) {
            callback.onFail(RuntimeException("data not ready"))
            return
        }

        // Requests 20 episodes from the current endEpisode offset; the response cursor becomes the
        // next offset.
        mixService.loadMixAwemes(AoContext.getApplication(), mixId, endEpisode, 20) {
            it.onSuccess { responseData ->
                val awemeData = responseData.data
                if (awemeData == null) {
                    callback.onFail(RuntimeException("data is null"))
                    return@onSuccess
                }
                endEpisode = awemeData.cursor
                val list = awemeData.awemeList?.map { AwemeItem(it) } ?: emptyList()
                callback.onSuccess(list, awemeData.hasMore)
            }
            it.onFailure {
                callback.onFail(RuntimeException())
            }
        }
    }

    override fun loadForwardData(callback: ForwardLoadCallback<AwemeViewState>) {
        if (mixInfo.value == null || updatedEpisode == -1 || startEpisode == -1 || endEpisode == -1) {
            callback.onFail(RuntimeException("data not ready"))
            return
        }

        // Example: startEpisode 25 requests episodes 5 to 24. The start is clamped at 0, and only
        // the episodes before startEpisode are requested.
        val startEp = (startEpisode - 20).coerceAtLeast(0)
        // When startEpisode is 0, startEp is 0 and the count is 0. startEpisode moves back only
        // when the request succeeds, and the "has earlier" flag turns false once it reaches 0.
        mixService.loadMixAwemes(AoContext.getApplication(), mixId, startEp, startEpisode - startEp) {
            it.onSuccess { responseData ->
                val awemeData = responseData.data
                if (awemeData == null) {
                    callback.onFail(RuntimeException("data is null"))
                    return@onSuccess
                }
                startEpisode = startEp
                val list = awemeData.awemeList?.map { AwemeItem(it) } ?: emptyList()
                callback.onSuccess(list, startEpisode > 0)
            }
            it.onFailure {
                callback.onFail(RuntimeException())
            }
        }
    }

    // Re-indexes the new items and reuses old item instances that have the same aweme id
    override fun mergeWithOldOffset(
        data: MutableList<out AwemeViewState>,
        oldData: MutableList<out AwemeViewState>,
        refreshOffset: Int
    ): MutableList<AwemeViewState> {
        // Example: old [A, B] and new [C, A] give [C, old A], with old A's index set to 1.
        // remove() hands each old instance out at most once, so for repeated aids only the first
        // match is replaced. When oldData repeats an aid, associateBy keeps the last one.
        return data.mapIndexed { index, item ->
            item.index = index
            item
        }.toMutableList().also { list ->
            if (list.isEmpty()) return@also
            if (oldData.isEmpty()) return@also

            val oldDataMap = oldData.associateBy { it.aweme.aid }.toMutableMap()
            // Loops over a copy, so list can be written to by index inside the loop.
            list.toList().forEachIndexed { index, item ->
                oldDataMap.remove(item.aweme.aid)?.also {
                    it.index = index
                    list[index] = it
                }
            }
        }
    }
}
