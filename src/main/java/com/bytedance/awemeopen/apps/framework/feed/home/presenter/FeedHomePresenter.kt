/*
 * Sets up the home feed's view pager and reports swipes into the profile page. Each page change
 * publishes the new index to the shared container view model and switches the status bar icon
 * style for pages 0 and 1. When page 1 is reached by a drag that began on page 0, it fetches the
 * recommend feed fragment's view model and reports an enter-personal-detail event for the aweme
 * currently playing. onBind observes the view model's rtlViewPagerScrollable LiveData through a
 * ScrollableObserver bound to this presenter, tied to the home fragment's lifecycle.
 */
package com.bytedance.awemeopen.apps.framework.feed.home.presenter

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.bytedance.awemeopen.BaseUnit
import com.bytedance.awemeopen.R
import com.bytedance.awemeopen.ScrollableObserver
import com.bytedance.awemeopen.apps.framework.base.view.scrollablelayout.RtlViewPager
import com.bytedance.awemeopen.apps.framework.feed.AosEventReporter
import com.bytedance.awemeopen.apps.framework.feed.home.AosFeedsHomeFragment
import com.bytedance.awemeopen.apps.framework.feed.home.FeedHomeContainerAdapter
import com.bytedance.awemeopen.apps.framework.feed.home.FeedHomeContainerViewModel
import com.bytedance.awemeopen.apps.framework.feed.pages.recommend.AosRecommendFeedFragment
import com.bytedance.awemeopen.apps.framework.framework.AosBaseActivity
import com.bytedance.awemeopen.apps.framework.framework.extension.ViewModelProviderFactory
import com.bytedance.awemeopen.appservice.AoServiceManager
import com.bytedance.awemeopen.common.service.event.IEventReportService

class FeedHomePresenter(
    fragmentView: View,
    private val homeFragment: AosFeedsHomeFragment,
    private val homeContainerViewModel: FeedHomeContainerViewModel
) : BaseUnit<Unit>(fragmentView) {
    val viewPager: RtlViewPager = findViewById(R.id.feed_viewpage)
    init {
        viewPager.adapter = FeedHomeContainerAdapter(homeFragment, homeContainerViewModel)
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                // Records the drag style only when a drag starts while page 0 is current.
                // onPageSelected reads this value later to tell a swipe into page 1 apart from
                // other ways of landing there.
                if (viewPager.currentItem == 0 && state == ViewPager.SCROLL_STATE_DRAGGING) {
                    homeContainerViewModel.setEnterProfileStyle(FeedHomeContainerViewModel.EnterProfileStyle.DraggingToEnter)
                }
            }
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }
            override fun onPageSelected(position: Int) {
                // Other observers of mutableCurrentPage learn about the selection from this value,
                // before any status bar or reporting work runs.
                homeContainerViewModel.mutableCurrentPage.value = position
                val mActivity = homeFragment.requireActivity() as? AosBaseActivity<*>
                mActivity?.let {
                    // 查看个人主页设置黑色主题，其他设置白色主题
                    if (position == 0) {
                        // Clearing the light-status-bar flag gives light icons. Positions other
                        // than 0 and 1 leave the flags untouched.
                        it.window.decorView.systemUiVisibility =
                            it.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                    } else if (position == 1) {
                        // Page 1 gets dark icons on a light bar, except in night mode, where the
                        // flag is cleared as on page 0.
                        if (!homeFragment.isNightModel()) {
                            it.window.decorView.systemUiVisibility =
                                it.window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        } else {
                            it.window.decorView.systemUiVisibility =
                                it.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                        }
                    }
                }
                // Both conditions must hold, so selecting page 1 without a recorded drag from page
                // 0 reports nothing.
                if (position == 1 && homeContainerViewModel.enterProfileStyle.value == FeedHomeContainerViewModel.EnterProfileStyle.DraggingToEnter) {
                    val fragment =
                        homeFragment.childFragmentManager.fragments.firstOrNull { it.javaClass == AosRecommendFeedFragment::class.java }

                    (fragment as? AosRecommendFeedFragment)?.run {
                        // Keyed on the fragment itself, this provider reads the fragment's own
                        // ViewModelStore, so it sees the feed state the fragment is showing.
                        val vm = ViewModelProvider(
                            this,
                            ViewModelProviderFactory.getInstance()
                        )[viewModelClass()]

                        // The !! throws if liveState has not been given a value yet.
                        val currentData =
                            vm.liveState.value!!.initialData
                        val currentPosition = vm.getCurrentPosition()
                        // Guards the index. For example, with 3 items, positions 0 to 2 report,
                        // while -1 or 3 are skipped silently.
                        if (currentData.isNotEmpty() && currentPosition >= 0 && currentPosition < currentData.size) {
                            val aweme = currentData[currentPosition].aweme
                            // A missing author or impression id becomes an empty string instead of
                            // blocking the report.
                            val authorId = aweme.author?.uid ?: ""
                            val imprId: String = aweme.logPb?.imprId ?: ""
                            AoServiceManager.get(IEventReportService::class.java).reportEnterPersonalDetail(
                                "homepage_hot",
                                "slide_left",
                                aweme.author?.uid ?: "",
                                aweme.aid ?: "",
                                authorId,
                                imprId,
                                AosEventReporter.toLogPbJson(aweme),
                                AosEventReporter.isAuthorEnabled(aweme),
                                AosEventReporter.EnterPersonalDetail.slide.name,
                                null
                            )
                        }
                    }
                }
            }
        })
    }

    override fun onBind(data: Unit) {
        homeContainerViewModel.rtlViewPagerScrollable.observe(
            homeFragment,
            ScrollableObserver<Boolean>(this)
        )
    }

    override fun onUnBind() {
    }
}
