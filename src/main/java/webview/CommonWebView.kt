package webview

import android.content.Context
import android.webkit.WebView

/**
 * The WebView that the app's web pages are shown in.
 */
class CommonWebView(context: Context) : WebView(context)
