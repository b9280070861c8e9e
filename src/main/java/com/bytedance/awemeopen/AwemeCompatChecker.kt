package com.bytedance.awemeopen

import com.bytedance.awemeopen.apps.framework.AosExtConfig
import com.bytedance.awemeopen.bizmodels.feed.Aweme

/**
 * Sorts awemes by what the feed can show: videos (with a video), image posts (type 68), live
 * rooms (type 101), ads (with ad data) and banners (non-story image posts that are no ad).
 */
object AwemeCompatChecker {

    private const val TYPE_IMAGES = 68
    private const val TYPE_LIVE = 101

    val instance: AwemeCompatChecker
        get() = this

    @JvmStatic
    fun isVideoType(aweme: Aweme?): Boolean =
        aweme != null && aweme.awemeType != TYPE_IMAGES && aweme.awemeType != TYPE_LIVE && aweme.video != null

    @JvmStatic
    fun isImageType(aweme: Aweme?): Boolean =
        aweme != null && aweme.awemeType == TYPE_IMAGES && !aweme.images.isNullOrEmpty()

    /**
     * True for an aweme the feed can play or show: a video or an image post.
     */
    @JvmStatic
    fun isCompatible(aweme: Aweme?): Boolean = isVideoType(aweme) || isImageType(aweme)

    @JvmStatic
    fun matches(aweme: Aweme?): Boolean = isCompatible(aweme)

    @JvmStatic
    fun isLiveType(aweme: Aweme?): Boolean = aweme != null && aweme.awemeType == TYPE_LIVE

    /**
     * An image post that the feed plays as a video: it carries a video and the host has not
     * enabled photo pages.
     */
    @JvmStatic
    fun isForcedAsVideo(aweme: Aweme?): Boolean =
        isImageType(aweme) && aweme!!.video != null && AosExtConfig.service.photoConfig?.isEnablePhoto != true

    @JvmStatic
    fun isAdAweme(aweme: Aweme?): Boolean = aweme != null && aweme.isAd()

    @JvmStatic
    fun isBannerAweme(aweme: Aweme?): Boolean =
        aweme != null && !aweme.isAd() && aweme.awemeType == TYPE_IMAGES && !aweme.isStory

    @JvmStatic
    fun isNormalAweme(aweme: Aweme?): Boolean = aweme != null && !aweme.isAd() && isVideoType(aweme)
}
