package com.jallenia.videoduoduo.ui.base

import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * WebViewActivity's chrome client: the page title goes in the title bar, unless the page has only
 * its address as title.
 */
class AdEventData(private val activity: WebViewActivity) : WebChromeClient() {

    override fun onReceivedTitle(view: WebView, title: String?) {
        super.onReceivedTitle(view, title)
        activity.titleText.text =
            if (title.isNullOrEmpty() || title.startsWith("http") || title.startsWith("www.")) "" else title
    }
}
