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

/**
 * One Paint is shared by every draw method. Size, color, alpha and bold set by one call carry into
 * the next unless they are set again.
 */
public final class CalendarPainter implements DatePainter {
    public final CalendarAttrs attrs;
    public final Context context;
    public final Drawable disabledDrawable;
    public final Drawable holidayBackground;
    public final ArrayList holidayDates;
    public final Drawable hollowDrawable;
    public final Paint paint;
    public final Drawable pointDrawable;
    /**
     * These lists are checked with contains, which uses LocalDate equality, so any instance for
     * the same day matches.
     */
    public final ArrayList pointDates = new ArrayList();
    public final Drawable selectedDrawable;
    public final Drawable workdayBackground;
    public final ArrayList workdayDates;
    /**
     * Keyed by LocalDate. Values are cast to String (customTexts, bottomTexts) or Integer
     * (customColors) when read, so values of other types throw ClassCastException.
     */
    public final HashMap customTexts = new HashMap();
    public final HashMap customColors = new HashMap();
    public final HashMap bottomTexts = new HashMap();

    public CalendarPainter(Context context, CalendarAttributeProvider calendarAttributeProvider) {
        this.attrs = calendarAttributeProvider.getAttrs();
        this.context = context;
        Paint point = new Paint();
        this.paint = point;
        point.setAntiAlias(true);
        point.setTextAlign(Paint.Align.CENTER);
        this.holidayDates = new ArrayList();
        this.workdayDates = new ArrayList();
        this.holidayBackground = ContextCompat.getDrawable(context, this.attrs.holidayBackgroundId);
        this.workdayBackground = ContextCompat.getDrawable(context, this.attrs.workdayBackgroundId);
        this.pointDrawable = ContextCompat.getDrawable(context, this.attrs.pointDrawableId);
        this.selectedDrawable = ContextCompat.getDrawable(context, this.attrs.selectedDrawableId);
        this.disabledDrawable = ContextCompat.getDrawable(context, this.attrs.disabledDrawableId);
        this.hollowDrawable = ContextCompat.getDrawable(context, this.attrs.hollowDrawableId);
        // Each entry is parsed as an ISO date string, so one malformed entry makes the constructor
        // throw.
        List<String> list = HolidayData.holidays;
        for (int i = 0; i < list.size(); i++) {
            this.holidayDates.add(new LocalDate(list.get(i)));
        }
        List<String> list2 = HolidayData.workdays;
        for (int i2 = 0; i2 < list2.size(); i2++) {
            this.workdayDates.add(new LocalDate(list2.get(i2)));
        }
    }

    public static void drawDrawableCentered(Canvas canvas, Drawable drawable, RectF rectF, int i) {
        drawable.setBounds(com.google.common.collect.e.t(drawable, (int) rectF.centerX(), (int) rectF.centerY()));
        drawable.setAlpha(i);
        drawable.draw(canvas);
    }

    public final void drawPoint(Canvas canvas, RectF rectF, LocalDate localDate, Drawable drawable, int i) {
        if (this.pointDates.contains(localDate)) {
            float centerY = rectF.centerY();
            CalendarAttrs calendarAttrs = this.attrs;
            // pointLocation 201 moves the point down by pointDistance, since canvas y grows
            // downward; any other value moves it up.
            if (calendarAttrs.pointLocation == 201) {
                centerY += calendarAttrs.pointDistance;
            } else {
                centerY -= calendarAttrs.pointDistance;
            }
            drawable.setBounds(com.google.common.collect.e.t(drawable, (int) rectF.centerX(), (int) centerY));
            drawable.setAlpha(i);
            drawable.draw(canvas);
        }
    }

    public final void drawDateText(Canvas canvas, RectF rectF, LocalDate localDate, int i, int i2) {
        Paint paint = this.paint;
        paint.setColor(i);
        // setAlpha must follow setColor, because setColor also replaces the paint's alpha with
        // that of color i.
        paint.setAlpha(i2);
        CalendarAttrs calendarAttrs = this.attrs;
        // Text size is set before baselineOf, because the font metrics depend on it.
        paint.setTextSize(calendarAttrs.solarTextSize);
        paint.setFakeBoldText(calendarAttrs.solarTextBold);
        boolean z = calendarAttrs.showLunar;
        StringBuilder sb = new StringBuilder();
        sb.append(localDate.p());
        String sb2 = sb.toString();
        float centerX = rectF.centerX();
        float centerY = rectF.centerY();
        // When lunar text is shown, the cell center is used directly as the baseline, so the
        // number sits above the center and the lunar line below it. Otherwise the text is centered
        // vertically.
        if (!z) {
            centerY = baselineOf(centerY);
        }
        canvas.drawText(sb2, centerX, centerY, paint);
    }

    public final float baselineOf(float f) {
        Paint.FontMetrics fontMetrics = this.paint.getFontMetrics();
        // Centers the glyph box on f. Example: top -40 and bottom 10 give f - 25 + 40 = f + 15, a
        // box from f - 25 to f + 25.
        return (f - ((fontMetrics.bottom - fontMetrics.top) / 2.0f)) - fontMetrics.top;
    }

    public final void drawHolidayOrWorkday(Canvas canvas, RectF rectF, LocalDate localDate, Drawable drawable, Drawable drawable2, int i, int i2, int i3) {
        String string;
        String string2;
        CalendarAttrs calendarAttrs = this.attrs;
        if (calendarAttrs.showHolidayWorkday) {
            float centerX = rectF.centerX();
            float centerY3 = rectF.centerY();
            int[] iArr = new int[2];
            // Offsets x by the full distance and y by half. With center (100, 50) and distance 20:
            // 401 gives (80, 40), 402 gives (120, 60), 403 gives (80, 60) and anything else gives
            // (120, 40).
            int i5 = calendarAttrs.holidayWorkdayLocation;
            if (i5 == 401) {
                iArr[0] = (int) (centerX - calendarAttrs.holidayWorkdayDistance);
                iArr[1] = (int) (centerY3 - (calendarAttrs.holidayWorkdayDistance / 2.0f));
            } else if (i5 == 402) {
                iArr[0] = (int) (calendarAttrs.holidayWorkdayDistance + centerX);
                iArr[1] = (int) ((calendarAttrs.holidayWorkdayDistance / 2.0f) + centerY3);
            } else if (i5 == 403) {
                iArr[0] = (int) (centerX - calendarAttrs.holidayWorkdayDistance);
                iArr[1] = (int) ((calendarAttrs.holidayWorkdayDistance / 2.0f) + centerY3);
            } else {
                iArr[0] = (int) (calendarAttrs.holidayWorkdayDistance + centerX);
                iArr[1] = (int) (centerY3 - (calendarAttrs.holidayWorkdayDistance / 2.0f));
            }
            // A date in both lists is drawn as a holiday only.
            if (this.holidayDates.contains(localDate)) {
                // Without a drawable, text is drawn instead. Its alpha comes from color i, not
                // from i3, because setColor sets alpha.
                if (drawable == null) {
                    Paint paint = this.paint;
                    paint.setTextSize(this.attrs.holidayWorkdayTextSize);
                    paint.setColor(i);
                    Context context = this.context;
                    CalendarAttrs calendarAttrs2 = this.attrs;
                    paint.setFakeBoldText(calendarAttrs2.holidayWorkdayTextBold);
                    // A null or empty holidayText falls back to the string resource.
                    if (TextUtils.isEmpty(calendarAttrs2.holidayText)) {
                        string2 = context.getString(R$string.N_holidayText);
                    } else {
                        string2 = calendarAttrs2.holidayText;
                    }
                    canvas.drawText(string2, iArr[0], baselineOf(iArr[1]), paint);
                } else {
                    drawable.setBounds(com.google.common.collect.e.t(drawable, iArr[0], iArr[1]));
                    drawable.setAlpha(i3);
                    drawable.draw(canvas);
                }
            } else if (this.workdayDates.contains(localDate)) {
                if (drawable2 == null) {
                    Paint paint2 = this.paint;
                    paint2.setTextSize(this.attrs.holidayWorkdayTextSize);
                    paint2.setColor(i2);
                    Context context2 = this.context;
                    CalendarAttrs calendarAttrs4 = this.attrs;
                    paint2.setFakeBoldText(calendarAttrs4.holidayWorkdayTextBold);
                    if (TextUtils.isEmpty(calendarAttrs4.workdayText)) {
                        string = context2.getString(R$string.N_workdayText);
                    } else {
                        string = calendarAttrs4.workdayText;
                    }
                    canvas.drawText(string, iArr[0], baselineOf(iArr[1]), paint2);
                    return;
                }
                drawable2.setBounds(com.google.common.collect.e.t(drawable2, iArr[0], iArr[1]));
                drawable2.setAlpha(i3);
                drawable2.draw(canvas);
            }
        }
    }

    public final void drawLunarText(Canvas canvas, RectF rectF, LocalDate localDate, int i, int i2) {
        CalendarAttrs calendarAttrs = this.attrs;
        if (calendarAttrs.showLunar) {
            CalendarDate calendarDate = LunarUtil.getCalendarDate(localDate);
            Object obj = this.customTexts.get(calendarDate.localDate);
            // A custom text wins. Otherwise the first non-empty of lunar holiday, solar term and
            // solar holiday is used, then the lunar day string.
            if (TextUtils.isEmpty((String) obj)) {
                if (!TextUtils.isEmpty(calendarDate.lunarHoliday)) {
                    obj = calendarDate.lunarHoliday;
                } else if (!TextUtils.isEmpty(calendarDate.solarTerm)) {
                    obj = calendarDate.solarTerm;
                } else if (!TextUtils.isEmpty(calendarDate.solarHoliday)) {
                    obj = calendarDate.solarHoliday;
                } else {
                    obj = calendarDate.lunar.lunarOnDrawStr;
                }
            }
            // A custom color replaces i, but alpha i2 is still applied after it.
            Integer num = (Integer) this.customColors.get(calendarDate.localDate);
            if (num != null) {
                i = num.intValue();
            }
            Paint paint = this.paint;
            paint.setColor(i);
            paint.setTextSize(calendarAttrs.lunarTextSize);
            paint.setAlpha(i2);
            paint.setFakeBoldText(calendarAttrs.lunarTextBold);
            // lunarDistance is added to the center, so a positive value puts the lunar line below
            // it.
            canvas.drawText((String) obj, rectF.centerX(), rectF.centerY() + calendarAttrs.lunarDistance, paint);
        }
    }

    public final void drawBottomText(Canvas canvas, RectF rectF, int i, LocalDate localDate) {
        float centerY = rectF.centerY();
        CalendarAttrs calendarAttrs = this.attrs;
        // Skipped when the baseline would fall below the cell. Example: a cell from 0 to 100 has
        // center 50, and distance 60 gives 110 > 100, so nothing is drawn.
        if (centerY + calendarAttrs.bottomTextDistance <= rectF.bottom) {
            Object obj = this.bottomTexts.get(localDate);
            // A missing key gives null, which isEmpty treats as empty, so nothing is drawn.
            if (!TextUtils.isEmpty((String) obj)) {
                Paint paint = this.paint;
                paint.setTextSize(calendarAttrs.bottomTextSize);
                paint.setColor(calendarAttrs.bottomTextColor);
                paint.setAlpha(i);
                paint.setFakeBoldText(calendarAttrs.bottomTextBold);
                canvas.drawText((String) obj, rectF.centerX(), rectF.centerY() + this.attrs.bottomTextDistance, paint);
            }
        }
    }
}
