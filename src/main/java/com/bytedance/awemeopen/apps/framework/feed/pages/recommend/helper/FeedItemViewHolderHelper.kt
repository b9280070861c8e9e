package com.bytedance.awemeopen.apps.framework.feed.pages.recommend.helper

import androidx.fragment.app.FragmentActivity
import com.bytedance.awemeopen.apps.framework.framework.viewpager.FeedPagerListViewModel

/**
 * Pieces the feed item holders share.
 */
object FeedItemViewHolderHelper {

    /** The bottom margin of a feed item, read when the item lays out (see BottomMarginConfig). */
    fun bottomMarginConfig(activity: FragmentActivity?, vm: FeedPagerListViewModel): () -> Int =
        BottomMarginConfig(activity, vm)
}
