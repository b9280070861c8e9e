/*
 * Abstract hooks that create a calendar cell view and bind a date into it. onBindDisableDateView
 * does nothing unless overridden; the view factory and the other three bind methods must be
 * implemented.
 */
package app.calendar.render;

import android.content.Context;
import android.view.View;

import java.util.List;

import org.joda.time.LocalDate;

public abstract class CalendarAdapter {
    public abstract View getCalendarItemView(Context context);

    public abstract void onBindCurrentMonthOrWeekView(View view, LocalDate localDate, List<LocalDate> list);

    public void onBindDisableDateView(View view, LocalDate localDate) {
    }

    public abstract void onBindLastOrNextMonthView(View view, LocalDate localDate, List<LocalDate> list);

    public abstract void onBindToadyView(View view, LocalDate localDate, List<LocalDate> list);
}
