/*
 * Keeps the paged list and its load state for a pager screen, with subclasses supplying the actual
 * fetches and index bookkeeping. Load requests go through loadMore, refresh or the launch-config
 * listener, which mark a start state and hand a callback to the abstract fetch; the callbacks then
 * write a result state and the data into the same ListState object held by stateData. Each change
 * ends by assigning that same object back to stateData so observers are notified. The loadingMore
 * and loadingForward flags keep a second request from starting while one is in flight, and
 * updatePosition drives preloading as the user moves between pages.
 */
package com.bytedance.awemeopen.apps.framework.framework.viewpager

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bytedance.awemeopen.DataCallback
import com.bytedance.awemeopen.DistinctLiveData
import com.bytedance.awemeopen.ForwardLoadCallback
import com.bytedance.awemeopen.GlobalRegistry
import com.bytedance.awemeopen.InitialOrRefreshCallback
import com.bytedance.awemeopen.VersionedLiveData
import com.bytedance.awemeopen.apps.framework.framework.AosViewModel
import com.bytedance.awemeopen.apps.framework.framework.datawithstate.ListState

abstract class AosPagerListViewModel<Model> : AosViewModel() {
    val pageNumber =
        VersionedLiveData<Int>().apply {
            value = 0
        }
    protected var loadingMore = false
    private var loadingForward = false
    /**
     * Holds one ListState for the model's life; the callbacks change it in place rather than
     * replacing it.
     */
    val stateData: MutableLiveData<ListState<MutableList<Model>>> =
        MutableLiveData<ListState<MutableList<Model>>>().apply {
            value = ListState(
                mutableListOf(),
                mutableListOf()
            )
        }
    val liveState: LiveData<ListState<MutableList<Model>>> = stateData

    abstract fun getRequestKey(): String

    protected abstract fun loadMoreData(loadMoreCallback: DataCallback<Model>)

    protected abstract fun refreshData(refreshCallback: InitialOrRefreshCallback<Model>)
    abstract fun loadForwardData(loadForwardCallback: ForwardLoadCallback<Model>)

    abstract fun offsetIndex(
        data: MutableList<out Model>,
        offset: Int
    ): MutableList<Model>

    abstract fun mergeWithOldOffset(
        data: MutableList<out Model>,
        oldData: MutableList<out Model>,
        offset: Int
    ): MutableList<Model>

    abstract fun mergeWithOld(
        data: MutableList<out Model>,
        oldData: MutableList<out Model>
    ): MutableList<Model>?

    fun isNearEnd(position: Int): Boolean {
        if (hasMore() && liveState.value!!.data.size - position - 1 == 2
        ) {
            loadMore()
            return true
        }
        if (hasMore() && liveState.value!!.data.size <= 3) {
            loadMore()
            return true
        }
        return false
    }

    fun loadMore() {
        // If the state value is null, nothing happens. Otherwise loadingMore stays true until
        // loadMoreCallback runs, so repeated calls are ignored in the meantime.
        stateData.value?.run {
            if (!hasMore()) return
            if (loadingMore) return
            loadingMore = true
            setState(ListState.State.START_LOAD_MORE)
            stateData.value = this
            loadMoreData(loadMoreCallback)
        }
    }

    fun hasMore(): Boolean {
        liveState.value?.apply {
            if (hasMore) return true
        }
        return false
    }

    fun loadForward() {
        // Only marks the start state and the in-flight flag; loadingForward is cleared again by
        // loadForwardCallback.
        stateData.value?.run {
            if (!hasForwardMore()) return
            if (loadingForward) return
            loadingForward = true
            setState(ListState.State.START_LOAD_FORWARD)
            stateData.value = this
        }
    }

    /**
     * Reports the state's refreshing flag, which the initial/refresh callback and
     * loadForwardCallback set.
     */
    fun hasForwardMore(): Boolean {
        liveState.value?.apply {
            if (refreshing) return true
        }
        return false
    }

    /**
     * There is no in-flight guard here, so each call issues another refreshData request.
     */
    fun refresh() {
        stateData.value?.run {
            setState(ListState.State.START_REFRESH)
            stateData.value = this
            refreshData(refreshCallback)
        }
    }

    protected open val isPreloadEnabled: Boolean
        get() = true

    val currentPositionData = DistinctLiveData(-1)
    val positionLiveData: LiveData<Int> = currentPositionData

    var lastPosition = -1

    val refreshCallback = InitialRefreshCallback()

    private val loadMoreCallback = object : DataCallback<Model> {
        override fun onFail(exception: Exception?) {
            loadingMore = false
            stateData.value?.run {
                setState(ListState.State.LOAD_MORE_FAIL)
                stateData.value = this
            }
        }

        // The flag is cleared before notifying, so an observer reacting to LOAD_MORE_SUCCESS can
        // start the next page at once. New items are appended after the existing ones.
        override fun onSuccess(data: List<Model>, hasMore: Boolean) {
            loadingMore = false
            stateData.value?.run {
                setState(ListState.State.LOAD_MORE_SUCCESS).hasMore = hasMore
                currentData.addAll(data)
                stateData.value = this
            }
        }
    }

    val launchConfigCallback = LaunchConfigCallback()

    inner class LaunchConfigCallback : GlobalRegistry.VisibilityListener {
        override fun onEnter() {
            stateData.value?.run {
                setState(ListState.State.REQUEST_LAUNCH_CONFIG_FAIL)
                stateData.value = this
            }
        }

        // Success moves through REQUEST_LAUNCH_CONFIG_SUCCESS and then INITIAL_LOAD before
        // fetching. InitialRefreshCallback relies on INITIAL_LOAD still being the state to tell a
        // first load from a refresh.
        override fun onExit() {
            stateData.value?.run {
                setState(ListState.State.REQUEST_LAUNCH_CONFIG_SUCCESS)
                stateData.value = this
                //could request data
                stateData.value?.run {
                    setState(ListState.State.INITIAL_LOAD)
                    stateData.value = this
                    refreshData(refreshCallback)
                }
            }
        }
    }

    inner class InitialRefreshCallback : InitialOrRefreshCallback<Model> {
        /**
         * Failures arriving in any state other than INITIAL_LOAD or START_REFRESH leave the state
         * untouched.
         */
        override fun onFail(exception: Exception?) {
            val preState = liveState.value?.state
            if (preState == ListState.State.INITIAL_LOAD) {
                stateData.value?.run {
                    setState(ListState.State.INITIAL_FAIL)
                    stateData.value = this
                }
            } else if (preState == ListState.State.START_REFRESH) {
                stateData.value?.run {
                    setState(ListState.State.REFRESH_FAIL)
                    stateData.value = this
                }
            }
        }

        /**
         * Every state other than INITIAL_LOAD is treated as a refresh. In both cases the list is
         * replaced, not appended. hasMore and refreshing are written before the notification, so
         * observers see them together with the new data.
         */
        override fun onSuccess(data: List<Model>, refreshing: Boolean, hasMore: Boolean) {
            val preState = liveState.value?.state
            liveState.value?.hasMore = hasMore
            liveState.value?.refreshing = refreshing
            if (preState == ListState.State.INITIAL_LOAD) {
                stateData.value?.run {
                    setState(ListState.State.INITIAL_SUCCESS)
                    currentData.clear()
                    currentData.addAll(data)
                    stateData.value = this
                }
            } else {
                stateData.value?.run {
                    setState(ListState.State.REFRESH_SUCCESS)
                    currentData.clear()
                    currentData.addAll(data)
                    stateData.value = this
                }
            }
        }
    }

    val loadForwardCallback = object : ForwardLoadCallback<Model> {
        override fun onFail(exception: Exception?) {
            loadingForward = false
            stateData.value?.run {
                setState(ListState.State.LOAD_FORWARD_FAIL)
                stateData.value = this
            }
        }

        override fun onSuccess(data: List<Model>, hasForward: Boolean) {
            loadingForward = false
            stateData.value?.run {
                setState(ListState.State.LOAD_FORWARD_SUCCESS).refreshing = hasForward
                currentData.addAll(data)
                stateData.value = this
            }
        }
    }

    /**
     * lastPosition captures the old value before the update.
     */
    fun updatePosition(position: Int, raw: Boolean = false) {
        lastPosition = currentPositionData.value!!
        if (raw)
            currentPositionData.setValueDirect(position)
        else
            currentPositionData.value = position
        // The && order matters. With preload disabled, isNearEnd is never called and no load-more
        // starts. A forward load starts only at position 1 when isNearEnd did not trigger a
        // load-more. For example, position 1 in a 10-item list gives 10 - 1 - 1 = 8, so a forward
        // load starts if the refreshing flag is set.
        if (isPreloadEnabled && !isNearEnd(position) && hasForwardMore() && position == 1) {
            loadForward()
        }
    }

    fun getCurrentPosition() = currentPositionData.value!!
}
