/*
 * Runs a list of PreloadChecker filters in order, starting at index, and stops at the first one
 * that intercepts.
 */
package com.bytedance.awemeopen

class FilterChain<T : PreloadData<T>>(
    private val filters: List<PreloadChecker<T>>,
    val index: Int
) : PreloadChecker<T> {

    override fun filter(data: T): InterceptResult {
        // The index must point into the list, so an empty list always throws here.
        if (index >= filters.size || index < 0) {
            throw  RuntimeException("invalidate index")
        }
        val filter = filters[index]
        if (index == filters.size - 1) {
            return filter.filter(data)
        }
        val chain = FilterChain(filters, index + 1)
        // The return inside also exits filter itself: with three filters where the second
        // intercepts, its result comes back and the third never runs.
        return filter.filter(data).also {
            return if (!it.intercepted) {
                chain.filter(data)
            } else {
                it
            }
        }
    }
}
