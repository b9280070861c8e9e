package com.ralterix.android.tools.calendar

import android.graphics.Color
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import java.io.Serializable

/**
 * The looks of the traffic calendar: the date pattern of the record rows, the colours and
 * backgrounds of a rise (greater) or a fall (less) against the day before, and what the three
 * classroom entries open with.
 */
data class TrafficCalendarConfig(
    val timePattern: String = "yyyy-MM-dd",
    val greaterTextColor: Int = Color.RED,
    @DrawableRes val greaterBgResId: Int = 0,
    val lessTextColor: Int = Color.GREEN,
    @DrawableRes val lessBgResId: Int = 0,
    @LayoutRes val classroomLayoutResId: Int? = null,
    val classroomAdType: Int = 0,
    val classroomStatusBarDarkFont: Boolean = false
) : Serializable
