/*
 * Sets the bottom margins of the photo feed's progress views from the notch inset, so the edge
 * view sits 2dp above the mask.
 */
package com.bytedance.awemeopen

import android.content.res.Resources
import android.util.TypedValue
import android.widget.FrameLayout
import com.bytedance.awemeopen.apps.framework.feed.pages.recommend.presenter.photo.PhotoFeedPagerPresenter
import kotlin.math.roundToInt

/**
 * 维护ProgressBarEdge和ProgressBarMask的margin
 */
internal class BottomMarginUpdater(
    private val presenter: PhotoFeedPagerPresenter,
) : Runnable {
    override fun run() {
        // The !! throws if the parameters carry no activity.
        val notchInset = NotchHelper.getTopInset(
            presenter.feedGroupParameters.activity!!,
            presenter.feedGroupParameters.vm.feedPageConfig.fullScreen,
            presenter.feedGroupParameters.vm.feedPageConfig.bottomMarginPxIfNotFullScreen
        )
        val progressFrameLayoutParams =
            presenter.progressBarEdgeView.layoutParams as FrameLayout.LayoutParams
        // Example: an inset of 40px at density 3 gives 40 + 6 = 46px.
        progressFrameLayoutParams.bottomMargin = notchInset + TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            2f,
            Resources.getSystem().displayMetrics
        ).roundToInt()
        val progressBarParam =
            presenter.progressBarMask.layoutParams as FrameLayout.LayoutParams
        // The layout params are changed in place, and this class does not request a new layout.
        progressBarParam.bottomMargin = notchInset
    }
}
