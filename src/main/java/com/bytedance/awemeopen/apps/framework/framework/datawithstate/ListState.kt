/*
 * Holds one list's paging state next to its initial and current data of type T: loaded and total
 * counts, whether more pages exist, a refresh flag and the current loading phase. The data getter
 * reads initialData, not currentData.
 */
package com.bytedance.awemeopen.apps.framework.framework.datawithstate

/**
 * 描述：列表状态包含列表内容、状态、加载数目 等
 */
class ListState<T>(var initialData: T, var currentData: T) {
    var loadedCount: Int = 0
    var totalCount: Int = 0
    var hasMore: Boolean = false
    var refreshing: Boolean = false
    var state: State = State.NEW

    /** The list that the page shows now. */
    val data: T
        get() = initialData

    /**
     * Returns the same instance so the phase can be set inline, e.g. ListState(a,
     * b).setState(State.INITIAL_LOAD).
     */
    fun setState(state: State): ListState<T> {
        this.state = state
        return this
    }

    /**
     * Phases come as start, success and fail triples for launch config, initial load, refresh,
     * load more and load forward, plus NEW, DISLIKE_CURRENT and CLEAR_DATA.
     */
    enum class State {
        NEW,

        REQUEST_LAUNCH_CONFIG,
        REQUEST_LAUNCH_CONFIG_SUCCESS,
        REQUEST_LAUNCH_CONFIG_FAIL,

        INITIAL_LOAD,
        INITIAL_SUCCESS,
        INITIAL_FAIL,

        START_REFRESH,
        REFRESH_SUCCESS,
        REFRESH_FAIL,

        START_LOAD_MORE,
        LOAD_MORE_SUCCESS,
        LOAD_MORE_FAIL,

        START_LOAD_FORWARD,
        LOAD_FORWARD_SUCCESS,
        LOAD_FORWARD_FAIL,

        DISLIKE_CURRENT,
        CLEAR_DATA
    }
}
