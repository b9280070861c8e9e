/*
 * Hosts a calendar tab that sets an immersive status bar with dark text when its view is set up.
 * On lazy load it fills two child containers with a CalendarFragment and a FestivalFragment and
 * asks the hosting AdBaseActivity to show a feed ad in containerLayout.
 */
package com.jallenia.videoduoduo.ui.tab.util

import com.cscc.obtainmoney.R
import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import com.jallenia.videoduoduo.ad.base.BaseLazyFragment
import com.jallenia.videoduoduo.databinding.FragmentTabCalendarBinding
import com.jallenia.videoduoduo.ui.base.BaseViewModel
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.tools.calendar.CalendarFragment
import com.ralterix.android.tools.calendar.FestivalFragment

class TabCalendarFragment : BaseLazyFragment<BaseViewModel<*>, FragmentTabCalendarBinding>() {
    override fun initView() {
        with(ImmersionBar.with(this)) {
            statusBarColorTransformEnable(true)
            statusBarDarkFont(true)
            init()
        }
    }

    override fun initDataObserver() {
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_tab_calendar
    }

    /**
     * These use replace rather than add, so running this again swaps the children under the same
     * tags instead of stacking them.
     */
    override fun lazyLoadData() {
        childFragmentManager.beginTransaction()
            .replace(R.id.fl_a, CalendarFragment.newInstance(), "CalendarFragment")
            .commit()
        childFragmentManager.beginTransaction()
            .replace(R.id.fl_b, FestivalFragment.newInstance(), "FestivalFragment")
            .commit()
        (requireActivity() as AdBaseActivity<*, *>).startFeedAd(mDataBinding.containerLayout)
    }
}
