/*
 * Stands in for the NCalendar library's lunar date (not served): year, month (negative in a leap
 * month), day, and the text a calendar cell shows for it.
 */
package com.necer.entity;

public class Lunar {
    public int lunarYear;
    public int lunarMonth;
    public int lunarDay;
    public String lunarOnDrawStr;
}
