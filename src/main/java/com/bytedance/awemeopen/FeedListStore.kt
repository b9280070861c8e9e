package com.bytedance.awemeopen

import com.bytedance.awemeopen.bizmodels.feed.Aweme

/** The recommend feed's shared item list, which a refresh replaces and a load-more appends to. */
class FeedListStore {
    val items: MutableList<Aweme> = ArrayList()
}
