/*
 * Draws the parts of one calendar day cell onto a Canvas: the day number, a lunar or festival
 * label, a holiday or workday badge, a marker point and an optional bottom line of text. Sizes,
 * offsets, colors and drawable resource ids come from the CalendarAttrs taken once in the
 * constructor. One Paint is shared by every text-drawing method, so each method sets the color,
 * size and boldness it needs instead of relying on earlier calls. Per-date content lives in
 * pointDates and in the customTexts, customColors and bottomTexts maps, all looked up by LocalDate
 * equality.
 */
package app.calendar.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.necer.R$string;
import com.necer.entity.CalendarDate;

import calendarview.CalendarAttributeProvider;

import calendarutils.CalendarAttrs;
import calendarutils.HolidayData;
import calendarutils.LunarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.joda.time.LocalDate;

public final class CalendarPainter implements DatePainter {
    public final CalendarAttrs attrs;
    public final Context context;
    public final Drawable disabledDrawable;
    public final Drawable holidayBackground;
    /**
     * Filled once in the constructor from HolidayData.holidays. drawHolidayOrWorkday checks it
     * before workdayDates, so a date in both lists gets only the holiday mark.
     */
    public final ArrayList holidayDates;
    public final Drawable hollowDrawable;
    public final Paint paint;
    public final Drawable pointDrawable;
    /**
     * Starts empty; drawPoint draws a marker only for dates contained here.
     */
    public final ArrayList pointDates = new ArrayList();
    public final Drawable selectedDrawable;
    public final Drawable workdayBackground;
    public final ArrayList workdayDates;
    /**
     * Per-date lunar-line text whose values are cast to String when read. A non-empty entry beats
     * every computed label in drawLunarText.
     */
    public final HashMap customTexts = new HashMap();
    /**
     * Per-date color that replaces the lunar text color; values are cast to Integer.
     */
    public final HashMap customColors = new HashMap();
    /**
     * Per-date text for drawBottomText; values are cast to String when read.
     */
    public final HashMap bottomTexts = new HashMap();

    /**
     * Each drawable is loaded once and reused for every cell, so each draw overwrites its bounds
     * and alpha. Each holiday and workday string is parsed by Joda's LocalDate constructor, which
     * throws here on a string it cannot parse.
     */
    public CalendarPainter(Context context, CalendarAttributeProvider calendarAttributeProvider) {
        this.attrs = calendarAttributeProvider.getAttrs();
        this.context = context;
        Paint paint = new Paint();
        this.paint = paint;
        paint.setAntiAlias(true);
        // With CENTER alignment, every drawText x below is the text's horizontal center, not its
        // left edge.
        paint.setTextAlign(Paint.Align.CENTER);
        this.holidayDates = new ArrayList();
        this.workdayDates = new ArrayList();
        this.holidayBackground = ContextCompat.getDrawable(context, this.attrs.holidayBackgroundId);
        this.workdayBackground = ContextCompat.getDrawable(context, this.attrs.workdayBackgroundId);
        this.pointDrawable = ContextCompat.getDrawable(context, this.attrs.pointDrawableId);
        this.selectedDrawable = ContextCompat.getDrawable(context, this.attrs.selectedDrawableId);
        this.disabledDrawable = ContextCompat.getDrawable(context, this.attrs.disabledDrawableId);
        this.hollowDrawable = ContextCompat.getDrawable(context, this.attrs.hollowDrawableId);
        List<String> holidays = HolidayData.holidays;
        for (int i = 0; i < holidays.size(); i++) {
            this.holidayDates.add(new LocalDate(holidays.get(i)));
        }
        List<String> workdays = HolidayData.workdays;
        for (int i = 0; i < workdays.size(); i++) {
            this.workdayDates.add(new LocalDate(workdays.get(i)));
        }
    }

    /**
     * Bounds come from e.t, given the drawable and the truncated cell center. The alpha is set on
     * the drawable instance itself, so it carries into later draws of that instance.
     */
    public static void drawDrawableCentered(Canvas canvas, Drawable drawable, RectF rectF, int alpha) {
        drawable.setBounds(com.google.common.collect.e.t(drawable, (int) rectF.centerX(), (int) rectF.centerY()));
        drawable.setAlpha(alpha);
        drawable.draw(canvas);
    }

    /**
     * The point sits pointDistance below the center when pointLocation is 201 and above it for any
     * other value. For example, center y 50 and distance 12 give 62 or 38.
     */
    public final void drawPoint(Canvas canvas, RectF rectF, LocalDate localDate, Drawable drawable, int alpha) {
        if (this.pointDates.contains(localDate)) {
            float centerY = rectF.centerY();
            CalendarAttrs calendarAttrs = this.attrs;
            if (calendarAttrs.pointLocation == 201) {
                centerY += calendarAttrs.pointDistance;
            } else {
                centerY -= calendarAttrs.pointDistance;
            }
            drawable.setBounds(com.google.common.collect.e.t(drawable, (int) rectF.centerX(), (int) centerY));
            drawable.setAlpha(alpha);
            drawable.draw(canvas);
        }
    }

    /**
     * With lunar text on, the raw center y is the baseline, so the number sits above the center
     * and leaves room for the lunar line drawn at center plus lunarDistance. Otherwise baselineOf
     * centers the number vertically.
     */
    public final void drawDateText(Canvas canvas, RectF rectF, LocalDate localDate, int color, int alpha) {
        Paint paint = this.paint;
        paint.setColor(color);
        // setAlpha must follow setColor, because setColor also replaces the paint's alpha with
        // that of color.
        paint.setAlpha(alpha);
        CalendarAttrs calendarAttrs = this.attrs;
        paint.setTextSize(calendarAttrs.solarTextSize);
        paint.setFakeBoldText(calendarAttrs.solarTextBold);
        boolean showLunar = calendarAttrs.showLunar;
        StringBuilder sb = new StringBuilder();
        sb.append(localDate.p());
        String dayText = sb.toString();
        float centerX = rectF.centerX();
        float centerY = rectF.centerY();
        if (!showLunar) {
            centerY = baselineOf(centerY);
        }
        canvas.drawText(dayText, centerX, centerY, paint);
    }

    /**
     * Reads the paint's current font metrics, so the caller must set the text size first, as every
     * caller here does.
     */
    public final float baselineOf(float y) {
        Paint.FontMetrics fontMetrics = this.paint.getFontMetrics();
        // Centers the glyph box on y. Example: top -40 and bottom 10 give y - 25 + 40 = y + 15, a
        // box from y - 25 to y + 25.
        return (y - ((fontMetrics.bottom - fontMetrics.top) / 2.0f)) - fontMetrics.top;
    }

    /**
     * Does nothing unless showHolidayWorkday is set. The badge point is offset from the cell
     * center by the full distance horizontally and half of it vertically: 401 gives left-up, 402
     * right-down, 403 left-down and any other value right-up. For example, center (100, 80) with
     * distance 20 and 402 gives (120, 90).
     */
    public final void drawHolidayOrWorkday(Canvas canvas, RectF rectF, LocalDate localDate, Drawable holidayDrawable, Drawable workdayDrawable, int holidayColor, int workdayColor, int alpha) {
        String workdayText;
        String holidayText;
        CalendarAttrs calendarAttrs = this.attrs;
        if (calendarAttrs.showHolidayWorkday) {
            float centerX = rectF.centerX();
            float centerY3 = rectF.centerY();
            int[] iArr = new int[2];
            int location = calendarAttrs.holidayWorkdayLocation;
            if (location == 401) {
                iArr[0] = (int) (centerX - calendarAttrs.holidayWorkdayDistance);
                iArr[1] = (int) (centerY3 - (calendarAttrs.holidayWorkdayDistance / 2.0f));
            } else if (location == 402) {
                iArr[0] = (int) (calendarAttrs.holidayWorkdayDistance + centerX);
                iArr[1] = (int) ((calendarAttrs.holidayWorkdayDistance / 2.0f) + centerY3);
            } else if (location == 403) {
                iArr[0] = (int) (centerX - calendarAttrs.holidayWorkdayDistance);
                iArr[1] = (int) ((calendarAttrs.holidayWorkdayDistance / 2.0f) + centerY3);
            } else {
                iArr[0] = (int) (calendarAttrs.holidayWorkdayDistance + centerX);
                iArr[1] = (int) (centerY3 - (calendarAttrs.holidayWorkdayDistance / 2.0f));
            }
            // Holiday is tested first, so a date is checked against workdayDates only when it is
            // not a holiday.
            if (this.holidayDates.contains(localDate)) {
                // Without a drawable, text is drawn instead. Its alpha comes from holidayColor, not
                // from alpha, because setColor sets alpha.
                if (holidayDrawable == null) {
                    Paint paint = this.paint;
                    paint.setTextSize(this.attrs.holidayWorkdayTextSize);
                    paint.setColor(holidayColor);
                    Context context = this.context;
                    CalendarAttrs calendarAttrs2 = this.attrs;
                    paint.setFakeBoldText(calendarAttrs2.holidayWorkdayTextBold);
                    // A null or empty holidayText attribute falls back to the string resource.
                    if (TextUtils.isEmpty(calendarAttrs2.holidayText)) {
                        holidayText = context.getString(R$string.N_holidayText);
                    } else {
                        holidayText = calendarAttrs2.holidayText;
                    }
                    // The badge point's y goes through baselineOf, so the label is vertically
                    // centered on that point.
                    canvas.drawText(holidayText, iArr[0], baselineOf(iArr[1]), paint);
                } else {
                    holidayDrawable.setBounds(com.google.common.collect.e.t(holidayDrawable, iArr[0], iArr[1]));
                    holidayDrawable.setAlpha(alpha);
                    holidayDrawable.draw(canvas);
                }
            } else if (this.workdayDates.contains(localDate)) {
                // Mirrors the holiday branch: with no drawable it draws workdayText, or the
                // fallback resource, as text. Otherwise it draws the drawable at the badge point
                // with alpha applied.
                if (workdayDrawable == null) {
                    Paint paint = this.paint;
                    paint.setTextSize(this.attrs.holidayWorkdayTextSize);
                    paint.setColor(workdayColor);
                    Context context = this.context;
                    CalendarAttrs calendarAttrs4 = this.attrs;
                    paint.setFakeBoldText(calendarAttrs4.holidayWorkdayTextBold);
                    if (TextUtils.isEmpty(calendarAttrs4.workdayText)) {
                        workdayText = context.getString(R$string.N_workdayText);
                    } else {
                        workdayText = calendarAttrs4.workdayText;
                    }
                    canvas.drawText(workdayText, iArr[0], baselineOf(iArr[1]), paint);
                    return;
                }
                workdayDrawable.setBounds(com.google.common.collect.e.t(workdayDrawable, iArr[0], iArr[1]));
                workdayDrawable.setAlpha(alpha);
                workdayDrawable.draw(canvas);
            }
        }
    }

    /**
     * Runs only when showLunar is set. The label is picked in this order: a non-empty customTexts
     * entry, then lunarHoliday, solarTerm, solarHoliday, and finally the lunar day string. A date
     * with both a lunar holiday and a solar term therefore shows the holiday.
     */
    public final void drawLunarText(Canvas canvas, RectF rectF, LocalDate localDate, int color, int alpha) {
        CalendarAttrs calendarAttrs = this.attrs;
        if (calendarAttrs.showLunar) {
            CalendarDate calendarDate = LunarUtil.getCalendarDate(localDate);
            // Both map lookups use the localDate held in LunarUtil's result, not the argument.
            Object text = this.customTexts.get(calendarDate.localDate);
            if (TextUtils.isEmpty((String) text)) {
                if (!TextUtils.isEmpty(calendarDate.lunarHoliday)) {
                    text = calendarDate.lunarHoliday;
                } else if (!TextUtils.isEmpty(calendarDate.solarTerm)) {
                    text = calendarDate.solarTerm;
                } else if (!TextUtils.isEmpty(calendarDate.solarHoliday)) {
                    text = calendarDate.solarHoliday;
                } else {
                    text = calendarDate.lunar.lunarOnDrawStr;
                }
            }
            // A custom color replaces color, but alpha is still applied after it.
            Integer num = (Integer) this.customColors.get(calendarDate.localDate);
            if (num != null) {
                color = num.intValue();
            }
            Paint paint = this.paint;
            paint.setColor(color);
            paint.setTextSize(calendarAttrs.lunarTextSize);
            paint.setAlpha(alpha);
            paint.setFakeBoldText(calendarAttrs.lunarTextBold);
            // No baselineOf adjustment is made here, so lunarDistance is the baseline's offset
            // below the cell center.
            canvas.drawText((String) text, rectF.centerX(), rectF.centerY() + calendarAttrs.lunarDistance, paint);
        }
    }

    /**
     * Unlike the other draw methods, alpha comes before the date in this signature. Nothing is
     * drawn when the baseline, centerY plus bottomTextDistance, would fall below the cell's bottom
     * edge. For example, center 50, distance 30 and bottom 75 give 80, so nothing is drawn. A
     * missing or empty bottomTexts entry also draws nothing.
     */
    public final void drawBottomText(Canvas canvas, RectF rectF, int alpha, LocalDate localDate) {
        float centerY = rectF.centerY();
        CalendarAttrs calendarAttrs = this.attrs;
        if (centerY + calendarAttrs.bottomTextDistance <= rectF.bottom) {
            Object text = this.bottomTexts.get(localDate);
            if (!TextUtils.isEmpty((String) text)) {
                Paint paint = this.paint;
                paint.setTextSize(calendarAttrs.bottomTextSize);
                paint.setColor(calendarAttrs.bottomTextColor);
                paint.setAlpha(alpha);
                paint.setFakeBoldText(calendarAttrs.bottomTextBold);
                canvas.drawText((String) text, rectF.centerX(), rectF.centerY() + this.attrs.bottomTextDistance, paint);
            }
        }
    }
}
