/*
 * Holds the parsed calendar attributes as public mutable fields; @JvmField exposes each one to
 * Java as a plain field with no getter or setter, and every field starts at 0, 0f, false or null,
 * so one that is never assigned reads as that.
 */
package calendar

import android.graphics.drawable.Drawable

/**
 * The calendar's look and behaviour as read from its NCalendar XML attributes
 * (see AppCommonUtils.parseCalendarAttrs). Colours are ARGB ints, sizes and distances pixels,
 * drawable ids resource ids; the drawables and texts are null when the layout leaves them unset.
 */
class CalendarAttrs {
    // solar (the day number)
    @JvmField var todayCheckedBackground: Int = 0
    /**
     * The colour and background fields come in fours, one for each pairing of today or another day
     * with checked or unchecked.
     */
    @JvmField var defaultCheckedBackground: Int = 0
    @JvmField var todayCheckedSolarTextColor: Int = 0
    @JvmField var todayUnCheckedSolarTextColor: Int = 0
    @JvmField var defaultCheckedSolarTextColor: Int = 0
    @JvmField var defaultUnCheckedSolarTextColor: Int = 0
    @JvmField var solarTextSize: Float = 0f
    @JvmField var solarTextBold: Boolean = false

    // lunar
    @JvmField var showLunar: Boolean = false
    /**
     * The lunar colours follow the same four-way split as the solar ones above.
     */
    @JvmField var todayCheckedLunarTextColor: Int = 0
    @JvmField var todayUnCheckedLunarTextColor: Int = 0
    @JvmField var defaultCheckedLunarTextColor: Int = 0
    @JvmField var defaultUnCheckedLunarTextColor: Int = 0
    @JvmField var lunarTextSize: Float = 0f
    @JvmField var lunarTextBold: Boolean = false
    @JvmField var lunarDistance: Float = 0f

    // points
    @JvmField var pointLocation: Int = 0
    @JvmField var pointDistance: Float = 0f
    /**
     * The point entries follow that four-way split too, and are Ints, unlike the Drawable holiday
     * and workday marks below.
     */
    @JvmField var todayCheckedPoint: Int = 0
    @JvmField var todayUnCheckedPoint: Int = 0
    @JvmField var defaultCheckedPoint: Int = 0
    @JvmField var defaultUnCheckedPoint: Int = 0

    // holidays and workdays
    @JvmField var showHoliday: Boolean = false
    /**
     * The holiday and workday marks are Drawable objects rather than ids, so each one is a single
     * instance shared by every reader of this CalendarAttrs.
     */
    @JvmField var todayCheckedHoliday: Drawable? = null
    @JvmField var todayUnCheckedHoliday: Drawable? = null
    @JvmField var defaultCheckedHoliday: Drawable? = null
    @JvmField var defaultUnCheckedHoliday: Drawable? = null
    @JvmField var todayCheckedWorkday: Drawable? = null
    @JvmField var todayUnCheckedWorkday: Drawable? = null
    @JvmField var defaultCheckedWorkday: Drawable? = null
    @JvmField var defaultUnCheckedWorkday: Drawable? = null
    @JvmField var holidayWorkdayTextSize: Float = 0f
    @JvmField var holidayWorkdayTextBold: Boolean = false
    @JvmField var holidayWorkdayDistance: Float = 0f
    @JvmField var holidayWorkdayLocation: Int = 0
    @JvmField var holidayText: String? = null
    @JvmField var workdayText: String? = null
    @JvmField var todayCheckedHolidayTextColor: Int = 0
    @JvmField var todayUnCheckedHolidayTextColor: Int = 0
    @JvmField var defaultCheckedHolidayTextColor: Int = 0
    @JvmField var defaultUnCheckedHolidayTextColor: Int = 0
    @JvmField var todayCheckedWorkdayTextColor: Int = 0
    @JvmField var todayUnCheckedWorkdayTextColor: Int = 0
    @JvmField var defaultCheckedWorkdayTextColor: Int = 0
    @JvmField var defaultUnCheckedWorkdayTextColor: Int = 0

    // number background
    @JvmField var showNumberBackground: Boolean = false
    @JvmField var numberBackgroundTextSize: Float = 0f
    @JvmField var numberBackgroundTextColor: Int = 0
    @JvmField var numberBackgroundAlphaColor: Int = 0

    // month layout
    @JvmField var firstDayOfWeek: Int = 0
    @JvmField var allMonthSixLine: Boolean = false
    @JvmField var lastNextMonthClickEnable: Boolean = false
    @JvmField var calendarBackground: Drawable? = null
    @JvmField var lastNextMonthAlphaColor: Int = 0
    @JvmField var disabledAlphaColor: Int = 0
    @JvmField var disabledString: String? = null

    // folding and stretching
    @JvmField var defaultCalendar: Int = 0
    /**
     * calendarHeight and stretchCalendarHeight are Int pixels, unlike the Float sizes and
     * distances, so a Float dimension must be converted explicitly before it is stored here, as
     * Kotlin has no implicit Float-to-Int conversion.
     */
    @JvmField var calendarHeight: Int = 0
    @JvmField var animationDuration: Int = 0
    @JvmField var stretchCalendarEnable: Boolean = false
    @JvmField var stretchCalendarHeight: Int = 0
    @JvmField var stretchTextSize: Float = 0f
    @JvmField var stretchTextBold: Boolean = false
    @JvmField var stretchTextColor: Int = 0
    @JvmField var stretchTextDistance: Float = 0f
}
