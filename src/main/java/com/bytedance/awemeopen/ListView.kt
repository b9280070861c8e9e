package com.bytedance.awemeopen

/**
 * A paged list's view as its presenter drives it: the first page (loading, loaded, empty or
 * failed) and the pages after it.
 */
interface ListView<T> : DialogShowListener {
    fun showLoading()

    fun refreshComments(list: MutableList<T>?, hasMore: Boolean)

    fun showEmptyState()

    fun showLoadError(e: Exception)

    fun showLoadingMore()

    fun appendComments(list: MutableList<T>?, hasMore: Boolean)

    fun showLoadMoreError(e: Exception)
}
