/*
 * Opens the profile page of a feed item's author by building a profile page config from the
 * author's secUid and the item's aid, then starting AosUserProfileActivity with it and the given
 * activity.
 */
package com.bytedance.awemeopen

import androidx.fragment.app.FragmentActivity
import com.bytedance.awemeopen.apps.framework.framework.viewpager.AosPagerListFragment
import com.bytedance.awemeopen.apps.framework.framework.viewpager.FeedPagerListViewModel
import com.bytedance.awemeopen.apps.framework.profile.AosUserProfileActivity
import com.bytedance.awemeopen.bizmodels.feed.Aweme
import com.bytedance.awemeopen.export.api.pageconfig.profile.ProfilePageConfigBuilder

/**
 * Opens the profile page of a feed item's author.
 */
object AuthorPageNavigator {
    fun forwardToAuthorPage(
        activity: FragmentActivity,
        fragment: AosPagerListFragment<*, *>,
        vm: FeedPagerListViewModel,
        aweme: Aweme,
        fromFeed: Boolean
    ) {
        // An item without an author opens no page at all.
        val author = aweme.author ?: return
        // A missing aid goes into the config as an empty string, so the builder always receives a
        // value.
        AosUserProfileActivity.start(
            activity,
            ProfilePageConfigBuilder().withSecUid(author.secUid).withAid(aweme.aid ?: "").build()
        )
    }
}
