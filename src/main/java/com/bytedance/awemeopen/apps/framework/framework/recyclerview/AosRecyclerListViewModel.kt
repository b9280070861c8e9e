/*
 * Keeps one mutable ListState in stateLiveData and exposes the same object read-only as stateData.
 * Every transition mutates that object and reassigns it, so observers fire even though the
 * reference is unchanged. The two callbacks handed to requestData write results into currentData
 * and hasMore, then post a success or failure state. The fragment's observer acts on that state
 * and moves the data into initialData. Requests start only when the observer sees START_REFRESH,
 * INITIAL_LOAD or START_LOAD_MORE.
 */
package com.bytedance.awemeopen.apps.framework.framework.recyclerview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bytedance.awemeopen.DataCallback
import com.bytedance.awemeopen.apps.framework.framework.AosViewModel
import com.bytedance.awemeopen.apps.framework.framework.datawithstate.ListState
import com.bytedance.awemeopen.apps.framework.framework.datawithstate.ListState.State.INITIAL_FAIL
import com.bytedance.awemeopen.apps.framework.framework.datawithstate.ListState.State.INITIAL_LOAD
import com.bytedance.awemeopen.apps.framework.framework.datawithstate.ListState.State.INITIAL_SUCCESS
import com.bytedance.awemeopen.apps.framework.framework.datawithstate.ListState.State.LOAD_MORE_FAIL
import com.bytedance.awemeopen.apps.framework.framework.datawithstate.ListState.State.LOAD_MORE_SUCCESS
import com.bytedance.awemeopen.apps.framework.framework.datawithstate.ListState.State.NEW
import com.bytedance.awemeopen.apps.framework.framework.datawithstate.ListState.State.REFRESH_FAIL
import com.bytedance.awemeopen.apps.framework.framework.datawithstate.ListState.State.REFRESH_SUCCESS
import com.bytedance.awemeopen.apps.framework.framework.datawithstate.ListState.State.START_LOAD_MORE
import com.bytedance.awemeopen.apps.framework.framework.datawithstate.ListState.State.START_REFRESH

abstract class AosRecyclerListViewModel<Model> : AosViewModel() {

    val stateLiveData = MutableLiveData<ListState<MutableList<Model>>>()
    val stateData: LiveData<ListState<MutableList<Model>>>

    init {
        // The value is non-null from construction on. getDataSize and the fragment's !! reads
        // depend on this.
        stateLiveData.value = ListState(ArrayList(), ArrayList())
        stateData = stateLiveData
    }

    /**
     * States advance only when the implementation calls dataCallback. A request that never calls
     * back leaves the state where it is, and for load-more that blocks further load-more requests.
     */
    abstract fun requestData(refresh: Boolean, dataCallback: DataCallback<Model>)

    val refreshCallback = object : DataCallback<Model> {
        override fun onSuccess(data: List<Model>, hasMore: Boolean) {
            // The state is read before anything is changed. INITIAL_LOAD leads to INITIAL_SUCCESS;
            // any other state leads to REFRESH_SUCCESS. hasMore is stored before posting so the
            // fragment's footer logic sees it.
            val state = stateData.value?.state
            stateData.value?.hasMore = hasMore
            if (state == INITIAL_LOAD) {
                stateLiveData.value?.let {
                    it.setState(INITIAL_SUCCESS)
                    it.currentData.clear()
                    it.currentData.addAll(data)
                    stateLiveData.value = it
                }
            } else {
                stateLiveData.value?.let {
                    it.setState(REFRESH_SUCCESS)
                    it.currentData.clear()
                    it.currentData.addAll(data)
                    stateLiveData.value = it
                }
            }
        }

        override fun onFail(e: Exception?) {
            val state = stateData.value?.state

            // Only INITIAL_LOAD and START_REFRESH become failures. In any other state nothing is
            // posted.
            if (state == INITIAL_LOAD) {
                stateLiveData.value?.let {
                    it.setState(INITIAL_FAIL)
                    stateLiveData.value = it
                }
            } else if (state == START_REFRESH) {
                stateLiveData.value?.let {
                    it.setState(REFRESH_FAIL)
                    stateLiveData.value = it
                }
            }
        }
    }

    val loadMoreCallback = object : DataCallback<Model> {
        override fun onSuccess(data: List<Model>, hasMore: Boolean) {
            stateLiveData.value?.let {
                it.setState(LOAD_MORE_SUCCESS)
                it.hasMore = hasMore
                // This appends rather than replaces. The fragment empties currentData when it
                // handles LOAD_MORE_SUCCESS.
                it.currentData.addAll(data)

                stateLiveData.value = it
            }
        }

        override fun onFail(e: Exception?) {
            stateLiveData.value?.let {
                it.setState(LOAD_MORE_FAIL)
                stateLiveData.value = it
            }
        }
    }

    /**
     * offset is the number of items already in initialData: 0 for a refresh, the current list size
     * for load-more.
     */
    abstract fun prepareItems(data: List<Model>, offset: Int): MutableList<Model>

    fun getDataSize(): Int {
        return stateLiveData.value!!.initialData.size
    }

    /**
     * Does nothing when hasMore is not true or a load-more is already pending. Repeated triggers
     * while a page is loading therefore start one request.
     */
    fun requestLoadMore() {
        stateLiveData.value?.let {
            if (stateData.value?.hasMore == true) {
                if (it.state == START_LOAD_MORE) {
                    return
                }
                it.setState(START_LOAD_MORE)
                stateLiveData.value = it
            }
        }
    }

    /**
     * Posting NEW makes the fragment show loading and start an initial load when
     * canInitAutoLoadData is true. The list data is not touched.
     */
    fun resetState() {
        stateLiveData.value?.let {
            it.setState(NEW)
            stateLiveData.value = it
        }
    }

    /**
     * Does the same as resetState: it posts NEW and leaves the list data as it is.
     */
    fun clearState() {
        stateLiveData.value?.let {
            it.setState(NEW)
            stateLiveData.value = it
        }
    }

}
