/*
 * Pager adapter for the home container, with two pages: position 0 is the recommend feed and
 * position 1 the user profile. Each page has a factory that builds its fragment by reflection and
 * attaches a page config derived from the view model's FeedsHomePageConfig. Built-in defaults are
 * used when that config is null. Pages live in the host fragment's child fragment manager.
 */
package com.bytedance.awemeopen.apps.framework.feed.home

import android.os.Bundle
import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.bytedance.awemeopen.ClassFragmentFactory
import com.bytedance.awemeopen.FragmentFactory
import com.bytedance.awemeopen.apps.framework.feed.pages.recommend.AosRecommendFeedFragment
import com.bytedance.awemeopen.apps.framework.profile.AosUserProfileFragment
import com.bytedance.awemeopen.export.api.pageconfig.recfeed.FeedPageConfig
import com.bytedance.awemeopen.export.api.pageconfig.recfeed.FeedPageConfigBuilder
import com.bytedance.awemeopen.export.api.pageconfig.profile.ProfilePageConfig
import com.bytedance.awemeopen.export.api.pageconfig.profile.ProfilePageConfigBuilder

class FeedHomeContainerAdapter(fragment: Fragment, homeContainerViewModel: FeedHomeContainerViewModel) : FragmentPagerAdapter(fragment.childFragmentManager) {
    private val factories: SparseArray<FragmentFactory>
    override fun getCount(): Int {
        // Two factories are registered, so the count is 2.
        return factories.size()
    }

    override fun getItem(position: Int): Fragment {
        // Keys 0 and 1 line up with pager positions, so every valid position finds a factory.
        return factories[position].createFragment()
    }

    init {
        factories = SparseArray()
        factories.put(0, ClassFragmentFactory({ AosRecommendFeedFragment::class.java },
                { aClass: Class<out AosRecommendFeedFragment> ->
                    val fragment: AosRecommendFeedFragment = aClass.newInstance()
                    val args = Bundle()
                    // The home config is read each time this lambda runs, so changes made to the
                    // view model before then are used.
                    val feedPageConfig: FeedPageConfig = homeContainerViewModel.feedsHomePageConfig?.let {
                        // Only the listed fields are copied from the home config into the feed
                        // config; others keep the builder defaults.
                        val originalBuilder = FeedPageConfigBuilder()
                            .withFullScreen(it.fullScreen)
                            .withBottomMarginPxIfNotFullScreen(it.bottomMarginPxIfNotFullScreen)
                            .withEnterAid(it.enterAid)
                            .withShowBackButton(it.showBackButton)
                            .withIgnorePageStatusControl(it.ignorePageStatusControl)
                            .withEnterLiveRoomId(it.liveRoomId)
                            .withFeedFollowExtra(it.feedFollowExtra)
                            .withHideLongPressTab(it.hideLongPressTab)
                        originalBuilder.build()
                    } ?: FeedPageConfig()
                    // Key under which the recommend fragment receives its config.
                    args.putParcelable("FEED_PAGE_CONFIG_CONFIG_KEY", feedPageConfig)
                    fragment.arguments = args
                    fragment
                }))
        factories.put(1, ClassFragmentFactory({ AosUserProfileFragment::class.java },
                { aClass: Class<out AosUserProfileFragment> ->
                    val fragment: AosUserProfileFragment = aClass.newInstance()
                    val args = Bundle()
                    // Only the follow extra and the long-press-tab flag carry over to the profile
                    // page.
                    val profilePageConfig: ProfilePageConfig = homeContainerViewModel.feedsHomePageConfig?.let {
                        val originalBuilder = ProfilePageConfigBuilder()
                            .withProfileFollowExtra(it.profileFollowExtra)
                            .withHideLongPressTab(it.hideLongPressTab)
                        originalBuilder.build()
                    } ?: ProfilePageConfig()
                    // Key under which the profile fragment receives its config.
                    args.putParcelable("PROFILE_PAGE_CONFIG_CONFIG_KEY", profilePageConfig)
                    fragment.arguments = args
                    fragment
                }))
    }
}
