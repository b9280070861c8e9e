/*
 * Turns a millisecond timestamp into a short relative label. The label is just now, minutes ago,
 * or hours ago for earlier today; yesterday plus the time; days ago for the two days before that;
 * month-day within this year; and a full date before that. The three shared formatters are built
 * once in the static block, using the locale captured when the class loads.
 */
package com.bytedance.awemeopen;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

// 日期格式化工具
public class DateFormatter {

    public static Locale defaultLocale = Locale.getDefault();
    public static final SimpleDateFormat fullDateFormat;
    public static final SimpleDateFormat monthDayFormat;
    public static final SimpleDateFormat timeFormat;

    public static String formatRelativeTime(Context context, long timestamp) {
        // A future timestamp gives a negative diff, so it also reads as just now.
        long diff = Calendar.getInstance().getTimeInMillis() - timestamp;
        if (diff < 60000L) {
            return context.getString(R.string.aos_just_now);
        } else if (diff < 3600000L) {
            // Whole minutes, rounded down: 125000 ms gives 2.
            return context.getString(R.string.aos_minutes_ago, Long.valueOf(diff / 60000L));
        } else {
            Calendar today = Calendar.getInstance();
            // Sets the calendar to today's midnight.
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            long todayStart = today.getTimeInMillis();

            if (timestamp >= todayStart) {
                // Whole hours, rounded down: a post at 10:30 seen at 15:00 is 4.5 hours old and
                // shows 4.
                return context.getString(R.string.aos_hours_ago, Long.valueOf(diff / 3600000L));
            } else {
                // Calendar.add crosses year boundaries correctly.
                today.add(Calendar.DAY_OF_YEAR, -1);
                long yesterdayStart = today.getTimeInMillis();
                Calendar postCal = Calendar.getInstance();
                postCal.setTimeInMillis(timestamp);

                if (timestamp >= yesterdayStart) {
                    return context.getString(R.string.aos_yesterday) + timeFormat.format(postCal.getTime());
                } else {
                    // After the earlier step back of one day, this lands at the start of the day
                    // three days before today.
                    today.add(Calendar.DAY_OF_YEAR, -2);
                    if (timestamp >= today.getTimeInMillis()) {
                        // Days are counted from today's start, plus one: a post 30 hours before
                        // today's start gives 30 / 24 = 1, plus 1 = 2.
                        return context.getString(R.string.aos_days_ago,
                                Long.valueOf((todayStart - timestamp) / 86400000L + 1L));
                    } else {
                        // start of the current year
                        Calendar yearStart = Calendar.getInstance();
                        yearStart.set(Calendar.DAY_OF_YEAR, 1);
                        yearStart.set(Calendar.HOUR_OF_DAY, 0);
                        yearStart.set(Calendar.MINUTE, 0);
                        yearStart.set(Calendar.SECOND, 0);

                        // Older posts in the current year omit the year; anything before that
                        // shows yyyy-MM-dd.
                        if (timestamp >= yearStart.getTimeInMillis()) {
                            return monthDayFormat.format(postCal.getTime());
                        } else {
                            return fullDateFormat.format(postCal.getTime());
                        }
                    }
                }
            }
        }
    }

    static {
        fullDateFormat = new SimpleDateFormat("yyyy-MM-dd", defaultLocale);
        new SimpleDateFormat("yyyy-MM-dd");
        timeFormat = new SimpleDateFormat("HH:mm", defaultLocale);
        monthDayFormat = new SimpleDateFormat("MM-dd", defaultLocale);
    }

}
