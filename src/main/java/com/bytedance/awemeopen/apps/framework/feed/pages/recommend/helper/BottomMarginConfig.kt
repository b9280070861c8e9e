/*
 * Supplies a margin in pixels as a zero-argument function. When an activity is present, it asks
 * NotchHelper for an inset; otherwise it uses the configured non-fullscreen margin.
 */
package com.bytedance.awemeopen.apps.framework.feed.pages.recommend.helper

import androidx.fragment.app.FragmentActivity
import com.bytedance.awemeopen.NotchHelper
import com.bytedance.awemeopen.apps.framework.framework.viewpager.FeedPagerListViewModel

class BottomMarginConfig(
    private val activity: FragmentActivity?,
    private val vm: FeedPagerListViewModel
) : Function0<Int> {

    override fun invoke(): Int {
        // 有 activity 时按全屏配置计算底部边距
        return activity?.let {
            val topInset = NotchHelper.getTopInset(
                it,
                vm.feedPageConfig.fullScreen,
                vm.feedPageConfig.bottomMarginPxIfNotFullScreen
            )
            // Returns from invoke directly, so the elvis fallback below applies only when activity
            // is null.
            return topInset
        } ?: vm.feedPageConfig.bottomMarginPxIfNotFullScreen
    }
}
