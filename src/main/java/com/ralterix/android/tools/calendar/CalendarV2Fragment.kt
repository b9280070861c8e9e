/*
 * Shows a month calendar view with a title that tracks the displayed year and month, and marks
 * holiday days with a scheme label. After the view is set up, loadData asks the view model for the
 * year's holidays and observes its holiday list. Each list it receives is expanded into a map of
 * every marked day, which then replaces the calendar's scheme dates.
 */
package com.ralterix.android.tools.calendar

import android.os.Bundle
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.ralterix.android.tools.base.BaseFragment
import dateutil.DateUtil

class CalendarV2Fragment : BaseFragment<CalendarFragmentViewModel>(){

    private lateinit var calendarView: CalendarView
    private lateinit var dateTxt: TextView
    companion object {
        @JvmStatic
        fun newInstance(@LayoutRes layoutResID: Int?=null): CalendarV2Fragment {
            // Arguments are always attached, even when empty; the layout id is only stored when
            // one is given.
            val fragment = CalendarV2Fragment()
            val args = Bundle()
            if (layoutResID != null) {
                args.putInt("layoutResID", layoutResID)
            }
            fragment.arguments = args
            return fragment
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_calendar_v2
    }


    /**
     * Builds a marker for one day; year, month and day are used exactly as given, so month must
     * already be one-based.
     */
    private fun getSchemeCalendar(
        year: Int,
        month: Int,
        day: Int,
        text: String
    ): Calendar {
        val calendar = Calendar()
        calendar.year = year
        calendar.month = month
        calendar.day = day
        calendar.scheme = text
        return calendar
    }


    override fun initView() {
        calendarView= requireView().findViewById(R.id.must_calendar_view)
        dateTxt= requireView().findViewById(R.id.must_calendar_title_tv)
        // Seeds the title from the initially selected day; the listener below keeps it in sync
        // when the user pages to another month.
        dateTxt.text = "${calendarView.selectedCalendar.year}年${calendarView.selectedCalendar.month}月"
        calendarView.setOnMonthChangeListener { yearNumber, monthNumber ->
            dateTxt.text= "${yearNumber}年${monthNumber}月"
        }
    }

    override fun initDataObserver()=Unit

    override fun loadData() {
        super.loadData()
        // The request is issued before observing, so results reach the observer whenever the
        // LiveData emits; the observer is tied to this fragment's lifecycle.
        mViewModel.getYearHoliday()
        mViewModel.holidaysLive.observe(this) { holidayList ->
            val schemeDateMap: MutableMap<String, Calendar> = HashMap()
            holidayList?.forEach { holiday ->
                val startDayParts = holiday.startDay.split("-").map { it.toInt() }
                DateUtil.newStartingDate(startDayParts[0], startDayParts[1], startDayParts[2], 0, 0, 0)
                schemeDateMap[getSchemeCalendar(
                    startDayParts[0],
                    startDayParts[1],
                    startDayParts[2],
                    "假"
                ).toString()] = getSchemeCalendar(
                    startDayParts[0],
                    startDayParts[1],
                    startDayParts[2],
                    "假"
                )
                // Mark the following days of a multi-day holiday as well
                if (holiday.dayCount.toInt()>1) {
                    // A dayCount of 3 runs i = 1 and 2, marking the two days after the start; a
                    // count of 1 or less marks only the start day.
                    for (i in 1 until holiday.dayCount.toInt()) {
                        val calendar = DateUtil.newStartingDate(startDayParts[0], startDayParts[1], startDayParts[2], 0, 0, 0)
                        // Adding days through the calendar rolls across month and year ends.
                        calendar.add(java.util.Calendar.DATE, i)
                        calendar.set(java.util.Calendar.MILLISECOND,0)
                        val year = calendar.get(java.util.Calendar.YEAR)
                        // The calendar's MONTH field is zero-based, while the scheme markers
                        // expect one-based months.
                        val month = calendar.get(java.util.Calendar.MONTH) + 1
                        val day = calendar.get(java.util.Calendar.DAY_OF_MONTH)
                        calendar.get(java.util.Calendar.HOUR_OF_DAY)
                        calendar.get(java.util.Calendar.MINUTE)
                        calendar.get(java.util.Calendar.SECOND)
                        schemeDateMap[getSchemeCalendar(
                            year,
                            month, day, "假"
                        ).toString()] = getSchemeCalendar(
                            year,
                            month, day, "假"
                        )
                    }
                }
            }
            // Replaces the whole scheme set with this map, so marks from an earlier emission do
            // not linger.
            calendarView.setSchemeDate(schemeDateMap)
        }
    }

}
