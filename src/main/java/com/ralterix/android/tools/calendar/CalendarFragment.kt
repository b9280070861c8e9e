/*
 * Shows a calendar widget whose day cells are drawn by a GeneralAdapter, fed with holiday data
 * parsed as JSON from the string stored under "holiday". initView requests the year's holidays and
 * builds the adapter from whatever is already stored. When refreshHoliday fires, the observer
 * re-reads storage, passes the data to the same adapter and redraws the calendar. The item config
 * is passed on at the end of initView, so setConfig must run before that.
 */
package com.ralterix.android.tools.calendar

import android.os.Bundle
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.google.gson.Gson
import com.ralterix.android.tools.base.BaseFragment
import com.ralterix.android.tools.common.TimeUtil
import com.ralterix.android.tools.common.MMKVUtil
import com.ralterix.android.tools.network.model.YearByHoliday
import com.necer.calendar.Miui10Calendar
import datetools.DateInfo

class CalendarFragment : BaseFragment<CalendarFragmentViewModel>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_calendar
    }

    override fun initDataObserver() {
        // Reads storage instead of the emitted value; a missing or empty string keeps the
        // adapter's current holidays.
        mViewModel.refreshHoliday.observe(this) {
            val holidayString = MMKVUtil.get("holiday", "") as? String
            if (null != holidayString && holidayString.isNotEmpty()) {
                val holiday =
                    Gson().fromJson(holidayString, YearByHoliday::class.java)
                // generalAdapter stays null if initView found no calendar view, and then this
                // update is skipped.
                generalAdapter?.setYearByHoliday(holiday)
                view?.findViewById<Miui10Calendar>(R.id.miui10Calendar)?.apply {
                    notifyCalendar()
                }
            }
        }
    }

    override fun initView() {
        // The request starts first, but the adapter is built from the cached copy and refreshed
        // later through refreshHoliday.
        mViewModel.getYearHoliday()
        val holidayString = MMKVUtil.get("holiday", "") as? String
        val holiday: YearByHoliday? =
            if (null != holidayString && holidayString.isNotEmpty()) {
                Gson().fromJson(holidayString, YearByHoliday::class.java)
            } else {
                null
            }
        view?.findViewById<Miui10Calendar>(R.id.miui10Calendar)?.apply {
            val adapter = GeneralAdapter(holiday)
            generalAdapter = adapter
            setCalendarAdapter(adapter)
            // For 2024-03-15 the title becomes "2024年3月"; a null date leaves it unchanged.
            setOnCalendarChangedListener { baseCalendar, year, month, localDate, dateChangeBehavior ->
                localDate?.let {
                    val localDateString = localDate.toString()
                    val date = TimeUtil.dateStringToDate(localDateString)
                    DateInfo(date)
                    view?.findViewById<TextView>(R.id.tv_title)?.text =
                        "${localDate.year}年${localDate.monthOfYear}月"
                }
            }
        }
        // Runs after the adapter is created; a config set after initView is not passed on.
        generalAdapter?.setConfig(config)
    }

    interface CalendarItemConfigInterface {
        fun getSelectedTextColor(): Int?
        fun getLunarTextColor(): Int?
        fun getLunarWeekendTextColor(): Int?
        fun getTodayTextColor(): Int?
        fun getLunarHolidayTextColor(): Int?
        fun getHolidayBgShape(): Int?
        fun getSelectedBgShape(): Int?
        fun getTodayBgShape(): Int?
    }

    /**
     * Shared by initView and the observer so both act on one adapter.
     */
    private var generalAdapter: GeneralAdapter? = null
    private var config: CalendarItemConfigInterface? = null

    fun setConfig(config: CalendarItemConfigInterface) {
        this.config = config
    }

    companion object {
        @JvmStatic
        fun newInstance(): CalendarFragment {
            return CalendarFragment()
        }

        /**
         * The layout id goes into the arguments Bundle, while the config is set on the instance
         * directly.
         */
        @JvmStatic
        fun newInstance(
            @LayoutRes layoutResID: Int?,
            cici: CalendarItemConfigInterface?
        ): CalendarFragment {
            val fragment = CalendarFragment()
            val args = Bundle()
            layoutResID?.let {
                args.putInt("layoutResID", it)
            }
            fragment.arguments = args
            cici?.let {
                fragment.setConfig(it)
            }
            return fragment
        }
    }
}
