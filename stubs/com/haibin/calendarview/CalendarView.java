/*
 * Stands in for com.haibin.calendarview.CalendarView (the haibin CalendarView library, not served):
 * a month grid (weekday header, six weeks) that starts on today's month; a swipe left or right shows
 * the next or previous month and tells the month-change listener; a tap selects a day; a day found
 * in the scheme map shows its scheme text under the number and tells the select listener.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends LinearLayout {

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarSelectListener {
        /**
         * Never called in this stub, which has no selectable range; the library calls it for a tap
         * on a day outside the range given to setRange.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    /**
     * The week always starts on Sunday in this stub; the library lets the first weekday be set.
     */
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private final Calendar selected = new Calendar();
    private int shownYear;
    private int shownMonth;
    private Map<String, Calendar> schemes = new HashMap<>();
    private OnMonthChangeListener monthChangeListener;
    private OnCalendarSelectListener selectListener;
    private final GestureDetector gestures;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar today = java.util.Calendar.getInstance();
        selected.setYear(today.get(java.util.Calendar.YEAR));
        selected.setMonth(today.get(java.util.Calendar.MONTH) + 1);
        selected.setDay(today.get(java.util.Calendar.DAY_OF_MONTH));
        shownYear = selected.getYear();
        shownMonth = selected.getMonth();
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || Math.abs(e2.getX() - e1.getX()) < Math.abs(e2.getY() - e1.getY())) {
                    return false;
                }
                showMonth(e2.getX() < e1.getX() ? 1 : -1);
                return true;
            }
        });
        render();
    }

    /** The selected day, today until a day is tapped. */
    public Calendar getSelectedCalendar() {
        return selected;
    }

    /** Today's year and month. */
    public int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    /** Marks the days of the map (keyed by Calendar.toString()) with their scheme text. */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes = schemeDates == null ? new HashMap<>() : schemeDates;
        render();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        gestures.onTouchEvent(ev);
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    private void showMonth(int delta) {
        int index = shownYear * 12 + (shownMonth - 1) + delta;
        shownYear = index / 12;
        shownMonth = index % 12 + 1;
        render();
        if (monthChangeListener != null) {
            monthChangeListener.onMonthChange(shownYear, shownMonth);
        }
    }

    private void render() {
        removeAllViews();
        LinearLayout header = row();
        for (String w : WEEK) {
            header.addView(cell(w, Color.GRAY));
        }
        addView(header);
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(shownYear, shownMonth - 1, 1);
        int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int week = 0; week < 6; week++) {
            LinearLayout line = row();
            for (int col = 0; col < 7; col++) {
                int day = week * 7 + col - offset + 1;
                if (day < 1 || day > days) {
                    line.addView(cell("", Color.BLACK));
                    continue;
                }
                Calendar date = new Calendar();
                date.setYear(shownYear);
                date.setMonth(shownMonth);
                date.setDay(day);
                Calendar scheme = schemes.get(date.toString());
                String text = scheme == null || scheme.getScheme() == null ? String.valueOf(day) : day + "\n" + scheme.getScheme();
                TextView view = cell(text, scheme == null ? Color.BLACK : Color.RED);
                if (date.toString().equals(selected.toString())) {
                    view.setBackgroundColor(0x33E03F35);
                }
                final int chosen = day;
                view.setOnClickListener(v -> {
                    selected.setYear(shownYear);
                    selected.setMonth(shownMonth);
                    selected.setDay(chosen);
                    render();
                    if (selectListener != null) {
                        selectListener.onCalendarSelect(selected, true);
                    }
                });
                line.addView(view);
            }
            addView(line);
        }
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        return row;
    }

    private TextView cell(String text, int color) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        view.setPadding(0, padding, 0, padding);
        view.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return view;
    }
}
