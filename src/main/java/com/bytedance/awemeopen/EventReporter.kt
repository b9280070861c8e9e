/*
 * Turns feed, interaction, commerce, live, login-authorization and SDK-lifecycle callbacks into
 * named analytics events. Each event is built with EventReport, given string keys and 0/1 flags,
 * and sent with report(). Page state comes in through setCurrentPageInfo and setEnterFromSceneId
 * and is kept in plain mutable fields that later calls read. The scene id drives the page checks
 * and the enter_from fallbacks, the first-video flag becomes is_first on many events, and the
 * current Aweme feeds the authorization events and the params provider installed in init. Product
 * and play-history events are handed to ProductEventReporter, while business common params go to
 * the AoEventService looked up through ServiceManager.
 */
package com.bytedance.awemeopen

import com.bytedance.awemeopen.bizmodels.feed.Aweme
import com.bytedance.awemeopen.bizmodels.feed.Video
import com.bytedance.awemeopen.bizmodels.utils.AwemeVideoTypeForEventUtils.AwemeType
import com.bytedance.awemeopen.common.service.event.IEventReportService
import com.bytedance.awemeopen.domain.login.constant.LoginClickPosition
import com.bytedance.awemeopen.domain.login.constant.LoginPushType
import com.bytedance.awemeopen.domain.login.constant.LoginTriggerSourceType
import com.bytedance.awemeopen.infra.base.event.ParamsProvider
import com.bytedance.awemeopen.infra.base.log.AoLogger
import com.bytedance.awemeopen.servicesapi.event.AoEventService

import org.json.JSONObject

/**
 * The page-state fields are plain vars with no locking, so each report call sees whatever the most
 * recent setter wrote. Callers should therefore update page info before reporting events that
 * depend on it.
 */
class EventReporter : IEventReportService {
    
    /**
     * Sender for product and history events. Its params provider is replaced in init, and most
     * builders below pass eventSender.paramsProvider into buildWithAll or buildWithProvider, so
     * those events share the same derived extra fields.
     */
    private val eventSender = ProductEventReporter()
    /**
     * Stays null until one of the setCurrentPageInfo overloads runs. Both page checks return false
     * for null, and the authorization and auto-play events fall back to an empty string for
     * enter_from.
     */
    private var currentSceneId: String? = null
    /**
     * Only the three-argument setCurrentPageInfo writes this field. After
     * setCurrentPageInfo("others_homepage") alone, the Aweme from the previous page is still used
     * by the provider and by the authorization events.
     */
    private var currentAweme: Aweme? = null
    /**
     * Starts as true, so any event that reads this flag before page info arrives reports is_first
     * = 1.
     */
    private var currentFirstVideo = true
    /**
     * Starts empty and is written only by setEnterFromSceneId. It is read lazily inside the
     * provider below.
     */
    private var enterSceneId = ""

    /**
     * The anonymous provider builds a new JSONObject on every getParams call and reads
     * currentAweme and enterSceneId at that moment, not when it is installed. Later page changes
     * therefore show up without reinstalling it.
     */
    init {
        eventSender.setParamsProvider(object : ParamsProvider {
            override fun getParams(): JSONObject {
                // When no Aweme is set, the result is an empty object. In that case
                // inner_enterance_scene_id is missing as well, even if setEnterFromSceneId was
                // called.
                val aweme = currentAweme ?: return JSONObject()
                return JSONObject().apply {
                    put("group_source", aweme.extra.groupSource)
                    // True when the Aweme has any mixInfo, false when that field is null.
                    put("inner_has_collection", aweme.mixInfo != null)
                    // Picture posts (type 68, not a story) are reported separately; otherwise the play address decides
                    val videoType = if (aweme.awemeType == 68 && !aweme.isStory) {
                        AwemeType.PICTURE
                    } else {
                        val video: Video? = aweme.video
                        val playAddr = video?.properPlayAddr
                        // Only a play address that is strictly wider than tall counts as long. For
                        // example, 1920 wide by 1080 high gives LONG_VIDEO, while 1080 by 1080,
                        // 1080 by 1920, or a missing video or play address gives SHORT_VIDEO.
                        if (playAddr != null && playAddr.height < playAddr.width) {
                            AwemeType.LONG_VIDEO
                        } else {
                            AwemeType.SHORT_VIDEO
                        }
                    }
                    // Sends the enum constant name, for example "PICTURE" or "SHORT_VIDEO", rather
                    // than any other value the enum may carry.
                    put("video_type_inner", videoType.name)
                    put("inner_enterance_scene_id", enterSceneId)
                }
            }

        })
    }
    
    /**
     * Updates only the scene id. The current Aweme and the first-video flag keep the values from
     * the last three-argument call.
     */
    override fun setCurrentPageInfo(sceneId: String) {
        this.currentSceneId = sceneId
    }

    /**
     * The only writer of enterSceneId, which reaches events solely through the provider installed
     * in init.
     */
    override fun setEnterFromSceneId(sceneId: String) {
        this.enterSceneId = sceneId
    }

    /**
     * Replaces all three page fields together. Passing a null aweme clears it, so the provider
     * returns an empty object and the authorization events use empty author, group and request
     * ids.
     */
    override fun setCurrentPageInfo(sceneId: String, aweme: Aweme?, isFirstVideo: Boolean) {
        this.currentSceneId = sceneId
        this.currentAweme = aweme
        this.currentFirstVideo = isFirstVideo
    }

    override fun isAtFeedRecommendPage(): Boolean {
        // Requires an exact match. With a null scene id the safe call yields null, and the
        // comparison with true turns that into false.
        return currentSceneId?.contentEquals("homepage_hot") == true
    }
    
    /**
     * Same null handling as the feed check; only the exact scene id "others_homepage" returns
     * true.
     */
    override fun isAtPersonalPage(): Boolean {
        return currentSceneId?.contentEquals("others_homepage") == true
    }

    /**
     * A null or key-less JSONObject is dropped without logging, so it cannot replace a provider
     * that is already registered.
     */
    override fun setBusinessCommonParamsMergeLateProvider(params: JSONObject?) {
        if (params == null || params.length() <= 0) {
            return
        }
        // The argument type selects the ParamsProvider? overload, which wraps the provider in
        // ParamsProviderHolder and registers it with AoEventService.
        setBusinessCommonParamsMergeLateProvider(JsonParamsProvider(params))
    }

    override fun isCurrentFirstVideo(): Boolean {
        return currentFirstVideo
    }

    override fun onRecycle() {
    }
    
    /**
     * Takes is_first from currentFirstVideo rather than from a parameter and encodes both flags as
     * 1 or 0. The caller's logPb is sent under the key "log_pd", so downstream consumers must read
     * that key.
     */
    override fun reportDislike(
        enterFrom: String,
        authorId: String,
        groupId: String,
        imprId: String,
        logPb: String,
        isFollowing: Boolean,
        provider: ParamsProvider?
    ) {
        val isFirst = if (currentFirstVideo) 1 else 0
        EventReport.builder("dislike")
            .addParam("enter_from", enterFrom)
            .addParam("author_id", authorId)
            .addParam("group_id", groupId)
            .addParam("impr_id", imprId)
            .addParam("log_pd", logPb)
            .addParam("is_following", if (isFollowing) 1 else 0)
            .addParam("is_first", isFirst)
            .buildWithAll(provider, null, eventSender.paramsProvider)
            .report()
    }

    /**
     * Uses the same keys and flag sources as reportDislike under the event name "report", so
     * changes to one usually belong in both.
     */
    override fun reportReport(
        enterFrom: String,
        authorId: String,
        groupId: String,
        imprId: String,
        logPb: String,
        isFollowing: Boolean,
        provider: ParamsProvider?
    ) {
        val isFirst = if (currentFirstVideo) 1 else 0
        EventReport.builder("report")
            .addParam("enter_from", enterFrom)
            .addParam("author_id", authorId)
            .addParam("group_id", groupId)
            .addParam("impr_id", imprId)
            .addParam("log_pd", logPb)
            .addParam("is_following", if (isFollowing) 1 else 0)
            .addParam("is_first", isFirst)
            .buildWithAll(provider, null, eventSender.paramsProvider)
            .report()
    }

    /**
     * Delegates to sendProductShowEvent. Page name, new source type and source page are passed as
     * null, and is_first comes from currentFirstVideo.
     */
    override fun reportProductEntranceShow(
        eventOriginFeature: String,
        requestId: String,
        authorId: String,
        groupId: String,
        index: Int,
        productId: String,
        logExtra: String,
        cid: String,
        commodityId: String,
        subIndex: Int,
        ecomGroupType: String,
        enterFrom: String,
        ecomEntranceForm: String,
        provider: ParamsProvider?
    ) {
        eventSender.sendProductShowEvent(
            eventName = "product_entrance_show",
            eventOriginFeature = eventOriginFeature,
            requestId = requestId,
            authorId = authorId,
            groupId = groupId,
            index = index,
            productId = productId,
            logExtra = logExtra,
            cid = cid,
            commodityId = commodityId,
            subIndex = subIndex,
            ecomGroupType = ecomGroupType,
            enterFrom = enterFrom,
            ecomEntranceForm = ecomEntranceForm,
            pageName = null,
            newSourceType = null,
            sourcePage = null,
            isFirstVideo = currentFirstVideo,
            provider = provider
        )
    }

    /**
     * Click counterpart of the entrance-show event. In addition to the show's null fields, it
     * passes clickArea as null.
     */
    override fun reportProductEntranceClick(
        eventOriginFeature: String,
        requestId: String,
        authorId: String,
        groupId: String,
        index: Int,
        productId: String,
        logExtra: String,
        cid: String,
        commodityId: String,
        subIndex: Int,
        ecomGroupType: String,
        enterFrom: String,
        ecomEntranceForm: String,
        provider: ParamsProvider?
    ) {
        eventSender.sendProductClickEvent(
            eventName = "product_entrance_click",
            eventOriginFeature = eventOriginFeature,
            requestId = requestId,
            authorId = authorId,
            groupId = groupId,
            index = index,
            productId = productId,
            logExtra = logExtra,
            cid = cid,
            commodityId = commodityId,
            subIndex = subIndex,
            ecomGroupType = ecomGroupType,
            enterFrom = enterFrom,
            ecomEntranceForm = ecomEntranceForm,
            sourcePage = null,
            clickArea = null,
            pageName = null,
            newSourceType = null,
            isFirstVideo = currentFirstVideo,
            provider = provider
        )
    }

    /**
     * Unlike the entrance events, enterFrom is null here, and the source page, click area, page
     * name and new source type come from the caller.
     */
    override fun reportClickProduct(
        eventOriginFeature: String,
        requestId: String,
        authorId: String,
        groupId: String,
        index: Int,
        productId: String,
        logExtra: String,
        cid: String,
        commodityId: String,
        subIndex: Int,
        ecomGroupType: String,
        sourcePage: String,
        ecomEntranceForm: String,
        pageName: String,
        newSourceType: String,
        clickArea: String,
        provider: ParamsProvider?
    ) {
        eventSender.sendProductClickEvent(
            eventName = "click_product",
            eventOriginFeature = eventOriginFeature,
            requestId = requestId,
            authorId = authorId,
            groupId = groupId,
            index = index,
            productId = productId,
            logExtra = logExtra,
            cid = cid,
            commodityId = commodityId,
            subIndex = subIndex,
            ecomGroupType = ecomGroupType,
            enterFrom = null,
            ecomEntranceForm = ecomEntranceForm,
            sourcePage = sourcePage,
            clickArea = clickArea,
            pageName = pageName,
            newSourceType = newSourceType,
            isFirstVideo = currentFirstVideo,
            provider = provider
        )
    }

    /**
     * Show counterpart of click_product. It has no click area, passes enterFrom as null, and takes
     * sourcePage, pageName and newSourceType from the caller.
     */
    override fun reportShowProduct(
        eventOriginFeature: String,
        requestId: String,
        authorId: String,
        groupId: String,
        index: Int,
        productId: String,
        logExtra: String,
        cid: String,
        commodityId: String,
        subIndex: Int,
        ecomGroupType: String,
        sourcePage: String,
        ecomEntranceForm: String,
        pageName: String,
        newSourceType: String,
        provider: ParamsProvider?
    ) {
        eventSender.sendProductShowEvent(
            eventName = "show_product",
            eventOriginFeature = eventOriginFeature,
            requestId = requestId,
            authorId = authorId,
            groupId = groupId,
            index = index,
            productId = productId,
            logExtra = logExtra,
            cid = cid,
            commodityId = commodityId,
            subIndex = subIndex,
            ecomGroupType = ecomGroupType,
            enterFrom = null,
            ecomEntranceForm = ecomEntranceForm,
            pageName = pageName,
            newSourceType = newSourceType,
            sourcePage = sourcePage,
            isFirstVideo = currentFirstVideo,
            provider = provider
        )
    }

    /**
     * The four play-history events differ only in their event name. Each forwards the caller's
     * provider to sendHistoryEvent and does not pass currentFirstVideo.
     */
    override fun reportHistoryAnchorClick(
        enterFrom: String,
        enterMethod: String,
        authorId: String,
        groupId: String,
        toUserId: String,
        provider: ParamsProvider?
    ) {
        eventSender.sendHistoryEvent("play_history_anchor_click", enterFrom, enterMethod, authorId, groupId, toUserId, provider)
    }

    /**
     * Same argument list as the anchor click; only the event name changes to the show variant.
     */
    override fun reportHistoryAnchorShow(
        enterFrom: String,
        enterMethod: String,
        authorId: String,
        groupId: String,
        toUserId: String,
        provider: ParamsProvider?
    ) {
        eventSender.sendHistoryEvent("play_history_anchor_show", enterFrom, enterMethod, authorId, groupId, toUserId, provider)
    }

    /**
     * Mask variant of the history click and show pair, with the same forwarding.
     */
    override fun reportHistoryMaskClick(
        enterFrom: String,
        enterMethod: String,
        authorId: String,
        groupId: String,
        toUserId: String,
        provider: ParamsProvider?
    ) {
        eventSender.sendHistoryEvent("play_history_mask_click", enterFrom, enterMethod, authorId, groupId, toUserId, provider)
    }

    /**
     * Mask show uses the same forwarding as the other three history events.
     */
    override fun reportHistoryMaskShow(
        enterFrom: String,
        enterMethod: String,
        authorId: String,
        groupId: String,
        toUserId: String,
        provider: ParamsProvider?
    ) {
        eventSender.sendHistoryEvent("play_history_mask_show", enterFrom, enterMethod, authorId, groupId, toUserId, provider)
    }

    /**
     * Sends duration exactly as received, with no unit conversion here. is_first comes from the
     * field, while is_auto_draw comes from the caller.
     */
    override fun reportPlayTime(
        enterFrom: String,
        authorId: String,
        groupId: String,
        duration: Long,
        imprId: String,
        fromGroupId: String,
        logPb: String,
        isFollowing: Boolean,
        isAutoDraw: Boolean,
        provider: ParamsProvider?
    ) {
        // Only this flag reads page state. The other values in this event all come from the
        // arguments.
        val isFirst = if (currentFirstVideo) 1 else 0
        EventReport.builder("play_time")
            .addParam("enter_from", enterFrom)
            .addParam("author_id", authorId)
            .addParam("group_id", groupId)
            .addParam("duration", duration)
            .addParam("impr_id", imprId)
            .addParam("from_group_id", fromGroupId)
            .addParam("log_pd", logPb)
            .addParam("is_following", if (isFollowing) 1 else 0)
            .addParam("is_first", isFirst)
            .addParam("is_auto_draw", if (isAutoDraw) 1 else 0)
            .buildWithAll(provider, null, eventSender.paramsProvider)
            .report()
    }

    /**
     * Takes no caller provider and sends no is_first. The first argument to buildWithProvider is
     * null, so only the sender's provider adds extra fields.
     */
    override fun reportCancelCollect(enterFrom: String, authorId: String, groupId: String, imprId: String) {
        EventReport.builder("cancel_favourite_video")
            .addParam("enter_from", enterFrom)
            .addParam("author_id", authorId)
            .addParam("group_id", groupId)
            .addParam("impr_id", imprId)
            .buildWithProvider(null, eventSender.paramsProvider)
            .report()
    }

    /**
     * Lets the caller choose both the event name and its whole parameter set instead of using
     * fixed keys.
     */
    override fun reportCsjEvent(eventName: String, params: JSONObject?) {
        EventReport.builder(eventName)
            .let { 
                // Makes sure extraParams holds an object before merging, so mergeParams always has
                // a target to write into.
                if (it.extraParams.params == null) {
                    it.extraParams.params = JSONObject()
                }
                EventReport.mergeParams(it.extraParams.params, params)
                return@let it
            }
            .buildWithProvider(null, eventSender.paramsProvider)
            .report()
    }

    /**
     * Emits the event name "aosdk_callback". The launch_from argument goes out under the key of
     * the same name.
     */
    override fun reportJumpToDouyin(enterFrom: String, launch_from: String, authorId: String, groupId: String) {
        EventReport.builder("aosdk_callback")
                .addParam("enter_from", enterFrom)
                .addParam("launch_from", launch_from)
                .addParam("author_id", authorId)
                .addParam("group_id", groupId)
                .buildWithProvider(null, eventSender.paramsProvider)
                .report()
    }


    /**
     * Carries from_group_id and to_group_id instead of a single group_id. is_first comes from the
     * field.
     */
    override fun reportHomepageHotSlideUp(
        enterFrom: String,
        authorId: String,
        fromGroupId: String,
        toGroupId: String,
        imprId: String,
        provider: ParamsProvider?
    ) {
        val isFirst = if (currentFirstVideo) 1 else 0
        EventReport.builder("homepage_hot_slide_up")
                .addParam("enter_from", enterFrom)
                .addParam("author_id", authorId)
                .addParam("from_group_id", fromGroupId)
                .addParam("to_group_id", toGroupId)
                .addParam("impr_id", imprId)
                .addParam("is_first", isFirst)
                .buildWithAll(provider, null, eventSender.paramsProvider)
                .report()
    }
    
    /**
     * Mirrors the slide-up event with only the event name changed. Keep the two in step.
     */
    override fun reportHomepageHotSlideDown(
        enterFrom: String,
        authorId: String,
        fromGroupId: String,
        toGroupId: String,
        imprId: String,
        provider: ParamsProvider?
    ) {
        val isFirst = if (currentFirstVideo) 1 else 0
        EventReport.builder("homepage_hot_slide_down")
                .addParam("enter_from", enterFrom)
                .addParam("author_id", authorId)
                .addParam("from_group_id", fromGroupId)
                .addParam("to_group_id", toGroupId)
                .addParam("impr_id", imprId)
                .addParam("is_first", isFirst)
                .buildWithAll(provider, null, eventSender.paramsProvider)
                .report()
    }

    /**
     * Unlike most feed events, is_first comes from the caller's isFirst argument and not from
     * currentFirstVideo.
     */
    override fun reportGoDetailPageStart(
            enterFrom: String,
            authorId: String,
            groupId: String,
            imprId: String,
            logPb: String,
            isFollowing: Boolean,
            isFirst: Boolean,
            provider: ParamsProvider?
    ) {
        EventReport.builder("go_detail")
                .addParam("enter_from", enterFrom)
                .addParam("author_id", authorId)
                .addParam("group_id", groupId)
                .addParam("impr_id", imprId)
                .addParam("log_pd", logPb)
                .addParam("is_following", if (isFollowing) 1 else 0)
                .addParam("is_first", if (isFirst) 1 else 0)
                .buildWithAll(provider, null, eventSender.paramsProvider)
                .report()
    }

    /**
     * Sends both play_count as a nullable Float and play_cnt as an Int, along with percent as a
     * Double and maxPercent as a Float under "max_percnt". is_first comes from the argument.
     */
    override fun reportVideoOver(
            enterFrom: String,
            authorId: String,
            groupId: String,
            imprId: String,
            fromGroupId: String,
            logPb: String,
            isFollowing: Boolean,
            position: String,
            percent: Double,
            maxPercent: Float,
            duration: Long,
            playCount: Float?,
            playCnt: Int,
            isFirst: Boolean,
            isAutoDraw: Boolean,
            playPicCnt: Int?,
            picCnt: Int?,
            groupSource: Int?,
            provider: ParamsProvider?
    ) {
        EventReport.builder("video_over")
                .addParam("enter_from", enterFrom)
                .addParam("author_id", authorId)
                .addParam("group_id", groupId)
                .addParam("impr_id", imprId)
                .addParam("from_group_id", fromGroupId)
                .addParam("log_pd", logPb)
                .addParam("is_following", if (isFollowing) 1 else 0)
                .addParam("position", position)
                .addParam("percent", percent)
                .addParam("max_percnt", maxPercent)
                .addParam("duration", duration)
                .addParam("play_count", playCount)
                .addParam("play_cnt", playCnt)
                .addParam("is_first", if (isFirst) 1 else 0)
                .addParam("is_auto_draw", if (isAutoDraw) 1 else 0)
                .addParam("play_pic_cnt", playPicCnt)
                .addParam("pic_cnt", picCnt)
                .addParam("group_source", groupSource)
                .buildWithAll(provider, null, eventSender.paramsProvider)
                .report()
    }

    /**
     * stay_time and stay_comment_time are forwarded as given, and group_source is passed as-is
     * even when null.
     */
    override fun reportStayPageResult(
            enterFrom: String,
            authorId: String,
            groupId: String,
            imprId: String,
            logPb: String,
            isFollowing: Boolean,
            stayTime: Long,
            stayCommentTime: Long,
            isFirst: Boolean,
            groupSource: Int?,
            provider: ParamsProvider?
    ) {
        EventReport.builder("stay_page")
                .addParam("enter_from", enterFrom)
                .addParam("author_id", authorId)
                .addParam("group_id", groupId)
                .addParam("impr_id", imprId)
                .addParam("log_pd", logPb)
                .addParam("is_following", if (isFollowing) 1 else 0)
                .addParam("is_first", if (isFirst) 1 else 0)
                .addParam("stay_time", stayTime)
                .addParam("stay_comment_time", stayCommentTime)
                .addParam("group_source", groupSource)
                .buildWithAll(provider, null, eventSender.paramsProvider)
                .report()
    }

    /**
     * is_first comes from currentFirstVideo here, while groupIdFIrst is sent under
     * "group_id_first".
     */
    override fun reportStayPageLinkResult(
            enterFrom: String,
            authorId: String,
            groupId: String,
            imprId: String,
            logPb: String,
            isFollowing: Boolean,
            stayTimeAll: Long,
            linkCount: Int,
            groupIdFIrst: String,
            autoLinkCount: Int,
            provider: ParamsProvider?
    ) {
        val isFirst = if (currentFirstVideo) 1 else 0
        EventReport.builder("stay_page_link")
                .addParam("enter_from", enterFrom)
                .addParam("author_id", authorId)
                .addParam("group_id", groupId)
                .addParam("impr_id", imprId)
                .addParam("log_pd", logPb)
                .addParam("is_following", if (isFollowing) 1 else 0)
                .addParam("stay_time_all", stayTimeAll)
                .addParam("link_cnt", linkCount)
                .addParam("group_id_first", groupIdFIrst)
                .addParam("is_first", isFirst)
                .addParam("auto_link_cnt", autoLinkCount)
                .buildWithAll(provider, null, eventSender.paramsProvider)
                .report()
    }

    /**
     * Compilation events carry only enter_from, author_id, group_id and compilation_id, with no
     * caller provider and no is_first.
     */
    override fun reportCancelFavouriteCompilation(
            enterFrom: String,
            authorId: String,
            groupId: String,
            compilationId: String
    ) {
        EventReport.builder("cancel_favourite_compilation")
                .addParam("enter_from", enterFrom)
                .addParam("author_id", authorId)
                .addParam("group_id", groupId)
                .addParam("compilation_id", compilationId)
                .buildWithProvider(null, eventSender.paramsProvider)
                .report()
    }

    /**
     * Same key set as cancel_favourite_compilation under the event name "compilation_bar_click".
     */
    override fun reportCompilationBarClick(
            enterFrom: String,
            authorId: String,
            groupId: String,
            compilationId: String
    ) {
        EventReport.builder("compilation_bar_click")
                .addParam("enter_from", enterFrom)
                .addParam("author_id", authorId)
                .addParam("group_id", groupId)
                .addParam("compilation_id", compilationId)
                .buildWithProvider(null, eventSender.paramsProvider)
                .report()
    }

    /**
     * Same four keys again, for selecting a video inside a compilation.
     */
    override fun reportCompilationSelectVideoClick(
            enterFrom: String,
            authorId: String,
            groupId: String,
            compilationId: String
    ) {
        EventReport.builder("compilation_select_video_click")
                .addParam("enter_from", enterFrom)
                .addParam("author_id", authorId)
                .addParam("group_id", groupId)
                .addParam("compilation_id", compilationId)
                .buildWithProvider(null, eventSender.paramsProvider)
                .report()
    }

    /**
     * Sends the requested count as given and encodes supportLive as 1 or 0.
     */
    override fun reportStartFetchFeedInterface(
            enterFrom: String,
            count: Int,
            supportLive: Boolean,
            provider: ParamsProvider?
    ) {
        EventReport.builder("start_fetch_feed_interface")
                .addParam("enter_from", enterFrom)
                .addParam("count", count)
                .addParam("support_live", if (supportLive) 1 else 0)
                .buildWithAll(provider, null, eventSender.paramsProvider)
                .report()
    }

    /**
     * The builder is kept in a local val so that anchor_aid and xg_uid can be added conditionally
     * before video_source is appended.
     */
    override fun reportLiveSDKLiveShow(
            enterFromMerge: String,
            enterMethod: String,
            actionType: String,
            anchorId: String,
            roomId: String,
            fromRoomId: String,
            requestId: String,
            anchorAid: String,
            xgUid: String,
            videoSource: String,
            provider: ParamsProvider?
    ) {
        val builder = EventReport.builder("livesdk_live_show")
                .addParam("enter_from_merge", enterFromMerge)
                .addParam("enter_method", enterMethod)
                .addParam("action_type", actionType)
                .addParam("anchor_id", anchorId)
                .addParam("room_id", roomId)
                .addParam("from_room_id", fromRoomId)
                .addParam("request_id", requestId)
        // anchorAid is left out when it is empty or exactly "0". For example, "0" is dropped,
        // while "00" or "123" is sent.
        if (anchorAid.isNotEmpty() && !anchorAid.equals("0")) {
            builder.addParam("anchor_aid", anchorAid)
        }
        // The same skip rule applies to xgUid: an empty string or the exact string "0" omits the
        // key.
        if (xgUid.isNotEmpty() && !xgUid.equals("0")) {
            builder.addParam("xg_uid", xgUid)
        }
        // The conditional calls above ignore addParam's return value and keep working on the same
        // builder, so any change here must keep chaining from that instance.
        builder.addParam("video_source", videoSource)
                .buildWithAll(provider, null, eventSender.paramsProvider)
                .report()
    }

    /**
     * Has the same optional anchor_aid and xg_uid handling as the live-show event. It has no
     * from_room_id and appends duration after video_source.
     */
    override fun reportLiveSDKLiveWindowDuration(
            enterFromMerge: String,
            enterMethod: String,
            actionType: String,
            anchorId: String,
            roomId: String,
            requestId: String,
            anchorAid: String,
            xgUid: String,
            videoSource: String,
            duration: Long,
            provider: ParamsProvider?
    ) {
        val builder = EventReport.builder("livesdk_live_window_duration")
                .addParam("enter_from_merge", enterFromMerge)
                .addParam("enter_method", enterMethod)
                .addParam("action_type", actionType)
                .addParam("anchor_id", anchorId)
                .addParam("room_id", roomId)
                .addParam("request_id", requestId)
        if (anchorAid.isNotEmpty() && !anchorAid.equals("0")) {
            builder.addParam("anchor_aid", anchorAid)
        }
        if (xgUid.isNotEmpty() && !xgUid.equals("0")) {
            builder.addParam("xg_uid", xgUid)
        }
        builder.addParam("video_source", videoSource)
                .addParam("duration", duration)
                .buildWithAll(provider, null, eventSender.paramsProvider)
                .report()
    }

    /**
     * Identical in keys and skip rules to reportLiveSDKLiveShow; only the event name differs.
     */
    override fun reportLiveSDKRecLivePlay(
            enterFromMerge: String,
            enterMethod: String,
            actionType: String,
            anchorId: String,
            roomId: String,
            fromRoomId: String,
            requestId: String,
            anchorAid: String,
            xgUid: String,
            videoSource: String,
            provider: ParamsProvider?
    ) {
        val builder = EventReport.builder("livesdk_rec_live_play")
                .addParam("enter_from_merge", enterFromMerge)
                .addParam("enter_method", enterMethod)
                .addParam("action_type", actionType)
                .addParam("anchor_id", anchorId)
                .addParam("room_id", roomId)
                .addParam("from_room_id", fromRoomId)
                .addParam("request_id", requestId)
        if (anchorAid.isNotEmpty() && !anchorAid.equals("0")) {
            builder.addParam("anchor_aid", anchorAid)
        }
        if (xgUid.isNotEmpty() && !xgUid.equals("0")) {
            builder.addParam("xg_uid", xgUid)
        }
        builder.addParam("video_source", videoSource)
                .buildWithAll(provider, null, eventSender.paramsProvider)
                .report()
    }

    /**
     * Counterpart of cancel_favourite_compilation, with the same four keys and no provider
     * argument.
     */
    override fun reportFavouriteCompilation(
            enterFrom: String,
            authorId: String,
            groupId: String,
            compilationId: String
    ) {
        EventReport.builder("favourite_compilation")
                .addParam("enter_from", enterFrom)
                .addParam("author_id", authorId)
                .addParam("group_id", groupId)
                .addParam("compilation_id", compilationId)
                .buildWithProvider(null, eventSender.paramsProvider)
                .report()
    }

    /**
     * Counterpart of cancel_favourite_video, with the same four keys.
     */
    override fun reportCollect(enterFrom: String, authorId: String, groupId: String, imprId: String) {
        EventReport.builder("favourite_video")
                .addParam("enter_from", enterFrom)
                .addParam("author_id", authorId)
                .addParam("group_id", groupId)
                .addParam("impr_id", imprId)
                .buildWithProvider(null, eventSender.paramsProvider)
                .report()
    }

    /**
     * Adds position. is_first is taken from currentFirstVideo.
     */
    override fun reportLike(
            enterFrom: String,
            authorId: String,
            groupId: String,
            imprId: String,
            logPb: String,
            position: String,
            isFollowing: Boolean,
            provider: ParamsProvider?
    ) {
        val isFirst = if (currentFirstVideo) 1 else 0
        EventReport.builder("like")
                .addParam("enter_from", enterFrom)
                .addParam("author_id", authorId)
                .addParam("group_id", groupId)
                .addParam("impr_id", imprId)
                .addParam("log_pd", logPb)
                .addParam("is_following", if (isFollowing) 1 else 0)
                .addParam("position", position)
                .addParam("is_first", isFirst)
                .buildWithAll(provider, null, eventSender.paramsProvider)
                .report()
    }

    /**
     * Same as like but without position.
     */
    override fun reportLikeCancel(
            enterFrom: String,
            authorId: String,
            groupId: String,
            imprId: String,
            logPb: String,
            isFollowing: Boolean,
            provider: ParamsProvider?
    ) {
        val isFirst = if (currentFirstVideo) 1 else 0
        EventReport.builder("like_cancel")
                .addParam("enter_from", enterFrom)
                .addParam("author_id", authorId)
                .addParam("group_id", groupId)
                .addParam("impr_id", imprId)
                .addParam("log_pd", logPb)
                .addParam("is_following", if (isFollowing) 1 else 0)
                .addParam("is_first", isFirst)
                .buildWithAll(provider, null, eventSender.paramsProvider)
                .report()
    }

    /**
     * Adds follow_type from the caller. is_first comes from the field.
     */
    override fun reportFollow(
        enterFrom: String,
        authorId: String,
        groupId: String,
        imprId: String,
        logPb: String,
        isFollowing: Boolean,
        followType: String,
        provider: ParamsProvider?
    ) {
        val isFirst = if (currentFirstVideo) 1 else 0
        EventReport.builder("follow")
            .addParam("enter_from", enterFrom)
            .addParam("author_id", authorId)
            .addParam("group_id", groupId)
            .addParam("impr_id", imprId)
            .addParam("log_pd", logPb)
            .addParam("is_following", if (isFollowing) 1 else 0)
            .addParam("follow_type", followType)
            .addParam("is_first", isFirst)
            .buildWithAll(provider, null, eventSender.paramsProvider)
            .report()
    }

    /**
     * is_first comes from currentFirstVideo, like the other follow and like events.
     */
    override fun reportFollowCancel(
        enterFrom: String,
        authorId: String,
        groupId: String,
        imprId: String,
        logPb: String,
        isFollowing: Boolean,
        followType: String,
        provider: ParamsProvider?
    ) {
        val isFirst = if (currentFirstVideo) 1 else 0
        EventReport.builder("follow_cancel")
            .addParam("enter_from", enterFrom)
            .addParam("author_id", authorId)
            .addParam("group_id", groupId)
            .addParam("impr_id", imprId)
            .addParam("log_pd", logPb)
            .addParam("is_following", if (isFollowing) 1 else 0)
            .addParam("is_first", isFirst)
            .buildWithAll(provider, null, eventSender.paramsProvider)
            .report()
    }

    /**
     * Fixed feed key set with is_first from the field.
     */
    override fun reportClickCommentButton(
        enterFrom: String,
        authorId: String,
        groupId: String,
        imprId: String,
        logPb: String,
        isFollowing: Boolean,
        provider: ParamsProvider?
    ) {
        val isFirst = if (currentFirstVideo) 1 else 0
        EventReport.builder("click_comment_button")
                .addParam("enter_from", enterFrom)
                .addParam("author_id", authorId)
                .addParam("group_id", groupId)
                .addParam("impr_id", imprId)
                .addParam("log_pd", logPb)
                .addParam("is_following", if (isFollowing) 1 else 0)
                .addParam("is_first", isFirst)
                .buildWithAll(provider, null, eventSender.paramsProvider)
                .report()
    }
    
    /**
     * is_first comes from the caller's flag rather than from currentFirstVideo.
     */
    override fun reportClickShareButton(
        enterFrom: String,
        authorId: String,
        groupId: String,
        imprId: String,
        logPb: String,
        isFollowing: Boolean,
        isFirst: Boolean,
        provider: ParamsProvider?
    ) {
        EventReport.builder("click_share")
            .addParam("enter_from", enterFrom)
            .addParam("author_id", authorId)
            .addParam("group_id", groupId)
            .addParam("impr_id", imprId)
            .addParam("log_pd", logPb)
            .addParam("is_following", if (isFollowing) 1 else 0)
            .addParam("is_first", if (isFirst) 1 else 0)
            .buildWithAll(provider, null, eventSender.paramsProvider)
            .report()
    }

    /**
     * Uses the same key set as click_comment_button under the event name "click_trans_layer".
     */
    override fun reportClickTransLayer(
        enterFrom: String,
        authorId: String,
        groupId: String,
        imprId: String,
        logPb: String,
        isFollowing: Boolean,
        provider: ParamsProvider?
    ) {
        val isFirst = if (currentFirstVideo) 1 else 0
        EventReport.builder("click_trans_layer")
            .addParam("enter_from", enterFrom)
            .addParam("author_id", authorId)
            .addParam("group_id", groupId)
            .addParam("impr_id", imprId)
            .addParam("log_pd", logPb)
            .addParam("is_following", if (isFollowing) 1 else 0)
            .addParam("is_first", isFirst)
            .buildWithAll(provider, null, eventSender.paramsProvider)
            .report()
    }

    /**
     * Adds share_platform. As with click_share, is_first comes from the argument.
     */
    override fun reportShareVideo(
        enterFrom: String,
        authorId: String,
        groupId: String,
        imprId: String,
        logPb: String,
        isFollowing: Boolean,
        sharePlatform: String,
        isFirst: Boolean,
        provider: ParamsProvider?,
    ) {
        EventReport.builder("share_video")
            .addParam("enter_from", enterFrom)
            .addParam("author_id", authorId)
            .addParam("group_id", groupId)
            .addParam("impr_id", imprId)
            .addParam("log_pd", logPb)
            .addParam("share_platform", sharePlatform)
            .addParam("is_following", if (isFollowing) 1 else 0)
            .addParam("is_first", if (isFirst) 1 else 0)
            .buildWithAll(provider, null, eventSender.paramsProvider)
            .report()
    }
    
    /**
     * Fixed feed key set with is_first from currentFirstVideo.
     */
    override fun reportClickAvatar(
        enterFrom: String,
        authorId: String,
        groupId: String,
        imprId: String,
        logPb: String,
        isFollowing: Boolean,
        provider: ParamsProvider?
    ) {
        val isFirst = if (currentFirstVideo) 1 else 0
        EventReport.builder("click_avatar")
            .addParam("enter_from", enterFrom)
            .addParam("author_id", authorId)
            .addParam("group_id", groupId)
            .addParam("impr_id", imprId)
            .addParam("log_pd", logPb)
            .addParam("is_following", if (isFollowing) 1 else 0)
            .addParam("is_first", isFirst )
            .buildWithAll(provider, null, eventSender.paramsProvider)
            .report()
    }

    /**
     * Has no provider parameter, so null is passed as the first build argument and only the
     * sender's provider contributes extras.
     */
    override fun reportMultiPhotoSlide(
        enterFrom: String,
        authorId: String,
        groupId: String,
        enterMethod: String,
        slideDirection: String,
        imprId: String,
        logPb: String,
        isFollowing: Boolean,
        isFirst: Boolean
    ) {
        EventReport.builder("multi_photo_slide")
            .addParam("enter_from", enterFrom)
            .addParam("author_id", authorId)
            .addParam("group_id", groupId)
            .addParam("enter_method", enterMethod)
            .addParam("slide_direction", slideDirection)
            .addParam("impr_id", imprId)
            .addParam("log_pd", logPb)
            .addParam("is_following", if (isFollowing) 1 else 0)
            .addParam("is_first", if (isFirst) 1 else 0)
            .buildWithAll(null, null, eventSender.paramsProvider)
            .report()
    }

    /**
     * Both is_first and is_auto_draw come from the caller.
     */
    override fun reportVideoPlay(
        enterFrom: String,
        authorId: String,
        groupId: String,
        imprId: String,
        fromGroupId: String,
        logPb: String,
        isFollowing: Boolean,
        position: String,
        isFirst: Boolean,
        isAutoDraw: Boolean,
        provider: ParamsProvider?
    ) {
        EventReport.builder("video_play")
            .addParam("enter_from", enterFrom)
            .addParam("author_id", authorId)
            .addParam("group_id", groupId)
            .addParam("impr_id", imprId)
            .addParam("from_group_id", fromGroupId)
            .addParam("log_pd", logPb)
            .addParam("is_following", if (isFollowing) 1 else 0)
            .addParam("position", position)
            .addParam("is_first", if (isFirst) 1 else 0)
            .addParam("is_auto_draw", if (isAutoDraw) 1 else 0)
            .buildWithAll(provider, null, eventSender.paramsProvider)
            .report()
    }

    /**
     * Sends no log_pd or is_following. is_first comes from the field.
     */
    override fun reportVideoPlayFinish(
            enterFrom: String,
            authorId: String,
            groupId: String,
            imprId: String,
            fromGroupId: String,
            isAutoDraw: Boolean,
            provider: ParamsProvider?
    ) {
        val isFirst = if (currentFirstVideo) 1 else 0
        EventReport.builder("video_play_finish")
            .addParam("enter_from", enterFrom)
            .addParam("author_id", authorId)
            .addParam("group_id", groupId)
            .addParam("impr_id", imprId)
            .addParam("is_first", isFirst)
            .addParam("is_auto_draw", if (isAutoDraw) 1 else 0)
            .addParam("from_group_id", fromGroupId)
            .buildWithAll(provider, null, eventSender.paramsProvider)
            .report()
    }

    /**
     * Adds enter_method, to_user_id and position to the usual feed keys. is_first comes from
     * currentFirstVideo.
     */
    override fun reportEnterPersonalDetail(
        enterFrom: String,
        enterMethod: String,
        authorId: String,
        groupId: String,
        toUserId: String,
        imprId: String,
        logPb: String,
        isFollowing: Boolean,
        position: String,
        provider: ParamsProvider?
    ) {
        val isFirst = if (currentFirstVideo) 1 else 0
        EventReport.builder("enter_personal_detail")
            .addParam("enter_from", enterFrom)
            .addParam("enter_method", enterMethod)
            .addParam("author_id", authorId)
            .addParam("group_id", groupId)
            .addParam("to_user_id", toUserId)
            .addParam("impr_id", imprId)
            .addParam("log_pd", logPb)
            .addParam("is_following", if (isFollowing) 1 else 0)
            .addParam("position", position)
            .addParam("is_first", isFirst)
            .buildWithAll(provider, null, eventSender.paramsProvider)
            .report()
    }

    /**
     * Reads the common params from AoEventService on every call and wraps them in a new
     * BusinessParamsProvider, so the result reflects the service state at call time.
     */
    override fun getBusinessCommonParamsMergeLate(): ParamsProvider {
        val commonParams = ServiceManager.getInstance().getService(AoEventService::class.java).getCommonParams()
        return BusinessParamsProvider(commonParams)
    }

    /**
     * Builds an event under a fixed name but does not report it. Instead it asks AoEventService to
     * compute the final parameters and returns that result, which may be null.
     */
    override fun calculateHostCommonParams(
        enterFrom: String,
        authorId: String,
        groupId: String,
        imprId: String,
        logPb: String,
        isFollowing: Boolean,
        isFirst: Boolean,
        provider: ParamsProvider?
    ): JSONObject? {
        return EventReport.builder("event_dry_get_final_event")
            .addParam("enter_from", enterFrom)
            .addParam("author_id", authorId)
            .addParam("group_id", groupId)
            .addParam("impr_id", imprId)
            .addParam("log_pd", logPb)
            .addParam("is_following", if (isFollowing) 1 else 0)
            .addParam("is_first", if (isFirst) 1 else 0)
            .buildWithAll(null, null, eventSender.paramsProvider)
            .let {
                // it.eventName is "event_dry_get_final_event", and it.buildParams() holds the keys
                // added above together with whatever the build step attached.
                ServiceManager.getInstance().getService(AoEventService::class.java)
                    .calculateEventParams(it.eventName, it.buildParams())
            }
    }

    /**
     * A null provider is logged under the tag "AoEvent" and ignored, so nothing is registered in
     * that case.
     */
    override fun setBusinessCommonParamsMergeLateProvider(provider: ParamsProvider?) {
        if (provider == null) {
            AoLogger.e("AoEvent", "setIsolateCommonParams null")
            return
        }
        ServiceManager.getInstance().getService(AoEventService::class.java)
            .setBusinessParamsProvider(ParamsProviderHolder(provider))
    }

    /**
     * Every value falls back to an empty string when missing. The Aweme always comes from
     * currentAweme, and enter_from falls back from the argument to the current scene id and then
     * to "".
     */
    override fun reportAwemeAuthDialogShow(
        enterFrom: String?,
        source: String?,
        isOneclickLogin: String?,
        isH5: String?,
        fromGroupId: String?,
    ) {
        val aweme = currentAweme
        val enter_from = enterFrom ?: this.currentSceneId ?: ""
        val author_id = aweme?.author?.uid ?: ""
        val group_id = aweme?.aid ?: ""
        val request_id = aweme?.logPb?.imprId ?: ""
        // Filled only on others_homepage, where it prefers fromGroupId, then the Aweme's aid, then
        // "". On homepage_hot it is "" even when fromGroupId is supplied.
        val from_group_id = if (enter_from.equals("others_homepage")) fromGroupId?: aweme?.aid?: "" else ""
        val source = source ?: ""
        val is_oneclick_login = isOneclickLogin ?: ""
        val is_h5 = isH5 ?: ""
        // Maps homepage_hot to "homepage_video" and others_homepage to "others_homepage_video".
        // Any other scene, including an empty one, sends "".
        val enter_from_merge =
            if (enter_from.equals("homepage_hot")) "homepage_video"
            else if (enter_from.equals("others_homepage")) "others_homepage_video"
            else ""
        EventReport.builder("livesdk_aweme_authorization_integrate_pop_show")
            .addParam("enter_from_merge", enter_from_merge)
            .addParam("author_id", author_id)
            .addParam("group_id", group_id)
            .addParam("request_id", request_id)
            .addParam("from_group_id", from_group_id)
            .addParam("source", source)
            .addParam("is_oneclick_login", is_oneclick_login)
            .addParam("is_h5", is_h5)
            .buildWithAll(null, null, eventSender.paramsProvider)
            .report()
    }

    /**
     * Uses the same derivations as the dialog-show event, plus auth_source and button_type with
     * empty-string defaults.
     */
    override fun reportAwemeAuthClick(
        enterFrom: String?,
        source: String?,
        isOneclickLogin: String?,
        isH5: String?,
        authSource: String?,
        buttonType: String?,
        fromGroupId: String?,
    ) {
        val aweme = currentAweme
        val enter_from = enterFrom ?: this.currentSceneId ?: ""
        val author_id = aweme?.author?.uid ?: ""
        val group_id = aweme?.aid ?: ""
        val request_id = aweme?.logPb?.imprId ?: ""
        val from_group_id = if (enter_from.equals("others_homepage")) fromGroupId?: aweme?.aid?: "" else ""
        val source = source ?: ""
        val is_oneclick_login = isOneclickLogin ?: ""
        val is_h5 = isH5 ?: ""
        val auth_source = authSource ?: ""
        val button_type = buttonType ?: ""
        // Has only two outcomes: any scene other than homepage_hot, including an empty one,
        // becomes "others_homepage_video". The dialog-show mapping sends "" instead.
        val enter_from_merge = if (enter_from.equals("homepage_hot")) "homepage_video" else "others_homepage_video"
        EventReport.builder("livesdk_aweme_authorization_integrate_pop_click")
            .addParam("enter_from_merge", enter_from_merge)
            .addParam("author_id", author_id)
            .addParam("group_id", group_id)
            .addParam("request_id", request_id)
            .addParam("from_group_id", from_group_id)
            .addParam("source", source)
            .addParam("is_oneclick_login", is_oneclick_login)
            .addParam("is_h5", is_h5)
            .addParam("auth_source", auth_source)
            .addParam("button_type", button_type)
            .buildWithAll(null, null, eventSender.paramsProvider)
            .report()
    }

    /**
     * Result event with the same Aweme-derived ids as the click, plus the authorization type,
     * error code and failure info.
     */
    override fun reportAwemeResultBack(
        enterFrom: String?,
        source: String?,
        isOneclickLogin: String?,
        isH5: String?,
        authSource: String?,
        interactType: Int?,
        errorCode: String?,
        failInfo: String?,
        fromGroupId: String?,
    ) {
        val aweme = currentAweme
        val enter_from = enterFrom ?: this.currentSceneId ?: ""
        val author_id = aweme?.author?.uid ?: ""
        val group_id = aweme?.aid ?: ""
        val request_id = aweme?.logPb?.imprId ?: ""
        // Uses a different rule from the show and click events. fromGroupId is used only on
        // others_homepage when it is non-empty; otherwise the Aweme's aid is used. For example,
        // homepage_hot yields the aid, and others_homepage with "" also yields the aid.
        val from_group_id = if (enter_from.equals("others_homepage") && !fromGroupId.isNullOrEmpty()) fromGroupId else aweme?.aid?: ""
        val source = source ?: ""
        val is_oneclick_login = isOneclickLogin ?: ""
        val is_h5 = isH5 ?: ""
        val auth_source = authSource ?: ""
        // Defaults to 1 when the caller passes null.
        val interact_authorized_type = interactType ?: 1
        val error_code = errorCode ?: ""
        val fail_info = failInfo ?: ""
        val enter_from_merge = if (enter_from.equals("homepage_hot")) "homepage_video" else "others_homepage_video"
        EventReport.builder("livesdk_aweme_authorization_result")
            .addParam("enter_from_merge", enter_from_merge)
            .addParam("author_id", author_id)
            .addParam("group_id", group_id)
            .addParam("request_id", request_id)
            .addParam("from_group_id", from_group_id)
            .addParam("source", source)
            .addParam("is_oneclick_login", is_oneclick_login)
            .addParam("is_h5", is_h5)
            .addParam("auth_source", auth_source)
            .addParam("interact_authorized_type", interact_authorized_type)
            .addParam("aweme_authorization_error_code", error_code)
            .addParam("aweme_authorization_fail_info", fail_info)
            .buildWithAll(null, null, eventSender.paramsProvider)
            .report()
    }

    /**
     * Enum-based overload. An explicit awemeArg overrides currentAweme for all ids, and the three
     * enums are sent as their uploadValue strings.
     */
    override fun reportAwemeAuthClick(
        triggerSource: LoginTriggerSourceType,
        pushType: LoginPushType,
        clickPosition: LoginClickPosition,
        enterFromArg: String?,
        awemeArg: Aweme?,
    ) {
        val aweme = awemeArg ?: currentAweme
        val enterFrom = enterFromArg ?: this.currentSceneId ?: ""
        val authorId = aweme?.author?.uid ?: ""
        val groupId = aweme?.aid ?: ""
        val imprId = aweme?.logPb?.imprId ?: ""
        val triggerSourceStr = triggerSource.uploadValue
        val pushTypeStr = pushType.uploadValue
        val clickPositionStr = clickPosition.uploadValue
        EventReport.builder("aweme_auth_push_click")
            .addParam("enter_from", enterFrom)
            .addParam("author_id", authorId)
            .addParam("group_id", groupId)
            .addParam("impr_id", imprId)
            .addParam("trigger_source", triggerSourceStr)
            .addParam("click_position", clickPositionStr)
            .addParam("push_type", pushTypeStr)
            .buildWithAll(null, null, eventSender.paramsProvider)
            .report()
    }

    /**
     * Same derivations as the enum click event but without a click position.
     */
    override fun reportAwemeAuthDialogShow(
        triggerSource: LoginTriggerSourceType,
        pushType: LoginPushType,
        enterFromArg: String?,
        awemeArg: Aweme?,
    ) {
        val aweme = awemeArg ?: currentAweme
        val enterFrom = enterFromArg ?: this.currentSceneId ?: ""
        val authorId = aweme?.author?.uid ?: ""
        val groupId = aweme?.aid ?: ""
        val imprId = aweme?.logPb?.imprId ?: ""
        val triggerSourceStr = triggerSource.uploadValue
        val pushTypeStr = pushType.uploadValue
        EventReport.builder("aweme_auth_push_show")
            .addParam("enter_from", enterFrom)
            .addParam("author_id", authorId)
            .addParam("group_id", groupId)
            .addParam("impr_id", imprId)
            .addParam("trigger_source", triggerSourceStr)
            .addParam("push_type", pushTypeStr)
            .buildWithAll(null, null, eventSender.paramsProvider)
            .report()
    }

    /**
     * Same derivations as the enum show event, plus the outcome fields.
     */
    override fun reportAwemeResultBack(
        triggerSource: LoginTriggerSourceType,
        pushType: LoginPushType,
        isSuccess: Boolean,
        isCancel: Boolean,
        enterFromArg: String?,
        awemeArg: Aweme?,
    ) {
        val aweme = awemeArg ?: currentAweme
        val enterFrom = enterFromArg ?: this.currentSceneId ?: ""
        val authorId = aweme?.author?.uid ?: ""
        val groupId = aweme?.aid ?: ""
        val imprId = aweme?.logPb?.imprId ?: ""
        val triggerSourceStr = triggerSource.uploadValue
        val pushTypeStr = pushType.uploadValue
        // Unlike the integer flags elsewhere, result is sent as "success" or "fail" and if_cancel
        // as the strings "1" or "0".
        val result = if (isSuccess) "success" else "fail"
        val ifCancel = if (isCancel) "1" else "0"
        EventReport.builder("aweme_auth_result_back")
            .addParam("enter_from", enterFrom)
            .addParam("author_id", authorId)
            .addParam("group_id", groupId)
            .addParam("impr_id", imprId)
            .addParam("trigger_source", triggerSourceStr)
            .addParam("result", result)
            .addParam("push_type", pushTypeStr)
            .addParam("if_cancel", ifCancel)
            .buildWithAll(null, null, eventSender.paramsProvider)
            .report()
    }

    /**
     * Built with plain build(), so neither the sender's provider nor any caller provider adds
     * fields to this event.
     */
    override fun reportSDKError(errorCode: Int, errorMsg: String) {
        EventReport.builder("sdk_initialize_fail")
                .addParam("initialize_error_code", errorCode)
                .addParam("initialize_error_message", errorMsg)
                .build()
                .report()
    }

    /**
     * Carries no keys of its own; any content comes from the sender's provider.
     */
    override fun reportSDKInitSuccess() {
        EventReport.builder("sdk_initialized")
                .buildWithProvider(null, eventSender.paramsProvider)
                .report()
    }

    /**
     * enter_from is read from currentSceneId, with orEmpty turning null into "", and is_first
     * comes from the field. The caller's provider is not used for this event.
     */
    override fun reportAutoPlaySwitch(
        groupId: String,
        imprId: String,
        logPb: String,
        switchPosition: String,
        isSwitchOn: Boolean,
        provider: ParamsProvider?
    ) {
        val isFirst = if (currentFirstVideo) 1 else 0
        val enterFrom = currentSceneId.orEmpty()
        EventReport.builder("auto_play_switch")
            .addParam("group_id", groupId)
            .addParam("impr_id", imprId)
            .addParam("log_pd", logPb)
            .addParam("switch_position", switchPosition)
            .addParam("switch_type", if (isSwitchOn) "on" else "off")
            .addParam("is_first", isFirst)
            .addParam("enter_from", enterFrom)
            .buildWithAll(null, null, eventSender.paramsProvider)
            .report()
    }

    /**
     * Keys mix camelCase (totalCount, successAids) with snake_case (log_id, error_code), and
     * consumers must match them exactly.
     */
    override fun reportPreloadDataInterfaceResult(
        totalCount: Int,
        duration: Long,
        logId: String,
        errorCode: Int,
        successCount: Int,
        successAids: String,
        failCount: Int,
        failAids: String,
        provider: ParamsProvider?
    ) {
        EventReport.builder("ao_preload_data_interface_result")
            .addParam("totalCount", totalCount)
            .addParam("duration", duration)
            .addParam("log_id", logId)
            .addParam("error_code", errorCode)
            .addParam("successCount", successCount)
            .addParam("successAids", successAids)
            .addParam("failCount", failCount)
            .addParam("failAids", failAids)
            .buildWithAll(provider, null, eventSender.paramsProvider)
            .report()
    }

    /**
     * Encodes hitCache as 1 or 0 and sends fetchDuration under "enterAidFetchDuration".
     */
    override fun reportPreloadDataConsume(
        enterAid: String,
        hitCache: Boolean,
        fetchDuration: Long,
        missReasonType: Int,
        provider: ParamsProvider?
    ) {
        EventReport.builder("ao_preload_data_consume")
            .addParam("enterAid", enterAid)
            .addParam("hitCache", if (hitCache) 1 else 0)
            .addParam("enterAidFetchDuration", fetchDuration)
            .addParam("missReasonType", missReasonType)
            .buildWithAll(provider, null, eventSender.paramsProvider)
            .report()
    }

    /**
     * Returns the same JSONObject instance on every call, so any change made to that object after
     * wrapping appears in later getParams results.
     */
    class JsonParamsProvider(
        private val params: JSONObject
    ) : ParamsProvider {
        override fun getParams(): JSONObject {
            return params
        }

    }

}
