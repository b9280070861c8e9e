package com.ralterix.android.ad.activity

import android.text.TextUtils
import android.webkit.WebChromeClient
import android.webkit.WebView

class AdWebChromeClient(private val activity: AdWebViewActivity) : WebChromeClient() {

    /**
     * Progress updates go only to the base class; the activity does not react to them.
     */
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
    }

    override fun onReceivedTitle(view: WebView, title: String) {
        super.onReceivedTitle(view, title)
        // Titles that look like addresses are not shown
        if (!TextUtils.isEmpty(title) && !title.startsWith("http") && !title.startsWith("www.")) {
            activity.titleView.text = title
        } else {
            activity.titleView.text = ""
        }
    }
}
