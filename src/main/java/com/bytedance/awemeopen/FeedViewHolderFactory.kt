/*
 * Maps a feed view type to its pager view holder: 1 builds a video holder, 2 a live preview
 * holder, 3 a photo holder and 4 a fit-container ad holder. Any other type throws
 * RuntimeException. Every branch inflates its layout into parent without attaching it and wraps
 * the root with the impression helper. Each then packs the view model, fragment, impression
 * helper, page config and bottom margin into FeedGroupParameters for the holder. The ad branch
 * falls back to createVideoViewHolder when no ad view can be made, so a type 4 item can end up in
 * a video holder.
 */
package com.bytedance.awemeopen

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.bytedance.awemeopen.apps.framework.AosExtConfig
import com.bytedance.awemeopen.apps.framework.feed.pages.recommend.AosRecFeedFragmentViewModel
import com.bytedance.awemeopen.apps.framework.feed.pages.recommend.GestureFrameLayout
import com.bytedance.awemeopen.apps.framework.feed.pages.recommend.helper.FeedItemViewHolderHelper
import com.bytedance.awemeopen.apps.framework.feed.pages.recommend.holder.LiveFeedViewHolder
import com.bytedance.awemeopen.apps.framework.feed.pages.recommend.holder.PhotoFeedViewHolder
import com.bytedance.awemeopen.apps.framework.feed.pages.recommend.holder.VideoFeedViewHolder
import com.bytedance.awemeopen.apps.framework.feed.pages.recommend.holder.VideoFitContainerAdViewHolder
import com.bytedance.awemeopen.apps.framework.feed.ui.seekbar.FeedSeekBarHelper
import com.bytedance.awemeopen.apps.framework.framework.viewpager.AosFeedPagerListFragment
import com.bytedance.awemeopen.apps.framework.framework.viewpager.FeedPagerListViewModel
import com.bytedance.awemeopen.apps.framework.player.VideoPreRenderHelper
import com.bytedance.awemeopen.infra.base.live.AoLive
import com.bytedance.awemeopen.infra.base.npth.AoExceptionReporter
import com.bytedance.awemeopen.infra.base.npth.ErrorPriority

object FeedViewHolderFactory {
    fun createViewHolder(
        parent: ViewGroup,
        viewType: Int,
        vm: FeedPagerListViewModel,
        activity: FragmentActivity?,
        fragment: AosFeedPagerListFragment<*>,
        feedSeekBarHelper: FeedSeekBarHelper,
        videoPreRenderHelper: VideoPreRenderHelper,
        feedPageConfig: FeedPageConfig2
    ): AosPagerItemViewHolder<AwemeViewState> {
        val viewHolder = when (viewType) {
            1 -> {
                createVideoViewHolder(
                    parent,
                    vm,
                    activity,
                    fragment,
                    feedSeekBarHelper,
                    videoPreRenderHelper,
                    feedPageConfig
                )
            }

            2 -> {
                val impressionHelper =
                    AosExtConfig.service.getImpressionHelper()
                val view: View =
                    LayoutInflater.from(parent.context)
                        .inflate(LiveFeedViewHolder.layoutRes, parent, false)

                // Layout roots that are GestureFrameLayout get an AutoPlayCloseListener bound to
                // the view model.
                if (view is GestureFrameLayout) {
                    view.gestureCallback = AutoPlayCloseListener(vm)
                }

                // When auto-play is possible, any running live preview is stopped before a new
                // preview controller is created.
                val autoPlayHelper = vm.autoPlayHelper
                if (autoPlayHelper?.canAutoPlay() == true) {
                    AoLive.getService()?.stopPreview()
                }

                // A missing live service makes this branch throw NullPointerException instead of
                // building a holder without a preview.
                val liveService = AoLive.getService() ?: throw NullPointerException()
                // The preview view is added into the inflated root, which must be a ViewGroup or
                // the cast below throws ClassCastException.
                val livePreviewController = liveService.createPreviewController(parent.context)
                (view as ViewGroup).addView(livePreviewController.getView())

                val wrapped = impressionHelper.wrapItemView(view)

                // This creates a new FeedPageConfig2 that shadows the feedPageConfig argument, so
                // live items do not use the caller's config. The ad branch does the same.
                val feedPageConfig = FeedPageConfig2()
                val bottomMarginConfig = FeedItemViewHolderHelper.bottomMarginConfig(activity, vm)
                val feedGroupParameters =
                    FeedGroupParameters(
                        itemView = wrapped,
                        viewPager = parent,
                        vm = vm,
                        activity = activity,
                        fragment = fragment,
                        impression = impressionHelper,
                        feedPageConfig = feedPageConfig,
                        bottomMargin = bottomMarginConfig
                    )
                LiveFeedViewHolder(
                    feedGroupParameters = feedGroupParameters,
                    livePreviewView = livePreviewController
                )
            }
            3 -> {
                val impressionHelper =
                    AosExtConfig.service.getImpressionHelper()
                val view: View =
                    LayoutInflater.from(parent.context)
                        .inflate(PhotoFeedViewHolder.layoutRes, parent, false)

                val wrapped = impressionHelper.wrapItemView(view)

                val bottomMarginConfig = FeedItemViewHolderHelper.bottomMarginConfig(activity, vm)
                val feedGroupParameters =
                    FeedGroupParameters(
                        itemView = wrapped,
                        viewPager = parent,
                        vm = vm,
                        activity = activity,
                        fragment = fragment,
                        impression = impressionHelper,
                        feedPageConfig = feedPageConfig,
                        bottomMargin = bottomMarginConfig
                    )
                // Photo holders use the caller's feedPageConfig and get their own new
                // PageStayTimer.
                PhotoFeedViewHolder(
                    feedGroupParameters = feedGroupParameters,
                    stayTimer = PageStayTimer()
                )
            }
            4 -> {
                // Ad items need the recommend feed view model, whose adProvider creates the ad
                // view. Any other view model throws the same error as an unknown type.
                val recFeedFragmentViewModel = vm as? AosRecFeedFragmentViewModel

                if (recFeedFragmentViewModel == null) {
                    throw RuntimeException(
                        "无法处理的AosFeedItemType类型$viewType"
                    )
                }
                val adView = recFeedFragmentViewModel.adProvider.createAdView(parent.context)
                val impressionHelper =
                    AosExtConfig.service.getImpressionHelper()

                // A null ad view is reported as a p0 custom exception, and the item falls back to
                // a video holder built with the caller's page config.
                if (adView== null){
                    AoExceptionReporter.reportCustomException(ErrorPriority.p0,"feed","ad","ad should not be null")
                   return createVideoViewHolder(parent, vm, activity, fragment, feedSeekBarHelper, videoPreRenderHelper, feedPageConfig)
                }

                val view: View =
                    LayoutInflater.from(parent.context)
                        .inflate(VideoFitContainerAdViewHolder.layoutId, parent, false)

                // As with live items, the gesture callback is set first and then the ad view is
                // added into the inflated root.
                if (view is GestureFrameLayout) {
                    view.gestureCallback = AutoPlayCloseListener(vm)
                }
                (view as ViewGroup).addView(adView.view)

                val wrapped = impressionHelper.wrapItemView(view)
                val feedPageConfig = FeedPageConfig2()
                val bottomMarginConfig = FeedItemViewHolderHelper.bottomMarginConfig(activity, vm)

                val feedGroupParameters =
                    FeedGroupParameters(
                        itemView = wrapped,
                        viewPager = parent,
                        vm = vm,
                        activity = activity,
                        fragment = fragment,
                        impression = impressionHelper,
                        feedPageConfig = feedPageConfig,
                        bottomMargin = bottomMarginConfig
                    )
                // The same AdView placed in the layout is handed to the holder as fitContainerAd.
                VideoFitContainerAdViewHolder(
                    feedGroupParameters = feedGroupParameters,
                    fitContainerAd = adView
                )
            }
            else -> {
                // Unknown types fail here, and the message includes the unhandled viewType.
                throw RuntimeException(
                    "无法处理的AosFeedItemType类型$viewType"
                )
            }
        }
        return viewHolder
    }

    /**
     * Used for type 1 and for the ad fallback. The holder gets a new PageStayTimer, the shared
     * seek bar and pre-render helpers, and null for its last argument.
     */
    fun createVideoViewHolder(
        parent: ViewGroup,
        vm: FeedPagerListViewModel,
        activity: FragmentActivity?,
        fragment: AosFeedPagerListFragment<*>,
        feedSeekBarHelper: FeedSeekBarHelper,
        videoPreRenderHelper: VideoPreRenderHelper,
        feedPageConfig: FeedPageConfig2
    ): AosPagerItemViewHolder<AwemeViewState> {
        val impressionHelper =
            AosExtConfig.service.getImpressionHelper()
        val view: View =
            LayoutInflater.from(parent.context).inflate(VideoFeedViewHolder.layoutId, parent, false)

        val wrapped = impressionHelper.wrapItemView(view)
        val bottomMarginConfig = FeedItemViewHolderHelper.bottomMarginConfig(activity, vm)
        val feedGroupParameters =
            FeedGroupParameters(
                itemView = wrapped,
                viewPager = parent,
                vm = vm,
                activity = activity,
                fragment = fragment,
                impression = impressionHelper,
                feedPageConfig =feedPageConfig,
                bottomMargin = bottomMarginConfig
            )
        return VideoFeedViewHolder(
            feedGroupParameters,
            feedSeekBarHelper,
            PageStayTimer(),
            videoPreRenderHelper,
            null
        )
    }
}
