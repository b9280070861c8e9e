/*
 * Declares the SDK's analytics service, an AoService. A few calls hold page context: the current
 * scene, the scene it was entered from, the current item and whether it is the first video.
 * isAtFeedRecommendPage, isAtPersonalPage and isCurrentFirstVideo read that context back. Every
 * other report method describes one event with its ids as plain strings, and most also take a
 * nullable ParamsProvider. calculateHostCommonParams and the two getter and setter pairs for
 * late-merged business params are the only members that deal in whole parameter sets rather than
 * single events.
 */
package com.bytedance.awemeopen.common.service.event

import com.bytedance.awemeopen.AoService
import com.bytedance.awemeopen.bizmodels.feed.Aweme
import com.bytedance.awemeopen.domain.login.constant.LoginClickPosition
import com.bytedance.awemeopen.domain.login.constant.LoginPushType
import com.bytedance.awemeopen.domain.login.constant.LoginTriggerSourceType
import com.bytedance.awemeopen.infra.base.event.ParamsProvider
import org.json.JSONObject

/**
 * The SDK's analytics events: page state (scene, current item) and one report call per event of
 * the feed, profile, comments, sign-in, follow, like, share and ads.
 */
interface IEventReportService : AoService {
    /**
     * Overload that takes only the scene id. The three-argument form at the next
     * setCurrentPageInfo also takes the current item and the first-video flag.
     */
    fun setCurrentPageInfo(sceneId: String)

    fun setEnterFromSceneId(sceneId: String)

    /**
     * aweme is nullable, so a page with no current item can still set its scene and flag.
     */
    fun setCurrentPageInfo(sceneId: String, aweme: Aweme?, isFirstVideo: Boolean)

    fun isAtFeedRecommendPage(): Boolean

    fun isAtPersonalPage(): Boolean

    /**
     * Two overloads share this name. This one takes the params as a JSONObject, and the other
     * takes a ParamsProvider, matching what getBusinessCommonParamsMergeLate returns.
     */
    fun setBusinessCommonParamsMergeLateProvider(params: JSONObject?)

    fun isCurrentFirstVideo(): Boolean

    fun onRecycle()

    /**
     * Dislike and report share the same parameters: the source scene, the author and item ids, the
     * impression id, the log info as text and the follow state.
     */
    fun reportDislike(enterFrom: String, authorId: String, groupId: String, imprId: String, logPb: String, isFollowing: Boolean, provider: ParamsProvider?)

    fun reportReport(enterFrom: String, authorId: String, groupId: String, imprId: String, logPb: String, isFollowing: Boolean, provider: ParamsProvider?)

    /**
     * Entrance show and click take enterFrom. The product show and click calls further down take
     * sourcePage, pageName and newSourceType instead, and only the click adds clickArea.
     */
    fun reportProductEntranceShow(eventOriginFeature: String, requestId: String, authorId: String, groupId: String, index: Int, productId: String, logExtra: String, cid: String, commodityId: String, subIndex: Int, ecomGroupType: String, enterFrom: String, ecomEntranceForm: String, provider: ParamsProvider?)

    fun reportProductEntranceClick(eventOriginFeature: String, requestId: String, authorId: String, groupId: String, index: Int, productId: String, logExtra: String, cid: String, commodityId: String, subIndex: Int, ecomGroupType: String, enterFrom: String, ecomEntranceForm: String, provider: ParamsProvider?)

    fun reportClickProduct(eventOriginFeature: String, requestId: String, authorId: String, groupId: String, index: Int, productId: String, logExtra: String, cid: String, commodityId: String, subIndex: Int, ecomGroupType: String, sourcePage: String, ecomEntranceForm: String, pageName: String, newSourceType: String, clickArea: String, provider: ParamsProvider?)

    fun reportShowProduct(eventOriginFeature: String, requestId: String, authorId: String, groupId: String, index: Int, productId: String, logExtra: String, cid: String, commodityId: String, subIndex: Int, ecomGroupType: String, sourcePage: String, ecomEntranceForm: String, pageName: String, newSourceType: String, provider: ParamsProvider?)

    /**
     * The four history anchor and mask calls have identical parameters and differ only in the
     * event they name.
     */
    fun reportHistoryAnchorClick(enterFrom: String, enterMethod: String, authorId: String, groupId: String, toUserId: String, provider: ParamsProvider?)

    fun reportHistoryAnchorShow(enterFrom: String, enterMethod: String, authorId: String, groupId: String, toUserId: String, provider: ParamsProvider?)

    fun reportHistoryMaskClick(enterFrom: String, enterMethod: String, authorId: String, groupId: String, toUserId: String, provider: ParamsProvider?)

    fun reportHistoryMaskShow(enterFrom: String, enterMethod: String, authorId: String, groupId: String, toUserId: String, provider: ParamsProvider?)

    fun reportPlayTime(enterFrom: String, authorId: String, groupId: String, duration: Long, imprId: String, fromGroupId: String, logPb: String, isFollowing: Boolean, isAutoDraw: Boolean, provider: ParamsProvider?)

    /**
     * Collect, cancel collect and the compilation calls take no log info and no ParamsProvider,
     * unlike the feed reports around them.
     */
    fun reportCancelCollect(enterFrom: String, authorId: String, groupId: String, imprId: String)

    /**
     * Sends an event chosen by name with free-form, nullable params, rather than one of the fixed
     * reports.
     */
    fun reportCsjEvent(eventName: String, params: JSONObject?)

    fun reportJumpToDouyin(enterFrom: String, launch_from: String, authorId: String, groupId: String)

    /**
     * Slide up and slide down carry both the group left and the group reached.
     */
    fun reportHomepageHotSlideUp(enterFrom: String, authorId: String, fromGroupId: String, toGroupId: String, imprId: String, provider: ParamsProvider?)

    fun reportHomepageHotSlideDown(enterFrom: String, authorId: String, fromGroupId: String, toGroupId: String, imprId: String, provider: ParamsProvider?)

    fun reportGoDetailPageStart(enterFrom: String, authorId: String, groupId: String, imprId: String, logPb: String, isFollowing: Boolean, isFirst: Boolean, provider: ParamsProvider?)

    /**
     * percent is a Double while maxPercent is a Float. playCount, playPicCnt, picCnt and
     * groupSource are nullable, so callers can leave them out. groupSource has the same Int? type
     * as AwemeExtra.groupSource.
     */
    fun reportVideoOver(enterFrom: String, authorId: String, groupId: String, imprId: String, fromGroupId: String, logPb: String, isFollowing: Boolean, position: String, percent: Double, maxPercent: Float, duration: Long, playCount: Float?, playCnt: Int, isFirst: Boolean, isAutoDraw: Boolean, playPicCnt: Int?, picCnt: Int?, groupSource: Int?, provider: ParamsProvider?)

    fun reportStayPageResult(enterFrom: String, authorId: String, groupId: String, imprId: String, logPb: String, isFollowing: Boolean, stayTime: Long, stayCommentTime: Long, isFirst: Boolean, groupSource: Int?, provider: ParamsProvider?)

    /**
     * Reports a run of linked items: total stay time, how many were linked, how many of those were
     * automatic, and the first item's group id under the name groupIdFIrst.
     */
    fun reportStayPageLinkResult(enterFrom: String, authorId: String, groupId: String, imprId: String, logPb: String, isFollowing: Boolean, stayTimeAll: Long, linkCount: Int, groupIdFIrst: String, autoLinkCount: Int, provider: ParamsProvider?)

    fun reportCancelFavouriteCompilation(enterFrom: String, authorId: String, groupId: String, compilationId: String)

    fun reportCompilationBarClick(enterFrom: String, authorId: String, groupId: String, compilationId: String)

    fun reportCompilationSelectVideoClick(enterFrom: String, authorId: String, groupId: String, compilationId: String)

    /**
     * supportLive reports whether live cells were allowed in the requested feed, alongside the
     * requested count.
     */
    fun reportStartFetchFeedInterface(enterFrom: String, count: Int, supportLive: Boolean, provider: ParamsProvider?)

    /**
     * The three live calls share the room and anchor fields. Window duration drops fromRoomId and
     * adds a duration.
     */
    fun reportLiveSDKLiveShow(enterFromMerge: String, enterMethod: String, actionType: String, anchorId: String, roomId: String, fromRoomId: String, requestId: String, anchorAid: String, xgUid: String, videoSource: String, provider: ParamsProvider?)

    fun reportLiveSDKLiveWindowDuration(enterFromMerge: String, enterMethod: String, actionType: String, anchorId: String, roomId: String, requestId: String, anchorAid: String, xgUid: String, videoSource: String, duration: Long, provider: ParamsProvider?)

    fun reportLiveSDKRecLivePlay(enterFromMerge: String, enterMethod: String, actionType: String, anchorId: String, roomId: String, fromRoomId: String, requestId: String, anchorAid: String, xgUid: String, videoSource: String, provider: ParamsProvider?)

    fun reportFavouriteCompilation(enterFrom: String, authorId: String, groupId: String, compilationId: String)

    fun reportCollect(enterFrom: String, authorId: String, groupId: String, imprId: String)

    fun reportLike(enterFrom: String, authorId: String, groupId: String, imprId: String, logPb: String, position: String, isFollowing: Boolean, provider: ParamsProvider?)

    fun reportLikeCancel(enterFrom: String, authorId: String, groupId: String, imprId: String, logPb: String, isFollowing: Boolean, provider: ParamsProvider?)

    fun reportFollow(enterFrom: String, authorId: String, groupId: String, imprId: String, logPb: String, isFollowing: Boolean, followType: String, provider: ParamsProvider?)

    fun reportFollowCancel(enterFrom: String, authorId: String, groupId: String, imprId: String, logPb: String, isFollowing: Boolean, followType: String, provider: ParamsProvider?)

    fun reportClickCommentButton(enterFrom: String, authorId: String, groupId: String, imprId: String, logPb: String, isFollowing: Boolean, provider: ParamsProvider?)

    fun reportClickShareButton(enterFrom: String, authorId: String, groupId: String, imprId: String, logPb: String, isFollowing: Boolean, isFirst: Boolean, provider: ParamsProvider?)

    fun reportClickTransLayer(enterFrom: String, authorId: String, groupId: String, imprId: String, logPb: String, isFollowing: Boolean, provider: ParamsProvider?)

    fun reportShareVideo(enterFrom: String, authorId: String, groupId: String, imprId: String, logPb: String, isFollowing: Boolean, sharePlatform: String, isFirst: Boolean, provider: ParamsProvider?,)

    fun reportClickAvatar(enterFrom: String, authorId: String, groupId: String, imprId: String, logPb: String, isFollowing: Boolean, provider: ParamsProvider?)

    /**
     * The photo set slide report takes a slide direction and enter method, and has no
     * ParamsProvider.
     */
    fun reportMultiPhotoSlide(enterFrom: String, authorId: String, groupId: String, enterMethod: String, slideDirection: String, imprId: String, logPb: String, isFollowing: Boolean, isFirst: Boolean)

    fun reportVideoPlay(enterFrom: String, authorId: String, groupId: String, imprId: String, fromGroupId: String, logPb: String, isFollowing: Boolean, position: String, isFirst: Boolean, isAutoDraw: Boolean, provider: ParamsProvider?)

    fun reportVideoPlayFinish(enterFrom: String, authorId: String, groupId: String, imprId: String, fromGroupId: String, isAutoDraw: Boolean, provider: ParamsProvider?)

    fun reportEnterPersonalDetail(enterFrom: String, enterMethod: String, authorId: String, groupId: String, toUserId: String, imprId: String, logPb: String, isFollowing: Boolean, position: String, provider: ParamsProvider?)

    fun getBusinessCommonParamsMergeLate(): ParamsProvider

    /**
     * The only call that returns data: a nullable JSONObject of host common params, built from the
     * same ids the feed reports take.
     */
    fun calculateHostCommonParams(enterFrom: String, authorId: String, groupId: String, imprId: String, logPb: String, isFollowing: Boolean, isFirst: Boolean, provider: ParamsProvider?): JSONObject?

    fun setBusinessCommonParamsMergeLateProvider(provider: ParamsProvider?)

    /**
     * The sign-in reports come in two overload sets. These string forms take each field as
     * nullable text, while the enum forms further down take LoginTriggerSourceType, LoginPushType
     * and the item itself.
     */
    fun reportAwemeAuthDialogShow(rit: String?, enterFrom: String?, isAuthorize: String?, cardType: String?, fromGroupId: String?,)

    fun reportAwemeAuthClick(rit: String?, enterFrom: String?, isAuthorize: String?, cardType: String?, authFrom: String?, clickPosition: String?, fromGroupId: String?,)

    /**
     * Here success is a nullable Int with error code and info as text. The enum overload takes
     * isSuccess and isCancel as Booleans.
     */
    fun reportAwemeResultBack(rit: String?, enterFrom: String?, isAuthorize: String?, h5: String?, channelType: String?, isSuccess: Int?, errorCode: String?, errorInfo: String?, fromGroupId: String?,)

    fun reportAwemeAuthClick(triggerSource: LoginTriggerSourceType, pushType: LoginPushType, clickPosition: LoginClickPosition, enterFromArg: String?, awemeArg: Aweme?,)

    fun reportAwemeAuthDialogShow(triggerSource: LoginTriggerSourceType, pushType: LoginPushType, enterFromArg: String?, awemeArg: Aweme?,)

    fun reportAwemeResultBack(triggerSource: LoginTriggerSourceType, pushType: LoginPushType, isSuccess: Boolean, isCancel: Boolean, enterFromArg: String?, awemeArg: Aweme?,)

    /**
     * The error code is an Int, the same type as InitializeError's codes.
     */
    fun reportSDKError(errorCode: Int, errorMsg: String)

    fun reportSDKInitSuccess()

    /**
     * switchPosition names where the auto-play switch was flipped, and isSwitchOn is its new
     * state.
     */
    fun reportAutoPlaySwitch(groupId: String, imprId: String, logPb: String, switchPosition: String, isSwitchOn: Boolean, provider: ParamsProvider?)

    /**
     * Sums up one preload request: total, success and failure counts, with the matching item ids
     * each passed as a single string.
     */
    fun reportPreloadDataInterfaceResult(totalCount: Int, duration: Long, logId: String, errorCode: Int, successCount: Int, successAids: String, failCount: Int, failAids: String, provider: ParamsProvider?)

    /**
     * hitCache tells whether the entered item was preloaded. missReasonType is an Int code for why
     * it was not.
     */
    fun reportPreloadDataConsume(enterAid: String, hitCache: Boolean, fetchDuration: Long, missReasonType: Int, provider: ParamsProvider?)
}
