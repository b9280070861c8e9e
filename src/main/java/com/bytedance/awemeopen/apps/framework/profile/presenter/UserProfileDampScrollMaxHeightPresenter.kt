/*
 * Keeps the DampScrollableLayout's maxScrollHeight in step with the profile's bottom content. It
 * recomputes when a pager page is selected, and on the first scroll callback after each scroll
 * end. If the author is valid and the ProfileBottomStatusUnit notice is visible, it takes that
 * presenter's limit and allows scrolling up. Otherwise it finds the current tab's fragment by the
 * followStateData value and works out the limit from that tab's last visible grid child, or from
 * its status view height when the grid is empty. Binding registers both listeners, and unbinding
 * removes them.
 */
package com.bytedance.awemeopen.apps.framework.profile.presenter

import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bytedance.awemeopen.AosBasePresenter
import com.bytedance.awemeopen.AoViewUtils
import com.bytedance.awemeopen.ProfileBottomStatusUnit
import com.bytedance.awemeopen.UserProfilePgParameters
import com.bytedance.awemeopen.R
import com.bytedance.awemeopen.ScrollHelper
import com.bytedance.awemeopen.apps.framework.base.view.scrollablelayout.DampScrollableLayout
import com.bytedance.awemeopen.apps.framework.base.view.tablayout.DmtTabLayout

class UserProfileDampScrollMaxHeightPresenter(private val pgParameters: UserProfilePgParameters) :
    AosBasePresenter<Unit>(pgParameters.fragmentView),
    ViewPager.OnPageChangeListener, DampScrollableLayout.ScrollListener {

    private val scrollLayout = findViewById<DampScrollableLayout>(R.id.scroll_layout)
    private val profileBottomContentRl = findViewById<RelativeLayout>(R.id.profile_bottom_content_rl)
    private val tabLayout = findViewById<DmtTabLayout>(R.id.user_profile_tab_layout)
    private val viewPager = findViewById<ViewPager>(R.id.user_works_viewpage)
    /**
     * Allows one recompute per scroll gesture; onScrollEnd sets it back to true.
     */
    private var needCheck = true

    private fun checkScrollStatus() {
        // Throws when no ProfileBottomStatusUnit is registered. This must be bound alongside it.
        val avemeItemViewHolderPresenter =findOtherPresenter(ProfileBottomStatusUnit::class.java)
            ?: throw NullPointerException()
        val aweme = avemeItemViewHolderPresenter.author

        // The author counts as valid only if it is non-null and the view model's isValidUserInfo
        // accepts it.
        val isAweme = aweme != null && pgParameters.viewModel.isValidUserInfo(aweme)
        // When the author is blocked or private and the notice shows, upward scrolling is
        // enabled and the limit comes from the notice's presenter.
        if (isAweme && AoViewUtils.isVisible(avemeItemViewHolderPresenter.bottomStatusView)) {
            scrollLayout.canScrollUp = true
            scrollLayout.maxScrollHeight = avemeItemViewHolderPresenter.maxScrollHeight
        } else {
            // The followStateData value is used as the tab index passed to getFragment, and a null
            // value throws.
            val adapter = pgParameters.profileFragment
                .adapter
            val value = pgParameters.viewModel
                .followStateData
                .value
                ?: throw NullPointerException()
            val tab = adapter.getFragment(value)
            if (tab is ScrollHelper.ScrollableProvider) {
                val view = tab.getScrollableView()
                if (view is RecyclerView) {
                    // An empty grid has no item bottom to measure, so the status view height is
                    // used instead.
                    if (view.childCount == 0) {
                        scrollLayout.maxScrollHeight = getEmptyMaxScrollHeight(tab)
                    } else {
                        val layoutManager = view.layoutManager ?: throw NullPointerException()
                        // If the last child cannot be read, the method returns and leaves the
                        // previous limit in place.
                        val itemView = layoutManager.getChildAt(view.childCount - 1)
                            ?: return
                        // For example, a last item bottom of 900, a content top of 600, a tab
                        // height of 120 and a fragment height of 1400 give 900 + 600 + 120 − 1400
                        // = 220.
                        scrollLayout.maxScrollHeight = (itemView.bottom + profileBottomContentRl.top
                            + tabLayout.height) - pgParameters.fragmentView
                            .measuredHeight

                    }
                }
            }
        }
    }

    private fun getEmptyMaxScrollHeight(tab: ScrollHelper.ScrollableProvider): Int {
        // For example, a status height of 500, a content top of 600, a tab height of 120 and a
        // fragment height of 1400 give −180.
        return tab.getMinScrollHeightForStatusView() +
                profileBottomContentRl.top + tabLayout.height - pgParameters.fragmentView
            .measuredHeight
    }

    /**
     * Lets other code trigger a recompute outside the scroll and page callbacks.
     */
    fun forceCheckScrollStatusManual() {
        checkScrollStatus()
    }

    override fun onPageScrollStateChanged(i: Int) {}

    override fun onPageScrolled(i: Int, v: Float, i1: Int) {}

    override fun onPageSelected(i: Int) {
        checkScrollStatus()
    }

    override fun onScroll(i: Int, i1: Int) {}

    /**
     * Re-arms the check for the next gesture; returning false leaves the end-of-scroll handling to
     * the layout.
     */
    override fun onScrollEnd(): Boolean {
        this.needCheck = true
        return false
    }

    /**
     * Only the first onScrolled after a scroll end triggers a recompute, not every frame.
     */
    override fun onScrolled(v: Float, v1: Float) {
        if (this.needCheck) {
            this.needCheck = false
            this.checkScrollStatus()
        }
    }

    /**
     * Mirrors onBind, so no callbacks reach this presenter after it is unbound.
     */
    override fun onUnBind() {
        viewPager.removeOnPageChangeListener(this)
        scrollLayout.removeScrollListener(this)
    }

    override fun onBind(unit: Unit) {
        viewPager.addOnPageChangeListener(this)
        scrollLayout.addScrollListener(this)
    }
}
