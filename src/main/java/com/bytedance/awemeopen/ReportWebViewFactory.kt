/*
 * Creates report controllers: the numeric type is turned into a report type string, then the
 * shared builder builds the object that ReportWebViewController wraps.
 */
package com.bytedance.awemeopen

import android.app.Activity

class ReportWebViewFactory: ReportService {

    private val reportHelper = ReportWebViewBuilder()

    /**
     * One ReportWebViewBuilder per factory is shared by every controller it creates.
     */
    override fun createReportController(
        activity: Activity,
        type: Int,
        objectId: String,
        authorUid: String,
        authorSecUid: String,
        enterFrom: String,
        callback: ReportCallback
    ): WebReportController {
        // Only type 101 is mapped, to "video"; every other type passes an empty string on.
        val reportType = when(type){
            101 -> "video"
            else -> ""
        }

        return ReportWebViewController(
            reportHelper.build(
                activity,
                reportType,
                objectId,
                authorUid,
                authorSecUid,
                enterFrom,
                callback
            )
        )
    }
}
