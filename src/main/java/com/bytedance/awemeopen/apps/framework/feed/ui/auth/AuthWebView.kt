/*
 * Provides a WebView configured in its constructor with JavaScript, storage and caching settings,
 * plus chrome and client callbacks. Page starts go to LoadCallback.onComplete. Page finishes go to
 * onError with SUCCESS_CODE, and recoverable main-frame errors go to onError with -1000. Link
 * navigation is always blocked. OPTIONS requests to URLs that AoEnv.resolveUrl recognises are
 * answered locally with CORS headers. setIsDarkMode replaces the user agent, so it must be called
 * before loadUrl to affect the first request.
 */
package com.bytedance.awemeopen.apps.framework.feed.ui.auth

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import com.bytedance.awemeopen.AoToast
import com.bytedance.awemeopen.LoadCallback
import com.bytedance.awemeopen.infra.base.debug.AoDebug
import com.bytedance.awemeopen.infra.base.env.AoEnv
import com.bytedance.awemeopen.infra.base.log.AoLogger
import com.bytedance.awemeopen.infra.util.ActivityUtil
import java.io.ByteArrayInputStream
import java.util.Locale

@SuppressLint("SetJavaScriptEnabled")
internal class AuthWebView(
  val activity: Activity,
  val callback: LoadCallback
) : WebView(activity) {

  companion object {
    /**
     * This value is passed to onError when a page finishes, and callers compare against it to tell
     * success from failure.
     */
    const val SUCCESS_CODE = 0
  }

  init {
    val webSettings = this.settings
    webSettings.javaScriptEnabled = true
    webSettings.allowFileAccess = true
    webSettings.setAppCacheEnabled(true)
    webSettings.databaseEnabled = true
    webSettings.domStorageEnabled = true
    webSettings.setGeolocationEnabled(true)
    webSettings.loadsImagesAutomatically = true
    webSettings.useWideViewPort = true
    webSettings.loadWithOverviewMode = true
    webSettings.setAppCachePath(context.cacheDir.toString() + "/webview/")
    // Pages are fetched from the network rather than the cache, even though an app cache path and
    // size are set.
    webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
    // 32 * 1024 * 1024 = 33,554,432 bytes.
    webSettings.setAppCacheMaxSize((1024 * 1024 * 32).toLong())
    webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
    webSettings.savePassword = true
    webSettings.setSupportZoom(true)
    // Fixes page text at 100% whatever the system font scale is.
    webSettings.textZoom = 100
    this.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY)
    this.isHorizontalScrollBarEnabled = true
    this.requestFocus()
    if (AoDebug.isDebug()) {
      WebView.setWebContentsDebuggingEnabled(true)
    }
    this.webChromeClient = object : WebChromeClient() {
      // Error-level console messages are logged as errors and all other levels as info. The
      // default result is still returned.
      override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        consoleMessage?.run {
          if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
            AoLogger.e(
              "AuthWebView",
              this.messageLevel(),
              this.lineNumber(),
              this.message()
            )
          } else {
            AoLogger.i(
              "AuthWebView",
              this.messageLevel(),
              this.lineNumber(),
              this.message()
            )
          }
        }
        return super.onConsoleMessage(consoleMessage)
      }

      // Opens an image picker through ActivityUtil. The chosen URI, or null when nothing came
      // back, goes to filePathCallback. Returning true tells WebView that the callback will be
      // invoked.
      override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
      ): Boolean {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "image/*"
        ActivityUtil.startActivityWithResultCallback(
          activity,
          Intent.createChooser(
            intent,
            "Image Chooser"
          )
        ) { requestCode, resultCode, data ->
          if (data != null && data.data != null) {
            filePathCallback?.onReceiveValue(arrayOf(data.data!!))
          } else {
            filePathCallback?.onReceiveValue(null)
          }
        }
        return true
      }
    }
    this.webViewClient = object : WebViewClient() {
      override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        AoLogger.i("AuthWebView", url, "page finished")
        // Reports a finished page as success through onError with SUCCESS_CODE.
        callback.onError(SUCCESS_CODE, "")
      }

      override fun onPageStarted(
        view: WebView?,
        url: String?,
        favicon: Bitmap?
      ) {
        callback.onComplete()
      }

      override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
      ) {
        // Sub-resource errors are only logged. Main-frame errors are reported only when
        // isRecoverableError returns true, so an unsupported scheme is logged but not reported.
        if (request?.isForMainFrame == true) {
          if (isRecoverableError(error)) {
            callback.onError(-1000, error?.toString() ?: "")
          }
        }
        AoLogger.e("AuthWebView", error?.errorCode, error?.description)
        super.onReceivedError(view, request, error)
      }

      override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
      ): WebResourceResponse? {
        val url = request?.url?.toString() ?: ""
        // Answer CORS preflight requests locally
        if (AoEnv.resolveUrl(url) != null && request?.requestHeaders != null) {
          val headers = hashMapOf(
            Pair("access-control-allow-credentials", "true"),
            Pair(
              "access-control-allow-headers",
              "Access-Control-Request-Headers,Access-Token,Ao-App-Id,Sec-Fetch-Dest,Referer,Content-Type," +
                "X-Tt-Env,X-Use-Ppe,Accept-Language,Access-Control-Allow-Origin,Sec-Fetch-Site,Access-Control-Request-Method," +
                "User-Agent,Sec-Fetch-Mode,Origin"
            ),
            Pair("access-control-allow-origin", "https://app.example"),
            Pair("aaccess-control-allow-methods", "GET")
          )
          // Lower-casing makes the method check case-insensitive. Non-OPTIONS requests fall
          // through to the network.
          if (request.method.lowercase(Locale.getDefault()) == "options") {
            return WebResourceResponse(
              "application/json", "utf8", 200,
              "a",
              headers,
              ByteArrayInputStream("".toByteArray())
            )
          }
        }

        return super.shouldInterceptRequest(view, request)
      }

      override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
      ): Boolean {
        val scheme = request?.url?.scheme
        // Both branches return true, so the WebView never follows a link itself. Any scheme other
        // than "bytedance" also shows a short toast.
        return if (scheme == "bytedance") {
          true
        } else {
          AoToast.makeText(
            activity,
            "如需了解具体内容请前往抖音对应位置查看",
            Toast.LENGTH_SHORT
          ).show()
          true
        }
      }
    }
  }

  fun isRecoverableError(error: WebResourceError?): Boolean {
    val irRecoverableErrorCodes = arrayOf(
      WebViewClient.ERROR_UNSAFE_RESOURCE,
      WebViewClient.ERROR_UNSUPPORTED_SCHEME,
      WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME
    )
    return error?.let {
      // Only the three listed codes count as unrecoverable, and a null error counts as
      // recoverable. For example, ERROR_HOST_LOOKUP returns true and is therefore reported.
      !irRecoverableErrorCodes.contains(it.errorCode)
    } ?: true
  }

  /**
   * 设置UA
   */
  fun setIsDarkMode(isNightMode: Boolean) {
    // Replaces the whole user agent string. In night mode it ends with "AppTheme/dark aweme", and
    // otherwise with "AppTheme/light aweme".
    val ua =
      "Mozilla/5.0 AwemeOpenSDK (Linux; Android+${Build.VERSION.RELEASE}; ${Build.MODEL}) " +
        "AppleWebKit/537.36 (KHTML, like Gecko) Chrome/47.0.2526.83 Mobile Safari/537.36 AppTheme/" +
        (if (isNightMode) "dark" else "light") + " aweme"
    settings.userAgentString = ua
  }
}
