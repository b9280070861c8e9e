package com.bytedance.awemeopen.apps.framework.feed.pages.recommend.holder

import com.bytedance.awemeopen.AdView
import com.bytedance.awemeopen.AosPagerItemViewHolder
import com.bytedance.awemeopen.AwemeItem
import com.bytedance.awemeopen.AwemeViewState
import com.bytedance.awemeopen.CompositePresenter
import com.bytedance.awemeopen.FeedAdPresenter
import com.bytedance.awemeopen.FeedGroupParameters
import com.bytedance.awemeopen.R
import com.bytedance.awemeopen.TimeRange
import com.bytedance.awemeopen.apps.framework.feed.pages.recommend.model.FeedGesturePresenterConfig
import com.bytedance.awemeopen.apps.framework.feed.pages.recommend.presenter.VideoFeedGesturePresenter
import com.bytedance.awemeopen.infra.base.log.AoLogger

/**
 * Pager item holder for an ad page. It has only an ad presenter and a gesture presenter, with no
 * right bar.
 */
class VideoFitContainerAdViewHolder(
  feedGroupParameters: FeedGroupParameters,
  fitContainerAd: AdView
) : AosPagerItemViewHolder<AwemeViewState>(feedGroupParameters.itemView) {
  /**
   * Log context only. It is set in bind.
   */
  var bindInfo: String? = null
  var presenterGroup: CompositePresenter<AwemeItem> = CompositePresenter(itemView)

  init {
    val adViewPresenter = FeedAdPresenter(feedGroupParameters, fitContainerAd, TimeRange())
    presenterGroup.addChild(adViewPresenter)
      .addChild(
        VideoFeedGesturePresenter(
          feedGroupParameters, itemView.findViewById(
            R.id.item_gesture_fl
          ), FeedGesturePresenterConfig().apply {
            // The watch timer is stopped before the page-out report is sent and the ad view is
            // notified.
            onPageChange = {
              adViewPresenter.stopWatchTimer()
              adViewPresenter.adEventRecorder.reportAdPageOut(adViewPresenter.data.aweme, "")
              adViewPresenter.fitContainerAd.onPageChange()
            }
            onPageShow = {
              fitContainerAd.onPageShow()
            }
            onPageReset = {
              fitContainerAd.onPageReset()
            }
            // The report item is always shown on ad pages.
            showReportItem = {
              true
            }
          }
        )
      )
  }

  override fun onBind(data: AwemeViewState?, position: Int) {
    data as AwemeItem
    // Unlike the video holder, this logs only the index and id.
    bindInfo = "index:${data.index}\n" + "awemeId:${data.aweme.aid}"
    AoLogger.i(TAG, "onBind $bindInfo")
    presenterGroup.bind(data)
  }

  override fun onDetach() {
    AoLogger.i(TAG, "onUnBind $bindInfo")
    presenterGroup.unbind()
  }

  /**
   * The pager list calls this when the page becomes the current one and again when it stops
   * being it; selected tells which.
   */
  override fun onSelect() {
    if (selected) {
      AoLogger.i(TAG, "onSelected $bindInfo")
      presenterGroup.select()
    } else {
      AoLogger.i(TAG, "onUnSelected $bindInfo")
      presenterGroup.unselect()
    }
  }

  companion object {
    val layoutId = R.layout.aos_item_feeditem_ad_page
    const val TAG = "VideoFitContainerAdViewHolder"
  }
}
