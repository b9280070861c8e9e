/*
 * Stands in for the NCalendar library's day entity (not served): a day's lunar date and its
 * solar holiday, lunar holiday and solar term names (empty when it has none).
 */
package com.necer.entity;

public class CalendarDate {
    public Lunar lunar;
    public String solarHoliday = "";
    public String lunarHoliday = "";
    public String solarTerm = "";
}
