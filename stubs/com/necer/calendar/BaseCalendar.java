/*
 * Stands in for the NCalendar library's calendar (not served): a month grid of six weeks from
 * Monday, each day a view that the CalendarAdapter makes and binds (today, a day of the month, a
 * day of the month before or after); a tap selects the day, and the listener hears each change of
 * the selected day.
 */
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.calendar.render.CalendarAdapter;

import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

public class BaseCalendar extends LinearLayout {
    private CalendarAdapter adapter;
    private OnCalendarChangedListener listener;
    private LocalDate selected = new LocalDate();

    public BaseCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setCalendarAdapter(CalendarAdapter adapter) {
        this.adapter = adapter;
        build();
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        this.listener = listener;
        select(selected, DateChangeBehavior.INITIALIZE);
    }

    public void notifyCalendar() {
        build();
    }

    private void select(LocalDate date, DateChangeBehavior behavior) {
        selected = date;
        build();
        if (listener != null) {
            listener.onCalendarChange(this, date.getYear(), date.getMonthOfYear(), date, behavior);
        }
    }

    private void build() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        LocalDate today = new LocalDate();
        LocalDate first = selected.withDayOfMonth(1);
        LocalDate day = first.minusDays(first.getDayOfWeek() - 1);
        List<LocalDate> selectedList = new ArrayList<>();
        selectedList.add(selected);
        for (int week = 0; week < 6; week++) {
            LinearLayout row = new LinearLayout(getContext());
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            for (int i = 0; i < 7; i++, day = day.plusDays(1)) {
                View cell = adapter.getCalendarItemView(getContext());
                if (day.equals(today)) {
                    adapter.onBindToadyView(cell, day, selectedList);
                } else if (day.getMonthOfYear() == selected.getMonthOfYear()) {
                    adapter.onBindCurrentMonthOrWeekView(cell, day, selectedList);
                } else {
                    adapter.onBindLastOrNextMonthView(cell, day, selectedList);
                }
                LocalDate date = day;
                cell.setOnClickListener(v -> select(date, DateChangeBehavior.CLICK));
                row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
        }
    }
}
