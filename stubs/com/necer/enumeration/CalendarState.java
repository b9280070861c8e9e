// Stand-in for the fold state of the NCalendar calendar library (com.necer.enumeration, not
// served): the month state and the int code (a()) under which it is stored in the calendar's
// defaultCalendar XML attribute.
package com.necer.enumeration;

public enum CalendarState {
    MONTH(101);

    private final int value;

    CalendarState(int value) {
        this.value = value;
    }

    public int a() {
        return value;
    }
}
