/*
 * Collects profile page settings through chainable with* setters, each of which returns the same
 * builder, and copies them into a new ProfilePageConfig on build. The builder stays mutable after
 * build, so a second build call yields a separate config that reflects any later changes.
 */
package com.bytedance.awemeopen.export.api.pageconfig.profile

import androidx.annotation.Keep

import com.bytedance.awemeopen.export.api.pageconfig.feedhome.ProfileFollowExtra

@Keep
class ProfilePageConfigBuilder {
    companion object {
        /**
         * 个人页配置的 key
         */
        const val CONFIG_KEY = "PROFILE_PAGE_CONFIG_CONFIG_KEY"
    }

    private var profileFollowExtra: ProfileFollowExtra? = null
    private var secUid: String? = null
    /**
     * 直播类型的个人页
     */
    private var isLiveType: Boolean = false

    //参考 ProfilePageConfig
    private var aid: String? = null

    //参考 ProfilePageConfig
    private var hideLongPressTab: Boolean = false

    fun withProfileFollowExtra(profileFollowExtra: ProfileFollowExtra?): ProfilePageConfigBuilder {
        this.profileFollowExtra = profileFollowExtra
        return this
    }

    /**
     * 详见{@link Profile#getSecUid()}
     */
    fun withSecUid(secUid: String): ProfilePageConfigBuilder {
        this.secUid = secUid
        return this
    }

    /**
     * 详见{@link Profile#getAid()}
     */
    fun withAid(aid: String): ProfilePageConfigBuilder {
        this.aid = aid
        return this
    }

    fun withHideLongPressTab(hideLongPressTab: Boolean): ProfilePageConfigBuilder {
        this.hideLongPressTab = hideLongPressTab
        return this
    }

    /**
     * 直播类型的个人页
     */
    fun withIsLiveType(isLiveType: Boolean): ProfilePageConfigBuilder {
        this.isLiveType = isLiveType
        return this
    }

    /**
     * Every call creates a fresh config. Fields that were never set stay null, or false for
     * hideLongPressTab.
     */
    fun build(): ProfilePageConfig {
        val profilePageConfig = ProfilePageConfig()
        profilePageConfig.profileFollowExtra = profileFollowExtra
        profilePageConfig.hideLongPressTab = hideLongPressTab
        profilePageConfig.aid = aid
        profilePageConfig.secUid = secUid
        // isLiveType is a non-null Boolean that defaults to false. A built config therefore always
        // has isLive set and never null, unlike a config created directly.
        profilePageConfig.isLive = isLiveType
        return profilePageConfig
    }
}
