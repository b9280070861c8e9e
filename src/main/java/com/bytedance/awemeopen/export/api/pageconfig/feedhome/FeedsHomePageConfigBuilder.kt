/*
 * Collects feed home page settings through chainable setters and turns them into a
 * FeedsHomePageConfig. Instances come only from obtain. Each setter stores its argument and
 * returns the same builder, and build copies the stored values onto a fresh config. The builder's
 * fields start from the same defaults as the config's, so options left unset keep those values.
 */
package com.bytedance.awemeopen.export.api.pageconfig.feedhome

import android.content.res.Resources

import androidx.annotation.Keep

import org.json.JSONObject

/**
 * 通过该 build 方式获取 FeedsHomePageConfig
 */
@Keep
class FeedsHomePageConfigBuilder private constructor() {
    private var fullScreen = true
    /**
     * Same default as the config: 34 times the system display density, truncated, so a density of
     * 3.0 gives 102 px.
     */
    private var bottomMarginPxIfNotFullScreen: Int =
        (34 * Resources.getSystem().displayMetrics.density).toInt()
    private var showBackButton: Boolean = true
    private var enterAid: String? = null
    private var ignorePageStatusControl: Boolean = false
    private var liveRoomId: String? = null
    private var extraEventParams = JSONObject()
    private var feedFollowExtra : FeedFollowExtra? = null
    private var profileFollowExtra:ProfileFollowExtra? = null

    companion object {
        /**
         * Each call creates a separate builder with fresh defaults, including its own empty
         * JSONObject.
         */
        fun obtain(): FeedsHomePageConfigBuilder {
            return FeedsHomePageConfigBuilder()
        }
    }

    /**
     * 是否全屏显示，默认为全屏
     * 如果是非全屏，则页面底部有一定的外边距
     */
    fun withFullScreen(fullScreen: Boolean): FeedsHomePageConfigBuilder {
        this.fullScreen = fullScreen
        return this
    }

    /**
     * 如果是非全屏的，底部提供一定的边距值
     */
    fun withBottomMarginPxIfNotFullScreen(bottomMarginPxIfNotFullScreen: Int): FeedsHomePageConfigBuilder {
        // The value is taken as pixels, exactly as given, with no range check.
        this.bottomMarginPxIfNotFullScreen = bottomMarginPxIfNotFullScreen
        return this
    }

    /**
     * Feeds页面是否显示返回按钮
     * 默认显示
     */
    fun withShowBackButton(showBackButton: Boolean): FeedsHomePageConfigBuilder {
        this.showBackButton = showBackButton
        return this
    }

    /**
     * 是否需要进入详情页，需要传入 EnterIds
     */
    fun withEnterAid(enterAid: String?): FeedsHomePageConfigBuilder {
        this.enterAid = enterAid
        return this
    }

    fun withEnterLiveRoomId(roomId: String?): FeedsHomePageConfigBuilder {
        this.liveRoomId = roomId
        return this
    }

    fun withProfileFollowExtra(profileFollowExtra: ProfileFollowExtra?): FeedsHomePageConfigBuilder {
        this.profileFollowExtra = profileFollowExtra
        return this
    }


    fun withFeedFollowExtra(feedFollowExtra: FeedFollowExtra?):FeedsHomePageConfigBuilder{
        this.feedFollowExtra  =feedFollowExtra;
        return this
    }

    /**
     * 忽略外部的页面状态控制（即:返回前台时不会自动播放视频）
     */
    fun withIgnorePageStatusControl(ignore: Boolean): FeedsHomePageConfigBuilder {
        this.ignorePageStatusControl = ignore
        return this
    }

    fun withExtraEventParams(extraEvent: JSONObject): FeedsHomePageConfigBuilder {
        // The object is kept by reference and handed to the built config as is, so changes the
        // caller makes to it afterwards are visible through that config.
        this.extraEventParams = extraEvent
        return this
    }


    fun build(): FeedsHomePageConfig {
        // Each call creates a new config, so one builder can build several. Values are read at
        // call time, so setters called later affect only later builds.
        return FeedsHomePageConfig().apply {
            this.fullScreen = this@FeedsHomePageConfigBuilder.fullScreen
            this.bottomMarginPxIfNotFullScreen = this@FeedsHomePageConfigBuilder.bottomMarginPxIfNotFullScreen
            this.enterAid = this@FeedsHomePageConfigBuilder.enterAid
            this.showBackButton = this@FeedsHomePageConfigBuilder.showBackButton
            this.ignorePageStatusControl = this@FeedsHomePageConfigBuilder.ignorePageStatusControl
            this.liveRoomId = this@FeedsHomePageConfigBuilder.liveRoomId
            this.extraEventParams = this@FeedsHomePageConfigBuilder.extraEventParams
            this.feedFollowExtra = this@FeedsHomePageConfigBuilder.feedFollowExtra
            this.profileFollowExtra = this@FeedsHomePageConfigBuilder.profileFollowExtra
        }
    }
}
