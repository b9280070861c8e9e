/*
 * Specializes the pager view model for AwemeViewState items. It fills in the index helpers by
 * writing each item's index in place, and merges a fresh list with the old one by matching on
 * aweme.aid. It owns a FeedPlayerHelper whose shared player is stopped and released when the view
 * model is cleared. Attaching an AutoPlayHelper links the player's completion callback to
 * doAutoPlay.
 */
package com.bytedance.awemeopen.apps.framework.framework.viewpager

import androidx.lifecycle.LiveData
import com.bytedance.awemeopen.AwemeViewState
import com.bytedance.awemeopen.VersionedLiveData
import com.bytedance.awemeopen.apps.framework.player.AutoPlayHelper
import com.bytedance.awemeopen.apps.framework.player.FeedPlayerHelper
import com.bytedance.awemeopen.export.api.pageconfig.recfeed.FeedPageConfig

abstract class FeedPagerListViewModel : AosPagerListViewModel<AwemeViewState>() {
    lateinit var feedPageConfig: FeedPageConfig
    val playerHelper = FeedPlayerHelper()
    var autoPlayEnabled = false
    var autoPlayHelper: AutoPlayHelper? = null
    var pageId: String? = null
    var pageType: String? = null

    var pageIndex: VersionedLiveData<Int> = VersionedLiveData(0)
    val pageIndexData: LiveData<Int> = pageIndex
    val loadingState: VersionedLiveData<Boolean> = VersionedLiveData(false)

    open fun removeItem(removeData: AwemeViewState) {
        //stub
    }

    override fun offsetIndex(
        data: MutableList<out AwemeViewState>,
        offset: Int
    ): MutableList<AwemeViewState> {
        // Mutates the passed items rather than copying them. With offset 5, three items get
        // indexes 5, 6 and 7.
        return data.mapIndexed { index, model ->
            model.index = index + offset
            model
        }.toMutableList()
    }

    override fun mergeWithOldOffset(
        data: MutableList<out AwemeViewState>,
        oldData: MutableList<out AwemeViewState>,
        offset: Int
    ): MutableList<AwemeViewState> {
        // oldData is not consulted; this only re-numbers the new items from the offset.
        return offsetIndex(data, offset)
    }

    // Reuses old items with the same aid, then appends the old items that were not matched.
    override fun mergeWithOld(
        forwardData: MutableList<out AwemeViewState>,
        oldData: MutableList<out AwemeViewState>
    ): MutableList<AwemeViewState>? {
        // Example: new [A, B] and old [B', C, D], where B' has the same aid as B. The result is
        // [A, B'] followed by C and D, with indexes 0 to 3. An empty new list yields null, and an
        // empty old list returns the renumbered new list as is.
        val newDataList = forwardData.mapIndexed { index, model ->
            model.index = index
            model
        }.toMutableList()
        if (newDataList.isEmpty())
            return null
        if (oldData.isEmpty())
            return newDataList
        // associateBy keeps the last old item for each aid, so earlier old items sharing that aid
        // are never reused or appended.
        val oldDataMap = oldData.associateBy {
            it.aweme.aid
        }.toMutableMap()
        // Iterates a copy while replacing slots in newDataList. Each old item is removed from the
        // map on first match, so a later duplicate aid in the new data keeps its own object.
        newDataList.toMutableList().forEachIndexed { index, item ->
            oldDataMap.remove(item.aweme.aid)?.let {
                it.index = index
                newDataList[index] = it
            }
        }
        val start = newDataList.size
        // Keeps the old order of the items that were not matched, and numbers them on from the end
        // of the new list.
        val unusedList = ArrayList(oldData.filter {
            oldDataMap.containsValue(it)
        })
        unusedList.forEachIndexed { index, aosViewModel ->
            aosViewModel.index = start + index
        }
        newDataList.addAll(unusedList)
        return newDataList
    }

    override fun onCleared() {
        // Clears the status listener before release, so no callback reaches this view model from
        // the released player.
        playerHelper.stopAll()
        playerHelper.items.clear()
        playerHelper.sharedPlayer.setPlayStatusListener(null)
        playerHelper.sharedPlayer.release()
    }

    fun isFirstPage(): Boolean {
        // A null page index counts as not the first page.
        pageIndex.value?.let {
            return it == 0
        }
        return false
    }

    fun attachAutoPlayHelper(autoPlayHelper: AutoPlayHelper) {
        this.autoPlayHelper = autoPlayHelper
        playerHelper.completeCallback = AutoPlayCallback(autoPlayHelper)
    }

    class AutoPlayCallback(val autoPlayHelper: AutoPlayHelper) : FeedPlayerHelper.PlayCompleteCallback {
        override fun onComplete() {
            autoPlayHelper.doAutoPlay()
        }
    }
}
