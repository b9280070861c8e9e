/*
 * Builds the slide group container for a feed item. It creates the information, right bar and
 * bottom bar groups once in init, all from the same activity, fragment and view model.
 * createGroups hands these three instances back in a fixed order, information first and bottom bar
 * last.
 */
package com.bytedance.awemeopen

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.bytedance.awemeopen.apps.framework.feed.slide.framework.group.BaseGroup
import com.bytedance.awemeopen.apps.framework.feed.ui.information.InformationGroup
import com.bytedance.awemeopen.apps.framework.feed.ui.rightbar.RightBarGroup
import com.bytedance.awemeopen.apps.framework.framework.viewpager.AosPagerListFragment
import com.bytedance.awemeopen.apps.framework.framework.viewpager.FeedPagerListViewModel

class FeedGroupManager(
        activity: FragmentActivity, fragment: AosPagerListFragment<*, *>, vm: FeedPagerListViewModel, config: BaseReady, rootView: ViewGroup
) : SlideGroupContainer<Any, AwemeViewState>(
        activity,
        rootView,
        config
) {
    val activity: FragmentActivity

    val fragment: AosPagerListFragment<*, *>
    val viewModel: FeedPagerListViewModel

    val informationGroup: InformationGroup
    val rightBarGroup: RightBarGroup
    val bottomBarGroup: FeedBottomBarGroup

    init {
        this.activity = activity
        this.viewModel = vm

        this.bottomBarGroup = FeedBottomBarGroup(activity, fragment, vm)
        this.informationGroup = InformationGroup(activity, fragment, vm)
        this.rightBarGroup = RightBarGroup(activity, fragment, vm)
        this.fragment = fragment
    }

    /**
     * Each call returns a new list holding the same group objects, so every caller shares those
     * groups' state.
     */
    override fun createGroups(): java.util.ArrayList<BaseGroup<*, *, *, AwemeViewState>> {
        val groups: java.util.ArrayList<BaseGroup<*, *, *, AwemeViewState>> = arrayListOf()

        groups.add(this.informationGroup)
        groups.add(this.rightBarGroup)
        groups.add(this.bottomBarGroup)

        return groups
    }
}
