/*
 * Hosts the home feed container. It copies the FeedsHomePageConfig from its arguments into the
 * view model and, on bind, builds a presenter group holding one FeedHomePresenter, which it
 * unbinds later. Hidden-state changes can arrive before the view model exists, so they are cached
 * and replayed in createViewModel. changePage sends paging to the presenter's pager, and
 * setRtlViewPagerScrollable sends it to the view model.
 */
package com.bytedance.awemeopen.apps.framework.feed.home

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.bytedance.awemeopen.CompositeViewHolder
import com.bytedance.awemeopen.HomeFragmentHost
import com.bytedance.awemeopen.R
import com.bytedance.awemeopen.apps.framework.feed.home.presenter.FeedHomePresenter
import com.bytedance.awemeopen.apps.framework.framework.AosBaseFragment

class AosFeedsHomeFragment : AosBaseFragment<FeedHomeContainerViewModel>(), HomeFragmentHost {

    private lateinit var presenterGroup: CompositeViewHolder<Unit>
    private var deliverHiddenChangedCache: Boolean = false

    override fun parseArguments(arguments: Bundle?) {
        // Reads the fragment's own arguments rather than the parameter; the config stays null if
        // the key is absent.
        vm.feedsHomePageConfig = this.arguments?.getParcelable(key_arguments)
    }

    override fun layoutRes(): Int {
        return R.layout.aos_view_feeds_home
    }

    override fun initView() {}

    override fun onBind() {
        presenterGroup = CompositeViewHolder(fragmentRootView)
        presenterGroup.addChild(
            FeedHomePresenter(
                fragmentView = fragmentRootView,
                homeFragment = this,
                homeContainerViewModel = vm
            )
        )
        presenterGroup.bind(Unit)
    }

    override fun onUnBind() {
        presenterGroup.unBind()
    }

    override fun viewModelClass(): Class<FeedHomeContainerViewModel> {
        return FeedHomeContainerViewModel::class.java
    }

    override fun createViewModel() {
        super.createViewModel()
        // Replays the last hidden value delivered before the view model existed; false if none
        // came.
        vm.deliverHiddenChangedData.value = deliverHiddenChangedCache
    }

    fun changePage(destPosition: Int) {
        // Animated page switch; does nothing when the presenter or its pager is not found, and
        // throws if called before onBind set presenterGroup.
        presenterGroup.findOtherPresenter(FeedHomePresenter::class.java)?.viewPager?.setCurrentItem(
            destPosition, true
        )
    }

    fun setRtlViewPagerScrollable(scrollable: Boolean) {
        vm.rtlViewPagerScrollable.value = scrollable
    }

    override fun deliverHiddenChanged(hidden: Boolean) {
        // Always cached, so a view model created later still starts from the latest value.
        deliverHiddenChangedCache = hidden
        if (vmIsInitialized()) {
            vm.deliverHiddenChangedData.value = hidden
        }
    }

    override fun fragment(): Fragment {
        return this
    }

    companion object {
        /**
         * Argument key the activity uses to pass the page config.
         */
        const val key_arguments = "arguments_AosFeedsHomeFragment"
    }
}
