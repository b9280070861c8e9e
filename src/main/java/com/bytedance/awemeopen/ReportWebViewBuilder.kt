/*
 * Creates a report web view and loads the report page, with query parameters for the report type,
 * the reported object, the entry point and the owner ids. When AoEnv.resolveUrl yields a value,
 * the page is loaded with extra headers carrying it; otherwise it is loaded without headers.
 */
package com.bytedance.awemeopen

import android.app.Activity
import com.bytedance.awemeopen.domain.report.ReportWebView
import com.bytedance.awemeopen.infra.base.env.AoEnv
import com.bytedance.awemeopen.infra.base.log.AoLogger

class ReportWebViewBuilder {

    /**
     * @param activity host activity
     * @param reportType 举报事件类型
     * @param objectId 被举报的用户或视频ID
     * @param authorUid 被举报视频所属用户的uid
     * @param authorSecUid 被举报视频所属用户的secUid

     */
    fun build(
        activity: Activity,
        reportType: String,
        objectId: String,
        authorUid: String,
        authorSecUid: String,
        enterFrom: String,
        webReportCallback: WebReportCallback
    ): ReportWebView {
        val reportWebView = ReportWebView(activity, webReportCallback)
        val baseUrl = "https://aweme.snssdk.com/falcon/fe_report/report_v2/report/index.html"
        // Values are appended exactly as given, in the order report_type, object_id, enter_from,
        // owner_id, sec_owner_id. For example, reportType "video" gives a query that starts with
        // ?report_type=video.
        val realUrl = baseUrl +
                "?report_type=" + reportType +
                "&object_id=" + objectId +
                "&enter_from=" + enterFrom +
                "&owner_id=" + authorUid +
                "&sec_owner_id=" + authorSecUid
        kotlin.run {
            AoLogger.i("ReportDomain", realUrl)
        }
        val resolveUrl = AoEnv.resolveUrl(realUrl)
        // A non-null resolved value goes out as the x-tt-env header together with x-use-ppe set to
        // 1. The URL that is loaded stays realUrl, not the resolved value.
        if (resolveUrl != null) {
            reportWebView.loadUrl(
                realUrl,
                mapOf(
                    "x-use-ppe" to "1",
                    "x-tt-env" to resolveUrl,
                )
            )
        } else
            reportWebView.loadUrl(realUrl)

        return reportWebView
    }
}
