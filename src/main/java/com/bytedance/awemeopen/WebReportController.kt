package com.bytedance.awemeopen

import android.view.View

/** The report page that a screen shows: its view, back handling and reload. */
interface WebReportController {
    val view: View?

    /** True when the page went back itself. */
    fun onBackPressed(): Boolean

    fun reload()
}
