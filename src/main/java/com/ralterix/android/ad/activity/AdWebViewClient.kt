package com.ralterix.android.ad.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class AdWebViewClient(private val activity: AdWebViewActivity) : WebViewClient() {

    /**
     * Any certificate error cancels the load, so the page is never shown over a connection that
     * failed verification.
     */
    override fun onReceivedSslError(wv: WebView?, handler: SslErrorHandler?, error: SslError?) {
        handler?.cancel()
    }

    /**
     * Returning true means the WebView itself never follows a link; only pay links leave the page,
     * through ACTION_VIEW.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        if (url.startsWith("weixin://wap/pay?")) { // WeChat pay links are handed to the system
            val ie = Intent()
            ie.action = Intent.ACTION_VIEW
            ie.data = Uri.parse(url)
            try {
                activity.startActivity(ie)
            } catch (e: ActivityNotFoundException) {
                // no app handles the link; stay on the page
            }
        }
        return true
    }

    /**
     * Older platforms call this String form, so it repeats the request form to keep both paths
     * alike.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        if (url.startsWith("weixin://wap/pay?")) { // WeChat pay links are handed to the system
            val ie = Intent()
            ie.action = Intent.ACTION_VIEW
            ie.data = Uri.parse(url)
            try {
                activity.startActivity(ie)
            } catch (e: ActivityNotFoundException) {
                // no app handles the link; stay on the page
            }
        }
        return true
    }
}
