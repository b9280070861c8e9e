package com.bytedance.awemeopen.apps.framework.framework.viewpager

/**
 * The pull_type a feed request sends: the first load of the page, a pull to refresh, or a load of
 * the next items.
 */
enum class AosFeedPullType(val pullType: Int) {
    INIT_LOADING(0),
    PULL_TO_REFRESH(1),
    LOAD_MORE(2)
}
