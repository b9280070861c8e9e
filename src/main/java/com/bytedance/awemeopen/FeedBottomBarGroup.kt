/*
 * Builds the feed's bottom-bar group: a FrameLayout root pinned to the bottom, left and right of
 * its parent, filling the width and hosting a single mix-bar element. onCreate, bind and onDestroy
 * do nothing here, so all per-item work is left to that element. Events for the group come from a
 * new FeedDetailViewModel returned by createEvent.
 */
package com.bytedance.awemeopen

import android.content.Context
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.bytedance.awemeopen.apps.framework.feed.slide.framework.element.BaseElement
import com.bytedance.awemeopen.apps.framework.feed.slide.framework.group.BaseGroup
import com.bytedance.awemeopen.apps.framework.framework.viewpager.AosPagerListFragment
import com.bytedance.awemeopen.apps.framework.framework.viewpager.FeedPagerListViewModel

class FeedBottomBarGroup(val activity: FragmentActivity, fragment: AosPagerListFragment<*,*>, val viewModel: FeedPagerListViewModel)
    : BaseGroup<BaseEventHolder, FrameLayout, BaseReady, AwemeViewState>(activity) {

    override fun createRootView(context: Context): FrameLayout {
        // ConstraintLayout params are used because the root is placed inside a ConstraintLayout;
        // the constraints only take effect there.
        val layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
        return FrameLayout(context).apply {
            this.layoutParams = layoutParams
            // The fixed id lets the bar be found by R.id.aos_feed_bottom_bar.
            id = R.id.aos_feed_bottom_bar
        }
    }

    override fun onCreate() {
    }

    override fun bind(data: AwemeViewState) {
    }

    override fun createEvent(): BaseEventHolder {
        return FeedDetailViewModel()
    }

    /**
     * The element is created once per group, and every getElements call returns a new list holding
     * this same instance.
     */
    private val mixBarElement = MixBarElement(activity, viewModel)

    override fun getElements(): ArrayList<BaseElement<*, *, *, AwemeViewState>> =
        arrayListOf(
            mixBarElement,
        )

    override fun onDestroy() {
    }
}
