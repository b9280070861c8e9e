/*
 * Builds the ad page screen. The layout supplies the title bar, and the WebView is created in code
 * and appended below it. The back button goes through onBackPressed, so page history is walked
 * before the screen closes. The close button finishes at once, and the WebView is destroyed with
 * the activity.
 */
package com.ralterix.android.ad.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ralterix.android.ad.core.R

/**
 * Opens the "url" extra of an inner-link ad in a web page with a title bar; the page title shows
 * in titleView, back goes back in the page history first.
 */
class AdWebViewActivity : AppCompatActivity() {

    lateinit var webView: WebView
    lateinit var titleView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        titleView = requireViewById(R.id.tv_sgad_title)
        requireViewById<View>(R.id.iv_sgad_back).setOnClickListener { onBackPressed() }
        requireViewById<View>(R.id.iv_web_close).setOnClickListener { finish() }

        webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = AdWebViewClient(this)
        webView.webChromeClient = AdWebChromeClient(this)
        // The cast requires the layout's root view to be a LinearLayout and throws otherwise. A
        // height of 0 with weight 1 gives the page all the space left under the title bar.
        val root = requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as LinearLayout
        root.addView(webView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        // With no url extra, the page stays blank.
        intent.getStringExtra("url")?.let { webView.loadUrl(it) }
    }

    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        webView.destroy()
        super.onDestroy()
    }
}
