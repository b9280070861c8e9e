/*
 * Shows a web page. startActivity puts the address and a dark-font flag into the intent, initView
 * sets up the WebView and its two clients, and loadData loads the address. The page's start,
 * progress, finish and title drive the progress bar and the title text. Back, from both the button
 * and the system key, goes through onBackClick, while close always finishes.
 */
package com.ralterix.android.tools.webutil

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.netlib.R

/**
 * The key that startActivity writes and loadData reads for the address.
 */
private const val URL = "url"

/**
 * Loads the page at the "url" extra in a WebView; the title bar shows the page's title, back goes
 * back in the page history before it closes the screen, close closes it at once.
 */
class WebViewLibActivity : BaseLibActivity<BaseViewModel<*>>() {

    companion object {
        fun startActivity(context: Context, url: String, isDark: Boolean? = false) {
            val intent = Intent(context, WebViewLibActivity::class.java)
            intent.putExtra(URL, url)
            intent.putExtra("darkID", isDark)
            context.startActivity(intent)
        }

        /** Back: the previous page, or closes the screen on the first one. */
        @JvmStatic
        fun onBackClick(activity: WebViewLibActivity, view: View?) {
            // The WebView is looked up on each call rather than kept in a field.
            val webView = activity.findViewById<WebView>(R.id.must_web_view)
            // canGoBack is false on the first page, so back finishes the screen there.
            if (webView.canGoBack()) webView.goBack() else activity.finish()
        }

        @JvmStatic
        fun onCloseClick(activity: WebViewLibActivity, view: View?) {
            activity.finish()
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_web_view_lib

    override fun getViewModel(): Class<BaseViewModel<*>> = BaseViewModel::class.java

    override fun initDataObserver() {
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        ImmersionBar.with(this).apply {
            statusBarDarkFont(darkFront)
            titleBar(R.id.rl_must_top)
        }.init()
        val titleTv = findViewById<TextView>(R.id.tv_title)
        val progressBar = findViewById<ProgressBar>(R.id.must_pb)
        findViewById<View>(R.id.iv_back).setOnClickListener { onBackClick(this, it) }
        findViewById<View>(R.id.iv_close).setOnClickListener { onCloseClick(this, it) }
        findViewById<WebView>(R.id.must_web_view).apply {
            // JavaScript and DOM storage are turned on so that pages relying on scripts and web
            // storage run.
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = object : WebViewClient() {
                // The bar is shown at each page start and hidden on finish; onProgressChanged
                // fills it in between.
                override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                    progressBar.visibility = View.VISIBLE
                }

                override fun onPageFinished(view: WebView, url: String?) {
                    progressBar.visibility = View.GONE
                }
            }
            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    progressBar.progress = newProgress
                }

                override fun onReceivedTitle(view: WebView, title: String?) {
                    // A null title leaves the title text blank.
                    titleTv.text = title
                }
            }
        }
    }

    override fun loadData() {
        // A missing url extra falls back to an empty string.
        findViewById<WebView>(R.id.must_web_view).loadUrl(intent.getStringExtra(URL) ?: "")
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The system back key follows the same rule as the back button: page history first, then
        // close.
        onBackClick(this, null)
    }
}
