package com.bytedance.awemeopen.apps.framework.base.view.refresh

import android.content.Context
import android.util.AttributeSet
import com.bytedance.awemeopen.apps.framework.base.view.verticalviewPager.VerticalViewPager

/**
 * The feed's pull-to-refresh: the feed pager counts as scrolled to its top only on its first
 * page.
 */
class FeedSwipeRefreshLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : DoubleBallSwipeRefreshLayout(context, attrs) {

    var viewPager: VerticalViewPager? = null

    override fun canChildScrollUp(): Boolean {
        val pager = viewPager ?: return super.canChildScrollUp()
        return pager.currentItem > 0
    }
}
