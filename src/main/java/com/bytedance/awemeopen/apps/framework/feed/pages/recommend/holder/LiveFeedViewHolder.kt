package com.bytedance.awemeopen.apps.framework.feed.pages.recommend.holder

import com.bytedance.awemeopen.AosPagerItemViewHolder
import com.bytedance.awemeopen.AwemeItem
import com.bytedance.awemeopen.AwemeViewState
import com.bytedance.awemeopen.CompositePresenter
import com.bytedance.awemeopen.FeedGroupParameters
import com.bytedance.awemeopen.LivePreviewController
import com.bytedance.awemeopen.R
import com.bytedance.awemeopen.TimeRange2
import com.bytedance.awemeopen.apps.framework.feed.AosEventReporter
import com.bytedance.awemeopen.apps.framework.feed.pages.recommend.model.FeedGesturePresenterConfig
import com.bytedance.awemeopen.apps.framework.feed.pages.recommend.presenter.VideoFeedGesturePresenter
import com.bytedance.awemeopen.apps.framework.feed.pages.recommend.presenter.live.LiveFeedViewPresenter
import com.bytedance.awemeopen.infra.base.log.AoLogger

/**
 * 直播卡片ViewHolder
 */
class LiveFeedViewHolder(
    private val feedGroupParameters: FeedGroupParameters,
    private val livePreviewView: LivePreviewController
) : AosPagerItemViewHolder<AwemeViewState>(feedGroupParameters.itemView) {
    companion object {
        val layoutRes = R.layout.aos_item_feeditem_live_preview_page
    }

    private val presenterGroup = CompositePresenter<AwemeItem>(itemView)
    private val livePresenter: LiveFeedViewPresenter
    private var bindInfo: String? = null
    init {
        // Assigned before the gesture presenter is built. The config lambdas read it each time a
        // gesture fires.
        livePresenter =
            LiveFeedViewPresenter(feedGroupParameters, livePreviewView, TimeRange2())
        presenterGroup
            .addChild(livePresenter)
            .addChild(
                    VideoFeedGesturePresenter(
                        feedGroupParameters,
                        feedGroupParameters.itemView.findViewById(R.id.item_gesture_fl),
                        createGestureConfig()
                    )
                )
    }

    override fun onBind(data: AwemeViewState?, position: Int) {
        // Throws ClassCastException if data is null or not an AwemeItem.
        val feedItem = data as AwemeItem
        bindInfo =
            "index:${feedItem.index}" + "\n" + "awemeId:${feedItem.aweme.aid}" + "\n" + "cellRoom.rawData:${feedItem.aweme.cellRoom?.rawData}" +
                    '\n'
        AoLogger.w("VideoFeedLiveViewHolder", "onBind $bindInfo")
        presenterGroup.bind(feedItem)
    }

    override fun onDetach() {
        AoLogger.d("VideoFeedLiveViewHolder", "onUnBind $bindInfo")
        presenterGroup.unbind()
    }

    /**
     * The pager list calls this when the page becomes the current one and again when it stops
     * being it; selected tells which.
     */
    override fun onSelect() {
        if (selected) {
            AoLogger.d("VideoFeedLiveViewHolder", "onSelected $bindInfo")
            presenterGroup.select()
        } else {
            AoLogger.d("VideoFeedLiveViewHolder", "onUnSelected $bindInfo")
            presenterGroup.unselect()
        }
    }

    private fun createGestureConfig(): FeedGesturePresenterConfig {
        return FeedGesturePresenterConfig().apply {
            // Forwards the click, reports a live play event, then starts the time range. With room
            // info present, anchorId, orderId and scheduleId are all "0". Without it, roomId is ""
            // and those three are the string "null".
            onPageShow = {
                livePresenter.onItemClick()
                val roomInfo = livePresenter.roomInfo
                val roomId = roomInfo?.id ?: ""
                val anchorId = (if (roomInfo != null) 0L else null).toString()
                val wayId = ""
                val feedItem = livePresenter.data
                val logPb = feedItem.aweme.logPb
                val moduleId = logPb?.imprId ?: ""
                val orderId = (if (livePresenter.roomInfo != null) 0L else null).toString()
                val scheduleId = (if (livePresenter.roomInfo != null) 0L else null).toString()
                val extra = "sdk_video"
                AosEventReporter.reportLiveRecPlay(
                    "draw_video_WITHIN_tt_video_immerse",
                    "live_cell",
                    "click",
                    roomId,
                    anchorId,
                    wayId,
                    moduleId,
                    orderId,
                    scheduleId,
                    extra
                )
                livePresenter.timeRange.start()
            }
            // A page change is handled as a long press on the live preview.
            onPageChange = {
                livePreviewView.onLongPress()
            }
            showReportItem = {
                livePreviewView.canShowReportItem()
            }
        }
    }
}
