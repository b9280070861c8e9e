/*
 * Date helpers. TODAY is rebuilt on every read as the current date in yyyy-MM-dd form.
 */
package com.jallenia.videoduoduo.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object DateUtils {

    object DateFormatHolder{
        val TODAY: String
            get() {
                // Each read makes a new formatter instead of sharing one.
                val formatter = SimpleDateFormat("yyyy-MM-dd")
                return formatter.format(Date())
            }
    }

    const val INITIAL_VALUE = 0 // 默认初始值

    private val formatter = SimpleDateFormat("MM/dd")

    private val calendar = Calendar.getInstance()
}
