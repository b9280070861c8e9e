/*
 * Sends two UI callbacks to one held fragment: a calendar month change updates a
 * TrafficCalendarFragment's year and month, and a pull-to-refresh reloads a
 * RecommendVideoFragment's video list.
 */
package com.jallenia.callshow.ui.tab.home.ui;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.haibin.calendarview.CalendarView;
import com.ralterix.android.tools.calendar.TrafficCalendarFragment;

public final class HomeFragmentListener implements SwipeRefreshLayout.OnRefreshListener, CalendarView.OnMonthChangeListener {
    public final Fragment fragment;

    public HomeFragmentListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMonthChange(int year, int month) {
        // The cast throws ClassCastException unless the fragment really is a
        // TrafficCalendarFragment, so pair this callback only with that fragment.
        TrafficCalendarFragment.updateYearMonth((TrafficCalendarFragment) this.fragment, year, month);
    }

    @Override
    public void onRefresh() {
        RecommendVideoFragment.refreshVideoList((RecommendVideoFragment) this.fragment);
    }
}
