package com.bytedance.awemeopen

import android.app.Activity

/** Builds the report page for a video or a user. */
interface ReportService : AoService {
    fun createReportController(
        activity: Activity,
        type: Int,
        objectId: String,
        authorUid: String,
        authorSecUid: String,
        enterFrom: String,
        callback: ReportCallback
    ): WebReportController
}
