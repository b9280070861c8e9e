/*
 * Stands in for the NCalendar library's cause of a date change (not served).
 */
package com.necer.enumeration;

public enum DateChangeBehavior {
    INITIALIZE, CLICK, PAGE, API, CLICK_PAGE
}
