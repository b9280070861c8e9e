/*
 * Bundles what a feed item needs in one value: its view and pager, the view model, an activity
 * that may be null, the fragment, impression helper, page config, and a function called each time
 * the bottom margin is needed.
 */
package com.bytedance.awemeopen

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.bytedance.awemeopen.apps.framework.framework.viewpager.AosFeedPagerListFragment
import com.bytedance.awemeopen.apps.framework.framework.viewpager.FeedPagerListViewModel

data class AosFeedGroupParameters(
        val itemView: View,
        val viewPager: ViewGroup,
        val vm: FeedPagerListViewModel,
        val activity: FragmentActivity?,
        val fragment: AosFeedPagerListFragment<*>,
        val impression: ImpressionHelper,
        val feedPageConfig: FeedPageConfig2,
        val bottomMargin: () -> Int
)
