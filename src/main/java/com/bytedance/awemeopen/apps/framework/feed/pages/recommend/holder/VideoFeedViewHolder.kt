/*
 * Binds one recommended video item in a paged feed by passing each lifecycle event to two
 * collaborators: a composite of presenters (cover, player, like touch, gestures, seek bar,
 * actions) and a right bar that is managed separately. Both are built in init, and the right bar's
 * setup runs there, before any bind can happen. Each of onBind, onDetach, onSelect and onUnselect
 * first logs a summary of the bound item. It then calls the same step on the composite, and after
 * that on the right bar. The gesture config links double-tap to the right bar's digg action and
 * the like animation, and links page show to resuming the player.
 */
package com.bytedance.awemeopen.apps.framework.feed.pages.recommend.holder

import com.bytedance.awemeopen.AoToast
import com.bytedance.awemeopen.AosPagerItemViewHolder
import com.bytedance.awemeopen.AwemeItem
import com.bytedance.awemeopen.CompositePresenter
import com.bytedance.awemeopen.AwemeViewState
import com.bytedance.awemeopen.DiggTouchPresenter
import com.bytedance.awemeopen.FeedActionPresenter
import com.bytedance.awemeopen.FeedGroupManager
import com.bytedance.awemeopen.FeedGroupParameters
import com.bytedance.awemeopen.PageStayTimer
import com.bytedance.awemeopen.PlayerSeekBarHolder
import com.bytedance.awemeopen.R
import com.bytedance.awemeopen.SeekBarController
import com.bytedance.awemeopen.apps.framework.feed.pages.recommend.model.FeedGesturePresenterConfig
import com.bytedance.awemeopen.apps.framework.feed.pages.recommend.presenter.VideoFeedCoverPresenter
import com.bytedance.awemeopen.apps.framework.feed.pages.recommend.presenter.VideoFeedGesturePresenter
import com.bytedance.awemeopen.apps.framework.feed.pages.recommend.presenter.VideoFeedPlayerPresenter
import com.bytedance.awemeopen.apps.framework.feed.ui.rightbar.digg.DiggType
import com.bytedance.awemeopen.apps.framework.player.VideoPreRenderHelper
import com.bytedance.awemeopen.infra.base.context.AoContext
import com.bytedance.awemeopen.infra.base.log.AoLogger

class VideoFeedViewHolder(
  private val feedGroupParameters: FeedGroupParameters,
  seekBar: SeekBarController,
  eventRecorder: PageStayTimer,
  videoPrePreRenderHelper: VideoPreRenderHelper,
  durationFormatter: ((String) -> Long?)?,
) : AosPagerItemViewHolder<AwemeViewState>(feedGroupParameters.itemView) {
  /**
   * Not a child of presenterGroup, so every lifecycle method must call it explicitly; the gesture
   * handler also reaches its comment element.
   */
  private val rightBarPresenter: FeedGroupManager
  /**
   * Rebuilt on every onBind and reused by the later lifecycle logs; until the first bind those
   * logs print null.
   */
  private var bindInfo: String? = null
  private var presenterGroup: CompositePresenter<AwemeItem>
  /**
   * likePresenter and playerPresenter are kept as fields, not just added as children, because the
   * gesture config lambdas call them directly.
   */
  private var likePresenter: DiggTouchPresenter
  private var playerPresenter: VideoFeedPlayerPresenter

  init {
    presenterGroup = CompositePresenter(itemView)
    likePresenter = DiggTouchPresenter(feedGroupParameters.itemView)
    playerPresenter = VideoFeedPlayerPresenter(
      feedGroupParameters,
      eventRecorder,
      videoPrePreRenderHelper,
      durationFormatter
    )
    // Throws NullPointerException during construction if feedGroupParameters.activity is null.
    rightBarPresenter = FeedGroupManager(
      feedGroupParameters.activity!!,
      feedGroupParameters.fragment,
      feedGroupParameters.vm,
      feedGroupParameters.feedPageConfig,
      itemView.findViewById(R.id.feed_page)
    )
    // The gesture presenter gets a config whose handler captures rightBarPresenter, which is why
    // rightBarPresenter is assigned above before this chain runs.
    presenterGroup.addChild(VideoFeedCoverPresenter(feedGroupParameters))
        .addChild(playerPresenter)
        .addChild(likePresenter)
        .addChild(
          VideoFeedGesturePresenter(
            feedGroupParameters, feedGroupParameters.itemView.findViewById(
              R.id.item_gesture_fl
            ), createFeedGesturePresenterConfig()
          )
        )
        .addChild(PlayerSeekBarHolder(feedGroupParameters.itemView, seekBar))
        .addChild(FeedActionPresenter(feedGroupParameters))
    rightBarPresenter.setup()
  }

  override fun onBind(data: AwemeViewState?, position: Int) {
    // Throws if data is null or not an AwemeItem; after the cast, data is treated as AwemeItem.
    data as AwemeItem
    // With no author, both user lines read null, e.g. "userId:null".
    bindInfo = "index:${data.index}\n" + "awemeId:${data.aweme.aid}\n" +
        "userId:${data.aweme.author?.uid}\n" + "nickName:${data.aweme.author?.nickname}\n"
    AoLogger.d(TAG, "onBind $bindInfo")
    presenterGroup.bind(data)
    rightBarPresenter.bind(data)
  }

  override fun onDetach() {
    AoLogger.d(TAG, "onUnBind $bindInfo")
    presenterGroup.unbind()
    rightBarPresenter.unbind()
  }

  override fun onSelect() {
    AoLogger.d(TAG, "onSelected $bindInfo")
    presenterGroup.select()
    rightBarPresenter.select()
  }

  override fun onUnselect() {
    AoLogger.d(TAG, "onUnSelected $bindInfo")
    presenterGroup.unselect()
    rightBarPresenter.unselect()
  }

  private fun createFeedGesturePresenterConfig(): FeedGesturePresenterConfig {
    return FeedGesturePresenterConfig().apply {
      // The digg through the right bar fires on every call, whatever the callback check below
      // decides.
      gestureHandler = { event, _, _ ->
        rightBarPresenter.rightBarGroup.commentElement.performDigg(DiggType.from_double_click_video)
        // Only show the like animation when no custom double-tap handler is set
        if (feedGroupParameters.feedPageConfig.doubleTapCallback == null) {
          likePresenter.dispatchDiggTouch(
            event
          )
        }
      }
      // The toast text is a dislike tip saying fewer similar items will be recommended.
      onPageChange = {
        AoToast.makeText(
          AoContext.getApplication(),
          R.string.aos_dislike_decrease_recommend_tip,
          0
        ).show()
      }
      onPageShow = {
        playerPresenter.resumeIfPaused()
      }
    }
  }

  companion object {
    /**
     * init looks up R.id.feed_page and R.id.item_gesture_fl in itemView, so the inflated layout
     * needs both ids.
     */
    val layoutId = R.layout.aos_item_feeditem_video_page
    const val TAG = "VideoFeedVideoViewHolder"
  }
}
