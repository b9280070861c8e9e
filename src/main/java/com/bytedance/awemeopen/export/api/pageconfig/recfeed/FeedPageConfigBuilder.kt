/*
 * Wraps one FeedPageConfig created with the builder and writes each setting straight into it.
 * Every with method returns the builder so calls chain, and build hands back that same instance
 * rather than a copy.
 */
package com.bytedance.awemeopen.export.api.pageconfig.recfeed

import androidx.annotation.Keep

import com.bytedance.awemeopen.export.api.pageconfig.feedhome.FeedFollowExtra

/**
 * Builds a FeedPageConfig; what is not set keeps FeedPageConfig's default.
 */
@Keep
class FeedPageConfigBuilder {
    private val config = FeedPageConfig()

    fun withFullScreen(fullScreen: Boolean) = apply { config.fullScreen = fullScreen }

    fun withBottomMarginPxIfNotFullScreen(bottomMarginPx: Int) =
        apply { config.bottomMarginPxIfNotFullScreen = bottomMarginPx }

    fun withEnterAid(enterAid: String?) = apply { config.enterAid = enterAid }

    fun withShowBackButton(showBackButton: Boolean) = apply { config.showBackButton = showBackButton }

    fun withIgnorePageStatusControl(ignore: Boolean) = apply { config.ignorePageStatusControl = ignore }

    fun withEnterLiveRoomId(liveRoomId: String?) = apply { config.liveRoomId = liveRoomId }

    fun withFeedFollowExtra(feedFollowExtra: FeedFollowExtra?) = apply { config.feedFollowExtra = feedFollowExtra }

    fun withHideLongPressTab(hide: Boolean) = apply { config.hideLongPressTab = hide }

    /**
     * The returned config is the builder's own object, so setting more after build, or building
     * twice, changes the config already handed out.
     */
    fun build(): FeedPageConfig = config
}
