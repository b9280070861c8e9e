/*
 * Describes playback events for a feed item as a closed set of subclasses. Each one carries the
 * item id and the type value passed in as avType. Only PausePlay and ResumePlay fill extra, with a
 * one-entry map that holds the reason under EXTRA_KEY_REASON.
 */
package com.bytedance.awemeopen.export.api.pageconfig.feedhome

sealed class FeedPlayerEvent(
    var awemeId: String,
    val awemeType: Int,
    var extra: Map<String, Any>?
) {
    /**
     * 开始播放视频
     */
    class StartPlay(awemeId: String, avType: Int) : FeedPlayerEvent(awemeId, avType, null)

    /**
     * 停止播放视频
     */
    class StopPlay(awemeId: String, avType: Int) : FeedPlayerEvent(awemeId, avType, null)

    /**
     * The reason is stored as given and is not checked against the constants below. For example,
     * REASON_USER_INTERACTION makes extra a map of "reason" to 1.
     */
    class PausePlay(awemeId: String, avType: Int, reason: Int) :
        FeedPlayerEvent(awemeId, avType, mapOf(EXTRA_KEY_REASON to reason))

    class ResumePlay(awemeId: String, avType: Int, reason: Int) :
        FeedPlayerEvent(awemeId, avType, mapOf(EXTRA_KEY_REASON to reason))

    class CompletePlay(awemeId: String, avType: Int) : FeedPlayerEvent(awemeId, avType, null)

    class RestartPlay(awemeId: String, avType: Int) : FeedPlayerEvent(awemeId, avType, null)

    companion object {
        const val EXTRA_KEY_REASON = "reason"

        const val REASON_UNKNOWN = 0

        /**
         * 用户交互，例如点击或切换。
         */
        const val REASON_USER_INTERACTION = 1

        /**
         * 感兴趣-私人定制页展示与隐藏。
         */
        const val REASON_PERSONAL_PROFILE_PAGE = 2

        /**
         * 生命周期，Activity等宿主生命周期回调
         */
        const val REASON_ACTIVITY_LIFECYCLE = 3

        /**
         * 方法调用
         */
        const val REASON_METHOD_INVOCATION = 4
    }
}
