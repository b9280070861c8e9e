package com.bytedance.awemeopen

import android.content.Context

/** Whether a page reports its events. */
object EventReportSwitch {
    object Checker {
        /** A page that has lost its context (detached from its activity) reports nothing. */
        fun shouldReport(context: Context?): Boolean = context != null
    }
}
