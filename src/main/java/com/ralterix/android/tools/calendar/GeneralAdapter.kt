/*
 * Renders each day cell of a calendar grid. It inflates a cell layout, then shows the solar day
 * number, a lunar label, and a holiday or solar-term label with a work-status marker. The
 * current-month, adjacent-month and today bind methods each pick a label: solar holiday first,
 * then lunar holiday, then solar term, otherwise empty. Each also checks whether the date falls
 * inside any range of the held YearByHoliday. They then call setSolar, setLunar, setHoliday and,
 * for all but adjacent-month cells, setSelectDay, in that order, so later steps overwrite colors
 * and backgrounds set by earlier ones. getCalendarItemView must run before any bind, because it
 * stores the Context that every color lookup uses.
 */
package com.ralterix.android.tools.calendar

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.calendar.render.CalendarAdapter
import app.calendar.util.LunarUtil
import com.ralterix.android.tools.common.TimeUtil
import com.ralterix.android.tools.network.model.YearByHoliday
import org.joda.time.LocalDate

/**
 * The holiday ranges may be null at construction or replaced later through setYearByHoliday; they
 * are consulted only for dates in their own year.
 */
class GeneralAdapter(private var yearByHoliday: YearByHoliday?) : CalendarAdapter() {

  private lateinit var context: Context

  /**
   * Each config getter that returns null falls back to a built-in drawable or color, so a missing
   * config gives the default look.
   */
  private var config: CalendarFragment.CalendarItemConfigInterface? = null

  override fun getCalendarItemView(context: Context?): View {
    // The non-null assertion throws if the calendar passes a null Context.
    this.context = context!!
    return LayoutInflater.from(context).inflate(R.layout.item_calendar_date_new, null)
  }

  override fun onBindCurrentMonthOrWeekView(
    currentDateView: View?,
    date: LocalDate,
    localSelectList: MutableList<LocalDate>
  ) {
    val cl_date = currentDateView?.findViewById<View>(R.id.cl_date)
    val tv_day = currentDateView?.findViewById<TextView>(R.id.tv_day)
    val tv_lunar_day = currentDateView?.findViewById<TextView>(R.id.tv_lunar_day)
    val tv_work_status = currentDateView?.findViewById<TextView>(R.id.iv_work_status)
    val lunar = LunarUtil.getCalendarDate(date)
    // Example: a date with an empty solar holiday, a non-empty lunar holiday and a solar term is
    // labelled with the lunar holiday.
    val hodiday = if (lunar.solarHoliday?.isNotEmpty() == true) lunar.solarHoliday else
      if (lunar.lunarHoliday?.isNotEmpty() == true) lunar.lunarHoliday else
        if (lunar.solarTerm?.isNotEmpty() == true) lunar.solarTerm else ""
    var afterHoliday = false
    // The loop keeps scanning after a match; a date in any range, with both ends inclusive, sets
    // afterHoliday. The comparison uses the millis of the date converted to a Date, not of the
    // current moment.
    if (yearByHoliday != null && date.year == yearByHoliday?.year) {
      yearByHoliday?.list?.onEach {
        if (date.toDate().time >= it.startTime && date.toDate().time <= it.endTime) {
          afterHoliday = true
        }
      }
    }
    setSolar(tv_day, date)
    setLunar(tv_lunar_day, date)
    setHoliday(cl_date, tv_lunar_day, tv_work_status, date, hodiday, afterHoliday)
    setSelectDay(cl_date, tv_lunar_day, tv_day, date, localSelectList, hodiday)
    // Restores full opacity, which the adjacent-month binding lowers to 0.4 on the same cell
    // layout.
    cl_date?.alpha = 1.0f
  }

  override fun onBindLastOrNextMonthView(
    lastOrNextMonthDateView: View?,
    date: LocalDate,
    localSelectList: MutableList<LocalDate>
  ) {
    val cl_date = lastOrNextMonthDateView?.findViewById<View>(R.id.cl_date)
    val tv_day = lastOrNextMonthDateView?.findViewById<TextView>(R.id.tv_day)
    val tv_lunar_day = lastOrNextMonthDateView?.findViewById<TextView>(R.id.tv_lunar_day)
    val tv_work_status = lastOrNextMonthDateView?.findViewById<TextView>(R.id.iv_work_status)
    val lunar = LunarUtil.getCalendarDate(date)
    val hodiday = if (lunar.solarHoliday?.isNotEmpty() == true) lunar.solarHoliday else
      if (lunar.lunarHoliday?.isNotEmpty() == true) lunar.lunarHoliday else
        if (lunar.solarTerm?.isNotEmpty() == true) lunar.solarTerm else ""

    var afterHoliday = false
    if (yearByHoliday != null && date.year == yearByHoliday?.year) {
      yearByHoliday?.list?.onEach {
        if (date.toDate().time >= it.startTime && date.toDate().time <= it.endTime) {
          afterHoliday = true
        }
      }
    }
    setSolar(tv_day, date)
    setLunar(tv_lunar_day, date)
    setHoliday(cl_date, tv_lunar_day, tv_work_status, date, hodiday, afterHoliday)
    // Adjacent-month cells always end with the plain background, replacing any holiday background
    // set just above, and are dimmed; they get no today or selection styling.
    cl_date?.let {
      it.setBackgroundResource(R.drawable.bg_calendar_line_white)
      it.alpha = 0.4f
    }
  }

  override fun onBindToadyView(
    toadyDateView: View?,
    date: LocalDate,
    localSelectList: MutableList<LocalDate>
  ) {
    val cl_date = toadyDateView?.findViewById<View>(R.id.cl_date)
    val tv_day = toadyDateView?.findViewById<TextView>(R.id.tv_day)
    val tv_lunar_day = toadyDateView?.findViewById<TextView>(R.id.tv_lunar_day)
    val tv_work_status = toadyDateView?.findViewById<TextView>(R.id.iv_work_status)
    val lunar = LunarUtil.getCalendarDate(date)
    val hodiday = if (lunar.solarHoliday?.isNotEmpty() == true) lunar.solarHoliday else
      if (lunar.lunarHoliday?.isNotEmpty() == true) lunar.lunarHoliday else
        if (lunar.solarTerm?.isNotEmpty() == true) lunar.solarTerm else ""
    var afterHoliday = false
    if (yearByHoliday != null && date.year == yearByHoliday?.year) {
      yearByHoliday?.list?.onEach {
        if (date.toDate().time >= it.startTime && date.toDate().time <= it.endTime) {
          afterHoliday = true
        }
      }
    }
    setSolar(tv_day, date)
    setLunar(tv_lunar_day, date)
    setHoliday(cl_date, tv_lunar_day, tv_work_status, date, hodiday, afterHoliday)
    setSelectDay(cl_date, tv_lunar_day, tv_day, date, localSelectList, hodiday)
    cl_date?.alpha = 1.0f
  }

  /**
   * The text is set to gray first, then always replaced by red or black.
   */
  private fun setSolar(tvDay: TextView?, date: LocalDate?) {
    if (date == null) {
      return
    }
    tvDay?.setTextColor(Color.GRAY)
    tvDay?.text = date.dayOfMonth.toString()
    // Joda numbers ISO weekdays with Saturday as 6 and Sunday as 7, so weekends are drawn red.
    if (date.dayOfWeek == 6 || date.dayOfWeek == 7)
      tvDay?.setTextColor(context.resources.getColor(R.color.cFF2B18))
    else tvDay?.setTextColor(context.resources.getColor(R.color.black))
  }

  private fun setLunar(tvLunarDay: TextView?, date: LocalDate?) {
    if (date == null) {
      return
    }
    val lunar = LunarUtil.getCalendarDate(date)
    // setHoliday may later replace this lunar text with the holiday label.
    tvLunarDay?.text = lunar.lunar.lunarOnDrawStr
    if (date.dayOfWeek == 6 || date.dayOfWeek == 7)
      tvLunarDay?.setTextColor(context.resources.getColor(R.color.cFF2B18))
    else tvLunarDay?.setTextColor(context.resources.getColor(R.color.black))
  }

  private fun setHoliday(
    clDate: View?,
    tvLunarDay: TextView?,
    tvWorkStatus: TextView?,
    date: LocalDate?,
    hodiday: String,
    afterHoliday: Boolean
  ) {
    if (date == null) {
      return
    }
    // A non-empty label replaces the lunar text and turns it green; with no label the lunar text
    // from setLunar stays.
    if (hodiday.isNotEmpty() && tvLunarDay != null) {
      tvLunarDay.text = hodiday
      tvLunarDay.setTextColor(context.resources.getColor(R.color.color_1C9F48))
      val shape = config?.getHolidayBgShape()
      clDate?.setBackgroundResource(shape ?: R.drawable.bg_calendar_holiday)
    }
    // The work-status marker is only ever made visible here, never hidden.
    if (afterHoliday)
      tvWorkStatus?.visibility = View.VISIBLE
  }

  private fun setSelectDay(
    clDate: View?,
    tvLunarDay: TextView?,
    tvDay: TextView?,
    date: LocalDate?,
    localSelectList: MutableList<LocalDate>,
    hodiday: String,
  ) {
    if (date == null) {
      return
    }
    // Month and day are zero-padded so the string matches the day string from TimeUtil; for
    // example, month 3 and day 5 become "03" and "05".
    val month = if (date.monthOfYear > 9) date.monthOfYear.toString() else "0${date.monthOfYear}"
    val day = if (date.dayOfMonth > 9) date.dayOfMonth.toString() else "0${date.dayOfMonth}"
    if (TimeUtil.getCurrDayString() == "${date.year}-$month-$day") {
      val todayBgShape = config?.getTodayBgShape()
      val todayTextColor = config?.getTodayTextColor()
      clDate?.setBackgroundResource(todayBgShape ?: R.drawable.bg_calendar_today)
      tvDay?.setTextColor(context.resources.getColor(todayTextColor ?: R.color.black))
      tvLunarDay?.setTextColor(context.resources.getColor(todayTextColor ?: R.color.black))
    }
    // Selection styling runs after the today styling, so a selected day's background and text
    // colors win. Otherwise, any date without a label is reset to the plain background.
    if (localSelectList.contains(date)) {
      val selectedBgShape = config?.getSelectedBgShape()
      val selectedTextColor = config?.getSelectedTextColor()
      clDate?.setBackgroundResource(selectedBgShape ?: R.drawable.bg_calendar_selected)
      tvDay?.setTextColor(context.resources.getColor(selectedTextColor ?: R.color.white))
      tvLunarDay?.setTextColor(context.resources.getColor(selectedTextColor ?: R.color.white))
    } else
      if (hodiday.isEmpty()) {
        clDate?.setBackgroundResource(R.drawable.bg_calendar_line_white)
      }
  }

  /**
   * A new config takes effect only for cells bound after this call.
   */
  fun setConfig(config: CalendarFragment.CalendarItemConfigInterface?) {
    this.config = config
  }

  /**
   * A new set of ranges affects only cells bound after this call.
   */
  fun setYearByHoliday(yearByHoliday: YearByHoliday) {
    this.yearByHoliday = yearByHoliday
  }
}
