package com.bytedance.awemeopen.apps.framework.feed.pages.recommend.holder

import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.Toast
import com.bytedance.awemeopen.AdapterParams
import com.bytedance.awemeopen.AoToast
import com.bytedance.awemeopen.AosPagerItemViewHolder
import com.bytedance.awemeopen.AwemeItem
import com.bytedance.awemeopen.AwemeViewState
import com.bytedance.awemeopen.CompositePresenter
import com.bytedance.awemeopen.DiggViewHolder
import com.bytedance.awemeopen.FeedActionPresenter
import com.bytedance.awemeopen.FeedGroupManager
import com.bytedance.awemeopen.FeedGroupParameters
import com.bytedance.awemeopen.FeedPageConfig2
import com.bytedance.awemeopen.PageStayTimer
import com.bytedance.awemeopen.PlayerSeekBarHolder
import com.bytedance.awemeopen.R
import com.bytedance.awemeopen.SlidesProgressCallback
import com.bytedance.awemeopen.TouchInterceptor
import com.bytedance.awemeopen.apps.framework.AosExtConfig
import com.bytedance.awemeopen.apps.framework.feed.pages.recommend.model.FeedGesturePresenterConfig
import com.bytedance.awemeopen.apps.framework.feed.pages.recommend.photo.vm.PhotoFeedPagerViewModel
import com.bytedance.awemeopen.apps.framework.feed.pages.recommend.presenter.VideoFeedGesturePresenter
import com.bytedance.awemeopen.apps.framework.feed.pages.recommend.presenter.VideoFeedPlayerPresenter
import com.bytedance.awemeopen.apps.framework.feed.pages.recommend.presenter.photo.PhotoFeedPagerPresenter
import com.bytedance.awemeopen.apps.framework.feed.pages.recommend.presenter.photo.PhotoFeedProgressPresenter
import com.bytedance.awemeopen.apps.framework.feed.ui.rightbar.digg.DiggType
import com.bytedance.awemeopen.infra.base.context.AoContext
import com.bytedance.awemeopen.infra.base.log.AoLogger

/**
 * 图集卡片ViewHolder
 */
class PhotoFeedViewHolder(
    feedGroupParameters: FeedGroupParameters,
    stayTimer: PageStayTimer
) :
    AosPagerItemViewHolder<AwemeViewState>(feedGroupParameters.itemView) {

    companion object {
        val layoutRes: Int = R.layout.aos_item_feeditem_photo_page
    }

    private val viewModel: PhotoFeedPagerViewModel = PhotoFeedPagerViewModel()
    private val presenterGroup = CompositePresenter<AwemeItem>(itemView)

    private val pagerPresenter: PhotoFeedPagerPresenter
    private val touchHelper: DiggViewHolder
    private val playerPresenter: VideoFeedPlayerPresenter
    private val gesturePresenter: VideoFeedGesturePresenter
    private val sideBarPresenter: FeedGroupManager

    private var bindInfo: String? = null

    init {
        pagerPresenter =
            PhotoFeedPagerPresenter(
                feedGroupParameters = feedGroupParameters,
                params = AdapterParams(),
                photoVM = viewModel,
                eventRecorder = stayTimer
            )
        touchHelper = DiggViewHolder(feedGroupParameters.itemView)
        playerPresenter = VideoFeedPlayerPresenter(
            feedParams = feedGroupParameters, eventRecorder = stayTimer
        )
        // The config lambdas capture the holder and read sideBarPresenter and touchHelper only
        // when a gesture fires. sideBarPresenter is assigned below, before init ends.
        gesturePresenter = VideoFeedGesturePresenter(
            feedParams = feedGroupParameters,
            gestureView = feedGroupParameters.itemView.findViewById(R.id.item_gesture_fl),
            config = createGestureConfig()
        )
        // Throws if no activity was supplied. The side bar manager below is built with it.
        val activity = feedGroupParameters.activity!!
        val vm = feedGroupParameters.vm
        val fragment = feedGroupParameters.fragment
        val pageConfig = FeedPageConfig2()
        val feedConfigProvider = AosExtConfig.getFeedConfigProvider()
        // Both values stay null when no feed config provider is registered.
        pageConfig.setLockedSeries(feedConfigProvider?.getLockedSeries())
        pageConfig.setLockedPart(feedConfigProvider?.getLockedPart())
        sideBarPresenter =
            FeedGroupManager(activity, fragment, vm, pageConfig, itemView.findViewById<ViewGroup>(R.id.feed_page))
        // bindPagerPresenter attaches the callback and touch interceptor here, after
        // gesturePresenter exists.
        presenterGroup
            .addChild(bindPagerPresenter())
            .addChild(PhotoFeedProgressPresenter(feedGroupParameters, viewModel))
            .addChild(playerPresenter)
            .addChild(touchHelper)
            .addChild(gesturePresenter)
            .addChild(PlayerSeekBarHolder(feedGroupParameters.itemView))
            .addChild(
                FeedActionPresenter(
                    feedGroupParameters = feedGroupParameters
                )
            )
        // Called once per holder, at construction, not on each bind.
        sideBarPresenter.onCreate()
    }

    override fun onBind(data: AwemeViewState?, position: Int) {
        val feedItem = data as AwemeItem
        // Kept so the unbind and select logs can name the item that was last bound.
        bindInfo = "index:${feedItem.index}" + "\n" + "awemeId:${feedItem.aweme.aid}" + "\n" + "userId:${
            feedItem.aweme.author?.uid
        }" + "\n" + "nickName:${feedItem.aweme.author?.nickname}" + '\n'
        AoLogger.d("PhotoFeedViewHolder", "onBind $bindInfo")
        presenterGroup.bind(feedItem)
        // The side bar is bound separately from presenterGroup, after the presenters. The same
        // pairing follows for unbind, select and unselect.
        sideBarPresenter.onBind(feedItem)
    }

    override fun onDetach() {
        AoLogger.d("PhotoFeedViewHolder", "onUnBind $bindInfo")
        presenterGroup.unbind()
        sideBarPresenter.onUnbind()
        // Reset after unbinding so a reused holder starts with the progress stopped at the first
        // slide.
        viewModel.progressStarted.value = false
        viewModel.progressIndex.value = 0 //消除进度条状态
    }

    override fun onSelect() {
        AoLogger.d("PhotoFeedViewHolder", "onSelected $bindInfo")
        presenterGroup.select()
        sideBarPresenter.onSelected()
    }

    override fun onUnselect() {
        AoLogger.d("PhotoFeedViewHolder", "onUnSelected $bindInfo")
        presenterGroup.unselect()
        sideBarPresenter.onUnselected()
    }

    private fun bindPagerPresenter(): PhotoFeedPagerPresenter {
        pagerPresenter.setSlidesProgressCallback(PagerCallback())
        // Touches reaching the slide pager are passed to the gesture view, so taps and double taps
        // on slides still drive the feed gestures.
        pagerPresenter.setTouchInterceptor(object : TouchInterceptor {
            override fun onInterceptTouch(ev: MotionEvent?): Boolean {
                return gesturePresenter.gestureView.dispatchTouchEvent(ev)
            }
        })
        return pagerPresenter
    }

    private fun createGestureConfig(): FeedGesturePresenterConfig {
        return FeedGesturePresenterConfig().apply {
            // Resumes the player if it was paused.
            onPageShow = {
                playerPresenter.resumeIfPaused()
                pagerPresenter.apply {
                    // The slide loop is only managed while the progress bar is shown. It resumes
                    // if playback has started and it is not already looping, and pauses otherwise.
                    if (slidesConfig.showProgressBar) {
                        if (playbackTimer.isRunning) {
                            if (!isLooping()) {
                                resumeLoop()
                            }
                        } else {
                            pauseLoop()
                        }
                    }
                }
            }
            // A double tap always performs the digg on the comment element. The digg touch effect
            // is skipped while a locked series is set. The provider is read again on every
            // gesture, not taken from init.
            gestureHandler = { event, _, _ ->
                sideBarPresenter.rightBarGroup.commentElement.performDigg(DiggType.from_double_click_video)
                val feedConfigProvider = AosExtConfig.service.getFeedConfigProvider()
                if (feedConfigProvider?.getLockedSeries() != null) { //锁定分P时不处理点赞手势
                } else
                    touchHelper.dispatchDiggTouch(event)
            }
            // Shows the reduced-recommendation tip whenever the page change gesture fires.
            onPageChange = {
                AoToast.makeText(
                    AoContext.getApplication(),
                    R.string.aos_dislike_decrease_recommend_tip,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Never blocks scrolling in either direction and ignores scroll and selection updates.
     */
    private class PagerCallback() : SlidesProgressCallback {
        override fun onPageScrolled(
            page: Int,
            offset: Float,
            offsetPixels: Float,
            duration: Long,
            instant: Boolean
        ) {
        }

        override fun onPageSelected(page: Int) {
        }

        override fun canScrollUp(): Boolean {
            return true
        }

        override fun canScrollDown(): Boolean {
            return true
        }

        override fun isEnabled(): Boolean {
            return true
        }
    }
}
