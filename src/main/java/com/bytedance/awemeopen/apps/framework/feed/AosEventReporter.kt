/*
 * Sends feed analytics events (video pause, play finish, page stay, follow, personal-page entry,
 * live show and live play) through the `IEventReportService` fetched from `AoServiceManager` on
 * each call. Most reporters pull the request key, auto-play state and player position from
 * `feedGroupParameters.vm`, and pull the author uid, group id, impression id and serialized
 * `logPb` from the `Aweme`. Missing strings are sent as "" and missing flags as false, and the
 * provider argument is always null. `reportStayPage` also reads a `PageStayTimer` and resets its
 * fields, so it ends one stay period.
 */
package com.bytedance.awemeopen.apps.framework.feed

import com.bytedance.awemeopen.AwemeViewState
import com.bytedance.awemeopen.FeedGroupParameters
import com.bytedance.awemeopen.PageStayTimer
import com.bytedance.awemeopen.apps.framework.feed.profile.AosUserProfileFeedFragmentViewModel
import com.bytedance.awemeopen.appservice.AoServiceManager
import com.bytedance.awemeopen.bizmodels.feed.Aweme
import com.bytedance.awemeopen.common.service.event.IEventReportService
import com.bytedance.awemeopen.domain.base.repo.GsonHolder

object AosEventReporter {
    /**
     * `simpleName` can be null for some classes, so the literal name is used as a fallback.
     */
    val TAG = AosEventReporter::class.simpleName ?: "AosEventReporter"

    fun reportVideoPause(feedGroupParameters: FeedGroupParameters, data: AwemeViewState, isImage: Boolean = false) {
        val requestKey = feedGroupParameters.vm.getRequestKey()

        // The viewed user's aid is only sent on the "others_homepage" request key, and only when
        // the view model is the user-profile one; otherwise it is "".
        val userAid = if (requestKey == "others_homepage") {
            val realVm = feedGroupParameters.vm as? AosUserProfileFeedFragmentViewModel
            realVm?.selectedItem?.aweme?.aid ?: ""
        } else ""

        // For an image item the player's full duration counts as play time; for a video it is the
        // current playback position.
        val playTime = if (isImage) {
            feedGroupParameters.vm.playerHelper.sharedPlayer.duration
        } else {
            feedGroupParameters.vm.playerHelper.sharedPlayer.currentPosition
        }
        AoServiceManager.get(IEventReportService::class.java).reportPlayTime(
            requestKey,
            data.aweme.author?.uid ?: "",
            data.aweme.aid ?: "",
            playTime,
            data.aweme.logPb?.imprId ?: "",
            userAid,
            GsonHolder.gson.toJson(data.aweme.logPb),
            data.aweme.isAuthorEnabled(),
            feedGroupParameters.vm.autoPlayHelper?.isAutoPlay(data.aweme.aid ?: "") ?: false,
            null
        )
    }

    /**
     * On the JVM this is exposed as `isAuthorFollowing`; it returns the author's `isFollower()`
     * result, or false when the item has no author.
     */
    @JvmName("isAuthorFollowing") fun isAuthorEnabled(aweme: Aweme) = aweme.isAuthorEnabled()

    fun toLogPbJson(aweme: Aweme) = aweme.logPbJson()

    private fun Aweme.isAuthorEnabled(): Boolean {
        return this.author?.isFollower() ?: false
    }

    /**
     * Forwards the ten live-room fields unchanged to the live-SDK recommended-play event.
     */
    fun reportLiveRecPlay(
        enterFromMerge: String, enterMethod: String, actionType: String, anchorId: String, roomId: String,
        fromRoomId: String, requestId: String, anchorAid: String, xgUid: String, videoSource: String
    ) {
        AoServiceManager.get(IEventReportService::class.java).reportLiveSDKRecLivePlay(
            enterFromMerge, enterMethod, actionType, anchorId, roomId,
            fromRoomId, requestId, anchorAid, xgUid, videoSource, null
        )
    }

    /** A click that enters an author's live room from the feed, reported as a live play from the recommendation. */
    fun reportLiveClick(
        enterFromMerge: String, enterMethod: String, actionType: String, anchorId: String, roomId: String,
        fromRoomId: String, requestId: String, anchorAid: String, xgUid: String, videoSource: String
    ) {
        reportLiveRecPlay(enterFromMerge, enterMethod, actionType, anchorId, roomId, fromRoomId, requestId, anchorAid, xgUid, videoSource)
    }

    fun reportLiveShow(
        enterFromMerge: String, enterMethod: String, actionType: String, anchorId: String, roomId: String,
        fromRoomId: String, requestId: String, anchorAid: String, xgUid: String, videoSource: String
    ) {
        AoServiceManager.get(IEventReportService::class.java).reportLiveSDKLiveShow(
            enterFromMerge, enterMethod, actionType, anchorId, roomId,
            fromRoomId, requestId, anchorAid, xgUid, videoSource, null
        )
    }

    /**
     * This is true only for the first item (index 0) while it is not visible, on the scene id
     * exactly "homepage_hot"; the match is case-sensitive.
     */
    fun isHomepageHot(sceneId: String, data: AwemeViewState): Boolean {
        return data.index == 0 && data.visible.not() && sceneId.equals("homepage_hot", ignoreCase = false)
    }

    fun reportStayPage(
        feedGroupParameters: FeedGroupParameters,
        data: AwemeViewState,
        eventRecorder: PageStayTimer
    ) {
        val requestKey = feedGroupParameters.vm.getRequestKey()

        // The stay time is measured from the timer's start to now, e.g. a start of 1000 ms and a
        // now of 4500 ms gives 3500 ms.
        val durationStayPage = System.currentTimeMillis() - eventRecorder.stayStartTime
        eventRecorder.stayStartTime = 0
        // The last play time is captured before the reset below. After this call the timer's
        // start, resume and play times are all 0, so the next stay must set them again.
        val duration = eventRecorder.lastPlayTime
        eventRecorder.resumeTime = 0
        eventRecorder.lastPlayTime = 0

        AoServiceManager.get(IEventReportService::class.java).reportStayPageResult(
            requestKey,
            data.aweme.author?.uid ?: "",
            data.aweme.aid ?: "",
            data.aweme.logPb?.imprId ?: "",
            data.aweme.logPbJson(),
            data.aweme.isAuthorEnabled(),
            durationStayPage,
            duration,
            eventRecorder.isAutoPlay,
            data.aweme.extra.groupSource,
            null
        )
    }

    fun reportVideoPlayFinish(feedGroupParameters: FeedGroupParameters, data: AwemeViewState) {
        val requestKey = feedGroupParameters.vm.getRequestKey()
        val userAid = if (requestKey == "others_homepage") {
            val realVm = feedGroupParameters.vm as? AosUserProfileFeedFragmentViewModel
            realVm?.selectedItem?.aweme?.aid ?: ""
        } else ""

        AoServiceManager.get(IEventReportService::class.java).reportVideoPlayFinish(
            requestKey,
            data.aweme.author?.uid ?: "",
            data.aweme.aid ?: "",
            data.aweme.logPb?.imprId ?: "",
            userAid,
            feedGroupParameters.vm.autoPlayHelper?.isAutoPlay(data.aweme.aid ?: "") ?: false,
            null
        )
    }

    fun reportFollow(
        from: String?,
        aweme: Aweme?,
        followType: FollowType
    ) {
        // A null item ends the call without reporting anything.
        val mAweme = aweme ?: return
        AoServiceManager.get(IEventReportService::class.java).reportFollow(
            enterFrom = from ?: "",
            authorId = mAweme.author?.uid ?: "",
            groupId = mAweme.aid ?: "",
            imprId = mAweme.logPb?.imprId ?: "",
            logPb = mAweme.logPbJson(),
            isFollowing = mAweme.isAuthorEnabled(),
            followType = followType.name,
            provider = null
        )
    }

    enum class FollowType {
        from_group, // 来自列表
        from_profile // 来自个人主页
    }

    /*
    * 1.在详情页上下滑动查看作者的视频
    * 2.点击详情页或列表页作者头像进入个人主页查看作者的视频
    * 3.点击详情页或列表页作者昵称进入个人主页查看作者的视频
    *
    * */
    enum class EnterPersonalDetail {
        slide, // 滑动查看
        click_avatar, // 点击作者头像查看
        click_name // 点击作者昵称查看

    }

    /**
     * `position.name` ("slide", "click_avatar" or "click_name") is sent as the position, and
     * `sceneId` is sent as enterFrom.
     */
    fun reportEnterPersonalDetail(
        sceneId: String,
        aweme: Aweme,
        enterMethod: String,
        toUserId: String,
        position: EnterPersonalDetail
    ) {
        AoServiceManager.get(IEventReportService::class.java).reportEnterPersonalDetail(
            enterFrom = sceneId,
            enterMethod = enterMethod,
            authorId = aweme.author?.uid ?: "",
            groupId = aweme.aid ?: "",
            toUserId = toUserId,
            imprId = aweme.logPb?.imprId ?: "",
            logPb = aweme.logPbJson(),
            isFollowing = aweme.isAuthorEnabled(),
            position = position.name,
            provider = null
        )
    }

    /** What the recommend page's stay-link report sends in its logPb field: the item's log info as JSON. */
    fun getEnterMethod(aweme: Aweme) = aweme.logPbJson()

    /**
     * Serializes `logPb` with the shared Gson instance; a null `logPb` gives Gson's null output.
     */
    private fun Aweme.logPbJson() = GsonHolder.gson.toJson(this.logPb)
}
