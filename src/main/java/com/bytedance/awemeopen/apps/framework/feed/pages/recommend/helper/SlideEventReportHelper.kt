/*
 * Listens to a ViewPager and reports a slide-up or slide-down event each time a page is selected,
 * comparing the new position with the last one. Both ends of the move are looked up in the view
 * model's live state. The event goes through the event report service only when both pages have an
 * item, and any missing id is sent as an empty string.
 */
package com.bytedance.awemeopen.apps.framework.feed.pages.recommend.helper

import androidx.viewpager.widget.ViewPager
import com.bytedance.awemeopen.appservice.AoServiceManager
import com.bytedance.awemeopen.apps.framework.framework.viewpager.FeedPagerListViewModel
import com.bytedance.awemeopen.bizmodels.feed.Aweme
import com.bytedance.awemeopen.common.service.event.IEventReportService

class SlideEventReportHelper constructor(val vm: FeedPagerListViewModel) :
    ViewPager.SimpleOnPageChangeListener() {
    /**
     * Position of the previously selected page. It starts at 0, so a first selection of page 0
     * reports a slide down from 0 to 0.
     */
    var mLastPage: Int = 0
    var mSelectedPage = -1

    private fun getAweme(page: Int): Aweme? {
        // Null when the live state, its list or that index is missing, which makes the report
        // methods do nothing.
        return vm.liveState.value?.initialData?.getOrNull(page)?.aweme
    }

    private fun reportSlideUp(from: Int, to: Int) {
        getAweme(from)?.let { fromAweme ->
            getAweme(to)?.let { toAweme ->
                val author = fromAweme.author?.uid ?: ""
                val fromAwemeId = fromAweme.aid ?: ""
                val toAwemeId = toAweme.aid ?: ""
                val toImpId = toAweme.logPb?.imprId ?: ""
                AoServiceManager.get(IEventReportService::class.java)
                    .reportHomepageHotSlideUp(
                        "homepage_hot",
                        author,
                        fromAwemeId,
                        toAwemeId,
                        toImpId,
                        null
                    )
            }
        }
    }

    private fun reportSlideDown(from: Int, to: Int) {
        getAweme(from)?.let { fromAweme ->
            getAweme(to)?.let { toAweme ->
                val author = fromAweme.author?.uid ?: ""
                val fromAwemeId = fromAweme.aid ?: ""
                val toAwemeId = toAweme.aid ?: ""
                val toImpId = toAweme.logPb?.imprId ?: ""
                AoServiceManager.get(IEventReportService::class.java)
                    .reportHomepageHotSlideDown(
                        "homepage_hot",
                        author,
                        fromAwemeId,
                        toAwemeId,
                        toImpId,
                        null
                    )
            }
        }
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        mSelectedPage = position
        val lastPage = mLastPage
        // A move to a higher index counts as up, for example 3 to 4; an equal or lower one, for
        // example 4 to 3, counts as down.
        if (position > lastPage) {
            reportSlideUp(lastPage, position)
        } else {
            reportSlideDown(lastPage, position)
        }
        mLastPage = position
    }

}
