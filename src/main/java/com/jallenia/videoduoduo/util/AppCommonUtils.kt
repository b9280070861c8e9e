/*
 * Gathers process-wide helpers in one companion: a lazily built date formatter, two logging
 * wrappers, the click-debounce record that DebouncedClickListener reads and updates, a parser that
 * turns NCalendar XML attributes into a CalendarAttrs filled with library defaults, small URI and
 * state checks, a Koin lookup and a coroutine resume routine. The companion fields are plain
 * static vars shared by every caller, so a write from one listener is seen by all the others. An
 * instance of the class itself serves as a Gson ObjectConstructor and as an InstanceFactory that
 * hands out a new empty LinkedHashSet per call. Suppressing INVISIBLE_MEMBER and
 * INVISIBLE_REFERENCE lets resumeDispatched reach kotlinx.coroutines internals.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.jallenia.videoduoduo.util

import android.content.ComponentCallbacks
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import androidx.core.content.ContextCompat
import calendar.CalendarAttrs
import com.google.gson.internal.ObjectConstructor
import com.necer.R
import com.necer.enumeration.CalendarState
import factory.InstanceFactory
import kotlinx.coroutines.DispatchedTask
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.updateUndispatchedCompletion
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.LinkedHashSet
import java.util.Locale
import kotlin.coroutines.Continuation

class AppCommonUtils : ObjectConstructor<Any>, InstanceFactory {
    companion object {

        /**
         * logDebug writes nothing while this is false, which is its starting value.
         */
        var debugLogEnabled: Boolean = false

        /**
         * Public and exposed as a plain Java field, so any caller may replace or clear it;
         * getDateFormat rebuilds it whenever it is null.
         */
        @JvmField
        var dateFormat: SimpleDateFormat? = null

        /**
         * Builds the formatter on first use with the default locale of that moment and returns the
         * same instance afterwards; the pattern gives year-month-day followed by 24-hour time to
         * the second.
         */
        fun getDateFormat(): DateFormat {
            if (dateFormat == null) {
                dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            }
            return dateFormat!!
        }

        /**
         * Prefixes the message with <AppLogWrapper> and writes it at error level under the
         * TTVideoLog tag.
         */
        fun logError(errorMsg: String) {
            debugLogEnabled.let {
                Log.e("TTVideoLog", "<AppLogWrapper>$errorMsg")
            }
        }

        @JvmStatic
        fun logDebug(infoMsg: String) {
            if (debugLogEnabled) {
                Log.i(
                    "GDT_ADN",
                    "Thread name is：${Thread.currentThread().name}\nContent is：$infoMsg"
                )
            }
        }

        /**
         * Hash code of the view whose click DebouncedClickListener last let through; shared by
         * every such listener, so a click on any other view starts a fresh window. Zero until the
         * first click.
         */
        var lastClickHash = 0

        /**
         * Wall-clock milliseconds of the last click DebouncedClickListener let through, compared
         * against its delayMillis.
         */
        var lastClickTime = 0L

        /**
         * Reads each NCalendar attribute from the XML attrs and falls back to the library's own
         * colour, dimension, boolean, integer or drawable resource when the attribute is absent.
         * Drawable and string attributes that have no fallback (the holiday and workday marks,
         * holidayText, workdayText, calendarBackground, disabledString) stay null when not set.
         */
        fun parseCalendarAttrs(context: Context, attrs: AttributeSet?): CalendarAttrs {
            val calendarAttrs = CalendarAttrs()
            val array = context.obtainStyledAttributes(attrs, R.styleable.NCalendar)
            calendarAttrs.todayCheckedBackground = array.getResourceId(R.styleable.NCalendar_todayCheckedBackground, R.drawable.n_bg_checked_today)
            calendarAttrs.defaultCheckedBackground = array.getResourceId(R.styleable.NCalendar_defaultCheckedBackground, R.drawable.n_bg_checked_default)
            calendarAttrs.todayCheckedSolarTextColor = array.getColor(R.styleable.NCalendar_todayCheckedSolarTextColor, ContextCompat.getColor(context, R.color.N_white))
            calendarAttrs.todayUnCheckedSolarTextColor = array.getColor(R.styleable.NCalendar_todayUnCheckedSolarTextColor, ContextCompat.getColor(context, R.color.N_todaySolarUnCheckedTextColor))
            calendarAttrs.defaultCheckedSolarTextColor = array.getColor(R.styleable.NCalendar_defaultCheckedSolarTextColor, ContextCompat.getColor(context, R.color.N_defaultSolarTextColor))
            calendarAttrs.defaultUnCheckedSolarTextColor = array.getColor(R.styleable.NCalendar_defaultUnCheckedSolarTextColor, ContextCompat.getColor(context, R.color.N_defaultSolarTextColor))
            calendarAttrs.solarTextSize = array.getDimension(R.styleable.NCalendar_solarTextSize, context.resources.getDimension(R.dimen.N_solarTextSize))
            calendarAttrs.solarTextBold = array.getBoolean(R.styleable.NCalendar_solarTextBold, context.resources.getBoolean(R.bool.N_textBold))
            calendarAttrs.showLunar = array.getBoolean(R.styleable.NCalendar_showLunar, context.resources.getBoolean(R.bool.N_showLunar))

            calendarAttrs.todayCheckedLunarTextColor = array.getColor(R.styleable.NCalendar_todayCheckedLunarTextColor, ContextCompat.getColor(context, R.color.N_white))
            calendarAttrs.todayUnCheckedLunarTextColor = array.getColor(R.styleable.NCalendar_todayUnCheckedLunarTextColor, ContextCompat.getColor(context, R.color.N_todayCheckedColor))
            calendarAttrs.defaultCheckedLunarTextColor = array.getColor(R.styleable.NCalendar_defaultCheckedLunarTextColor, ContextCompat.getColor(context, R.color.N_defaultLunarTextColor))
            calendarAttrs.defaultUnCheckedLunarTextColor = array.getColor(R.styleable.NCalendar_defaultUnCheckedLunarTextColor, ContextCompat.getColor(context, R.color.N_defaultLunarTextColor))
            calendarAttrs.lunarTextSize = array.getDimension(R.styleable.NCalendar_lunarTextSize, context.resources.getDimension(R.dimen.N_lunarTextSize))
            calendarAttrs.lunarTextBold = array.getBoolean(R.styleable.NCalendar_lunarTextBold, context.resources.getBoolean(R.bool.N_textBold))
            calendarAttrs.lunarDistance = array.getDimension(R.styleable.NCalendar_lunarDistance, context.resources.getDimension(R.dimen.N_lunarDistance))

            // pointLocation, holidayWorkdayLocation and firstDayOfWeek fall back to the integer
            // literals written here rather than to a resource.
            calendarAttrs.pointLocation = array.getInt(R.styleable.NCalendar_pointLocation, 200)
            calendarAttrs.pointDistance = array.getDimension(R.styleable.NCalendar_pointDistance, context.resources.getDimension(R.dimen.N_pointDistance))

            calendarAttrs.todayCheckedPoint = array.getResourceId(R.styleable.NCalendar_todayCheckedPoint, R.drawable.n_point_checked_today)
            calendarAttrs.todayUnCheckedPoint = array.getResourceId(R.styleable.NCalendar_todayUnCheckedPoint, R.drawable.n_point_unchecked_today)
            calendarAttrs.defaultCheckedPoint = array.getResourceId(R.styleable.NCalendar_defaultCheckedPoint, R.drawable.n_point_checked_default)
            calendarAttrs.defaultUnCheckedPoint = array.getResourceId(R.styleable.NCalendar_defaultUnCheckedPoint, R.drawable.n_point_unchecked_default)
            //-----------------------------holiday和workday的属性-------------------------
            calendarAttrs.showHoliday = array.getBoolean(R.styleable.NCalendar_showHoliday, context.resources.getBoolean(R.bool.N_showHolidayWorkday))

            calendarAttrs.todayCheckedHoliday = array.getDrawable(R.styleable.NCalendar_todayCheckedHoliday)
            calendarAttrs.todayUnCheckedHoliday = array.getDrawable(R.styleable.NCalendar_todayUnCheckedHoliday)
            calendarAttrs.defaultCheckedHoliday = array.getDrawable(R.styleable.NCalendar_defaultCheckedHoliday)
            calendarAttrs.defaultUnCheckedHoliday = array.getDrawable(R.styleable.NCalendar_defaultUnCheckedHoliday)

            calendarAttrs.todayCheckedWorkday = array.getDrawable(R.styleable.NCalendar_todayCheckedWorkday)
            calendarAttrs.todayUnCheckedWorkday = array.getDrawable(R.styleable.NCalendar_todayUnCheckedWorkday)
            calendarAttrs.defaultCheckedWorkday = array.getDrawable(R.styleable.NCalendar_defaultCheckedWorkday)
            calendarAttrs.defaultUnCheckedWorkday = array.getDrawable(R.styleable.NCalendar_defaultUnCheckedWorkday)

            calendarAttrs.holidayWorkdayTextSize = array.getDimension(R.styleable.NCalendar_holidayWorkdayTextSize, context.resources.getDimension(R.dimen.N_holidayWorkdayTextSize))
            calendarAttrs.holidayWorkdayTextBold = array.getBoolean(R.styleable.NCalendar_holidayWorkdayTextBold, context.resources.getBoolean(R.bool.N_textBold))
            calendarAttrs.holidayWorkdayDistance = array.getDimension(R.styleable.NCalendar_holidayWorkdayDistance, context.resources.getDimension(R.dimen.N_holidayWorkdayDistance))

            calendarAttrs.holidayWorkdayLocation = array.getInt(R.styleable.NCalendar_holidayWorkdayLocation, 400)

            calendarAttrs.holidayText = array.getString(R.styleable.NCalendar_holidayText)
            calendarAttrs.workdayText = array.getString(R.styleable.NCalendar_workdayText)

            calendarAttrs.todayCheckedHolidayTextColor = array.getColor(R.styleable.NCalendar_todayCheckedHolidayTextColor, ContextCompat.getColor(context, R.color.N_white))
            calendarAttrs.todayUnCheckedHolidayTextColor = array.getColor(R.styleable.NCalendar_todayUnCheckedHolidayTextColor, ContextCompat.getColor(context, R.color.N_holidayTextColor))
            calendarAttrs.defaultCheckedHolidayTextColor = array.getColor(R.styleable.NCalendar_defaultCheckedHolidayTextColor, ContextCompat.getColor(context, R.color.N_holidayTextColor))
            calendarAttrs.defaultUnCheckedHolidayTextColor = array.getColor(R.styleable.NCalendar_defaultUnCheckedHolidayTextColor, ContextCompat.getColor(context, R.color.N_holidayTextColor))

            calendarAttrs.todayCheckedWorkdayTextColor = array.getColor(R.styleable.NCalendar_todayCheckedWorkdayTextColor, ContextCompat.getColor(context, R.color.N_white))
            calendarAttrs.todayUnCheckedWorkdayTextColor = array.getColor(R.styleable.NCalendar_todayUnCheckedWorkdayTextColor, ContextCompat.getColor(context, R.color.N_workdayTextColor))
            calendarAttrs.defaultCheckedWorkdayTextColor = array.getColor(R.styleable.NCalendar_defaultCheckedWorkdayTextColor, ContextCompat.getColor(context, R.color.N_workdayTextColor))
            calendarAttrs.defaultUnCheckedWorkdayTextColor = array.getColor(R.styleable.NCalendar_defaultUnCheckedWorkdayTextColor, ContextCompat.getColor(context, R.color.N_workdayTextColor))

            calendarAttrs.showNumberBackground = array.getBoolean(R.styleable.NCalendar_showNumberBackground, context.resources.getBoolean(R.bool.N_showNumberBackground))
            calendarAttrs.numberBackgroundTextSize = array.getDimension(R.styleable.NCalendar_numberBackgroundTextSize, context.resources.getDimension(R.dimen.N_numberBackgroundTextSize))
            calendarAttrs.numberBackgroundTextColor = array.getColor(R.styleable.NCalendar_numberBackgroundTextColor, ContextCompat.getColor(context, R.color.N_todaySolarUnCheckedTextColor))
            calendarAttrs.numberBackgroundAlphaColor = array.getInt(R.styleable.NCalendar_numberBackgroundAlphaColor, context.resources.getInteger(R.integer.N_numberBackgroundAlphaColor))


            calendarAttrs.firstDayOfWeek = array.getInt(R.styleable.NCalendar_firstDayOfWeek, 300)
            calendarAttrs.allMonthSixLine = array.getBoolean(R.styleable.NCalendar_allMonthSixLine, context.resources.getBoolean(R.bool.N_allMonthSixLine))

            calendarAttrs.lastNextMonthClickEnable = array.getBoolean(R.styleable.NCalendar_lastNextMonthClickEnable, context.resources.getBoolean(R.bool.N_lastNextMonthClickEnable))
            calendarAttrs.calendarBackground = array.getDrawable(R.styleable.NCalendar_calendarBackground)
            calendarAttrs.lastNextMonthAlphaColor = array.getInt(R.styleable.NCalendar_lastNextMothAlphaColor, context.resources.getInteger(R.integer.N_lastNextMothAlphaColor))
            calendarAttrs.disabledAlphaColor = array.getInt(R.styleable.NCalendar_disabledAlphaColor, context.resources.getInteger(R.integer.N_disabledAlphaColor))
            calendarAttrs.disabledString = array.getString(R.styleable.NCalendar_disabledString)

            calendarAttrs.defaultCalendar = array.getInt(R.styleable.NCalendar_defaultCalendar, CalendarState.MONTH.a())
            // Dimensions arrive as float pixels and are truncated toward zero, e.g. 300.8 becomes
            // 300; the same applies to stretchCalendarHeight.
            calendarAttrs.calendarHeight = array.getDimension(R.styleable.NCalendar_calendarHeight, context.resources.getDimension(R.dimen.N_calendarHeight)).toInt()

            calendarAttrs.animationDuration = array.getInt(R.styleable.NCalendar_animationDuration, context.resources.getInteger(R.integer.N_animationDuration))

            calendarAttrs.stretchCalendarEnable = array.getBoolean(R.styleable.NCalendar_stretchCalendarEnable, context.resources.getBoolean(R.bool.N_stretchCalendarEnable))
            calendarAttrs.stretchCalendarHeight = array.getDimension(R.styleable.NCalendar_stretchCalendarHeight, context.resources.getDimension(R.dimen.N_stretchCalendarHeight)).toInt()

            calendarAttrs.stretchTextSize = array.getDimension(R.styleable.NCalendar_stretchTextSize, context.resources.getDimension(R.dimen.N_stretchTextSize))
            calendarAttrs.stretchTextBold = array.getBoolean(R.styleable.NCalendar_stretchTextBold, context.resources.getBoolean(R.bool.N_textBold))
            calendarAttrs.stretchTextColor = array.getColor(R.styleable.NCalendar_stretchTextColor, ContextCompat.getColor(context, R.color.N_stretchTextColor))
            calendarAttrs.stretchTextDistance = array.getDimension(R.styleable.NCalendar_stretchTextDistance, context.resources.getDimension(R.dimen.N_stretchTextDistance))
            // recycle hands the TypedArray back to the system and must stay after the last read,
            // since reading a recycled array throws.
            array.recycle()
            return calendarAttrs
        }

        /**
         * True only for the integers 1 and 2; any other value, such as 0 or 3, gives false.
         */
        fun isMonthOrWeekState(calendarState: Int) = calendarState == 1 || calendarState == 2

        @JvmStatic
        fun isMediaContentUri(uri: Uri?): Boolean {
            return uri != null && "content" == uri.scheme && "media" == uri.authority
        }

        /**
         * Uses the receiver's own Koin when it implements KoinComponent; otherwise it takes the
         * global context and throws IllegalStateException if no Koin application has been started.
         */
        fun ComponentCallbacks.getKoinApp(): org.koin.core.Koin {
            return if (this is KoinComponent) {
                this.getKoin()
            } else {
                GlobalContext.getOrNull() ?: error("KoinApplication has not been started")
            }
        }

        /**
         * Wraps Collections.singletonList, giving a fixed one-element list whose add, remove and
         * set throw UnsupportedOperationException.
         */
        fun <T> singletonListOf(element: T): List<T> = Collections.singletonList(element)

        /**
         * Delivers the task's result to [delegate]; when [undispatched], resumes the wrapped
         * continuation directly with the task's thread context applied.
         */
        internal fun <T> resumeDispatched(task: DispatchedTask<T>, delegate: Continuation<T>, undispatched: Boolean) {
            // The exceptional check runs before the success read because a failed state carries no
            // successful value.
            val state = task.takeState()
            val exception = task.getExceptionalResult(state)
            val result = if (exception != null) Result.failure(exception) else Result.success(task.getSuccessfulResult<T>(state))
            if (undispatched) {
                // In this branch delegate must be a DispatchedContinuation; any other Continuation
                // makes this cast throw ClassCastException.
                val dispatched = delegate as DispatchedContinuation<T>
                val continuation = dispatched.continuation
                val context = continuation.context
                // Installs the coroutine's thread-context elements on the current thread and keeps
                // the previous values in oldValue for restoring afterwards.
                val oldValue = updateThreadContext(context, dispatched.countOrElement)
                // NO_THREAD_ELEMENTS means nothing was installed, so there is no undispatched
                // completion to track.
                val undispatchedCompletion = if (oldValue !== NO_THREAD_ELEMENTS) {
                    continuation.updateUndispatchedCompletion(context, oldValue)
                } else {
                    null
                }
                try {
                    continuation.resumeWith(result)
                } finally {
                    // The finally puts the thread's old context back even if resumeWith throws;
                    // when an undispatched completion exists, its clearThreadContext result
                    // decides whether the restore happens here.
                    if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                        restoreThreadContext(context, oldValue)
                    }
                }
            } else {
                // The result is passed straight to delegate, with no thread-context handling in
                // this method.
                delegate.resumeWith(result)
            }
        }
    }

    /**
     * Every call yields a new, empty, insertion-ordered set, so callers never share an instance.
     */
    override fun construct(): Any {
        return LinkedHashSet<Any>()
    }

}
