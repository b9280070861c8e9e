package com.bytedance.awemeopen

import android.view.View
import com.bytedance.awemeopen.domain.report.ReportWebView

/** The report page over its web view: back goes back in the page's history while it has one. */
class ReportWebViewController(private val webView: ReportWebView) : WebReportController {
    override val view: View
        get() = webView

    override fun onBackPressed(): Boolean {
        if (!webView.canGoBack()) return false
        webView.goBack()
        return true
    }

    override fun reload() = webView.reload()
}
