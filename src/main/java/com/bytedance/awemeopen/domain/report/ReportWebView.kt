/*
 * Hosts a report page in a WebView and bridges it to native code. The page calls the
 * "AoSDKAndroid" object, whose handler parses a JSON command and then either runs a network
 * request on an IO thread or closes the window. It answers by evaluating a named window function
 * on the UI thread. The init block sets up the WebView settings, a chrome client that logs console
 * output and picks images through the hosting activity, and a web client that reports load results
 * to the WebReportCallback. When AoEnv resolves an environment for a URL, navigations get extra
 * headers and OPTIONS preflights are answered locally.
 */
package com.bytedance.awemeopen.domain.report

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.Keep
import com.bytedance.awemeopen.WebReportCallback
import com.bytedance.awemeopen.infra.base.debug.AoDebug
import com.bytedance.awemeopen.infra.base.env.AoEnv
import com.bytedance.awemeopen.infra.base.log.AoLogger
import com.bytedance.awemeopen.infra.base.net.AoFromSource
import com.bytedance.awemeopen.infra.base.net.AoNet
import com.bytedance.awemeopen.infra.base.net.AoNetResponse
import com.bytedance.awemeopen.infra.base.task.AoPool
import com.bytedance.awemeopen.infra.util.ActivityUtil
import org.json.JSONObject
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.util.Locale

/**
 * The activity is kept so the file chooser can start a chooser and receive its result. The
 * callback receives onResult for page loads and onClose when the page asks to close.
 */
@SuppressLint("SetJavaScriptEnabled")
class ReportWebView constructor(
    val activity: Activity,
    val webReportCallback: WebReportCallback
) : WebView(activity) {

    /**
     * The header parser holds no state, so one shared instance serves every handler.
     */
    companion object {
        private const val TAG = "ReportWebView"
        val headerParser = JsonHeaderParser();
    }

    /**
     * Exposed to page scripts under the "AoSDKAndroid" name. Its calls arrive from the page as
     * JSON strings, and it answers through callback().
     */
    @Keep
    class JSHandler(val webview: ReportWebView) {

        /**
         * Returns null when the param is missing or the URL is not https on the one accepted host.
         * The caller turns null into code -1 with "fail:params invalid".
         */
        private fun doRequest(param: JSONObject?): AoNetResponse? {
            if (param == null) {
                return null
            }
            val url = param.optString("url")
            // A missing "url" gives an empty string, which parses with no scheme and so fails the
            // check below.
            val uri = Uri.parse(url)
            if (!"https".equals(uri.scheme, ignoreCase = true) ||
                !"api.service.example".equals(uri.host, ignoreCase = true)
            ) {
                AoLogger.w(TAG, "illegal jsb request:", url)
                return null
            }
            // Only "post", in any letter case, sends a JSON POST. For example, "POST" posts, while
            // "put" or a missing method falls through to GET.
            val method = param.optString("method")
            val header = param.optJSONObject("header")
            val data = param.optJSONObject("data")
            // A POST without "data" sends an empty JSON object as its body.
            val body = data ?: JSONObject()

            return if (method.lowercase(Locale.getDefault()) == "post") {
                AoNet.postJson(url, AoFromSource.default_, body, headerParser.parseHeaders(header))
            } else {
                AoNet.get(url, headerParser.parseHeaders(header))
            }
        }

        /**
         * Builds a call such as window.cb(0,"",{"a":1}). The message is quoted so that quotes and
         * newlines stay inside the string. A null result is written as the literal null.
         * evaluateJavascript has to run on the UI thread, so the script is posted there.
         */
        fun callback(code: Int, msg: String, result: JSONObject?, fn: String) {
            val script = "window.${fn}($code,${JSONObject.quote(msg)},$result)"
            AoPool.runOnUIThread {
                webview.evaluateJavascript(script) { jsResult ->
                    AoLogger.i(TAG, script, jsResult)
                }
            }
        }

        /**
         * Expects {"method", "param", "callbackName"}. If the JSON is malformed, the exception is
         * logged and the page gets no callback. A missing callbackName becomes an empty function
         * name.
         */
        @JavascriptInterface
        @Keep
        fun onWebExecute(msg: String) {
            try {
                AoLogger.i(TAG, "onWebExecute", msg)
                val params = JSONObject(msg)
                val methodName = params.optString("method")
                val param = params.optJSONObject("param")
                val callbackName = params.optString("callbackName")

                when (methodName) {
                    "request" -> AoPool.executeIO {
                        val resp = doRequest(param)
                        if (resp == null) {
                            callback(-1, "fail:params invalid", JSONObject(), callbackName)
                        } else {
                            // On success the page gets code 0 and the parsed JSON body. Otherwise
                            // it gets the response's own code and message with an empty object.
                            if (resp.isSuccessful()) {
                                callback(0, "", resp.jsonBody(), callbackName)
                            } else {
                                callback(resp.code, resp.message, JSONObject(), callbackName)
                            }
                        }
                    }
                    "closeWindow" -> {
                        // closeWindow sends no callback to the page. It only notifies the native
                        // side.
                        webview.webReportCallback.onClose()
                    }
                    else -> {
                        // Any other method name is answered with -1 and a null result.
                        callback(-1, "not handled", null, callbackName)
                    }
                }
            } catch (e: Exception) {
                AoLogger.e(TAG, "error onWebExecute", e)
            }
        }
    }


    init {
        // The bridge object is registered in the constructor, so it exists before any page is
        // loaded into this view.
        this.addJavascriptInterface(JSHandler(this), "AoSDKAndroid")

        settings.apply {
            javaScriptEnabled = true // 开启js
            allowFileAccess = true // 启用容器的文件访问功能
            setAppCacheEnabled(true) // 启用/禁用应用程序缓存
            databaseEnabled = true
            domStorageEnabled = true // 启用或禁用 DOM 存储 API
            setGeolocationEnabled(true)// 启用或禁用地理位置 API
            // This user agent marks the page's requests as coming from this SDK container, and it
            // includes the Android release and device model.
            userAgentString = "Mozilla/5.0 AwemeOpenSDK (Linux; Android+" + Build.VERSION.RELEASE + "; " + Build.MODEL + ") AppleWebKit/537.36 (KHTML, like Gecko) Chrome/47.0.2526.83 Mobile Safari/537.36"
            loadsImagesAutomatically = true // 加载图片
            useWideViewPort = true
            loadWithOverviewMode = true
            setAppCachePath(context.cacheDir.toString() + "/webview/") // 设置应用程序缓存文件的路径
            // LOAD_NO_CACHE loads from the network and does not use cached content, even though
            // the app cache is set up around it.
            cacheMode = WebSettings.LOAD_NO_CACHE // 设置缓存模式
            // 1024 * 1024 * 32 is 33,554,432 bytes, which is 32 MiB.
            setAppCacheMaxSize(1024 * 1024 * 32.toLong()) // 设置应用程序缓存内容的最大值
            // A secure page may not load resources over plain http.
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            savePassword = true
            setSupportZoom(true) // 支持缩放
            textZoom = 100 // 设置显示 HTML 文本时使用的文本缩放百分比
        }
        this.isHorizontalScrollBarEnabled = true
        this.scrollBarStyle = SCROLLBARS_OUTSIDE_OVERLAY
        requestFocus()

        if (AoDebug.isDebug()) {
            // Remote debugging of the page's contents is turned on only in debug builds.
            setWebContentsDebuggingEnabled(true)
        }
        this.webChromeClient = object : WebChromeClient() {
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                consoleMessage?.let {
                    // Console errors are logged at error level, and every other level is logged at
                    // info level.
                    if (it.messageLevel() == ConsoleMessage.MessageLevel.ERROR)
                        AoLogger.e(
                            TAG,
                            it.messageLevel(),
                            it.lineNumber(),
                            it.message()
                        )
                    else
                        AoLogger.i(
                            TAG,
                            it.messageLevel(),
                            it.lineNumber(),
                            it.message()
                        )
                }
                return super.onConsoleMessage(consoleMessage)
            }

            // fileChooserParams is ignored, so the chooser always offers images. Returning true
            // means this handler has taken on the duty of calling filePathCallback. It passes null
            // on cancel, so the page can open the chooser again.
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {

                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                intent.type = "image/*"

                val chooserIntent = Intent.createChooser(intent, "Image Chooser")
                ActivityUtil.startActivityWithResultCallback(
                    activity,
                    chooserIntent
                ) { resultCode, requestCode, data ->
                    val uri = data?.data
                    if (uri != null) {
                        filePathCallback?.onReceiveValue(arrayOf(uri))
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
                AoLogger.i(TAG, url, "page finished")
                // Success is reported for every finished page load, with code 0 and an empty
                // message.
                webReportCallback.onResult(0, "")
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                // Only main-frame failures reach the callback, as -1000 with the error text.
                // Subresource failures are only logged.
                if (request?.isForMainFrame == true) {
                    if (shouldReportError(error)) {
                        webReportCallback.onResult(-1000, error?.toString() ?: "")
                    }
                }
                AoLogger.e(TAG, error?.errorCode, error?.description)
                super.onReceivedError(view, request, error)
            }

            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest?
            ): WebResourceResponse? {
                AoLogger.i(TAG, request?.method, request?.url)

                // A null request becomes an empty URL before AoEnv resolves it.
                val url = request?.url?.toString() ?: ""
                val tt_env = AoEnv.resolveUrl(url)
                if (request != null &&
                    tt_env != null &&
                    request.requestHeaders != null
                ) {
                    // These headers are used only on the synthetic response below. Requests that
                    // pass through keep the server's headers.
                    val getHeaders = hashMapOf<String, String>()
                    getHeaders["access-control-allow-credentials"] = "true"
                    getHeaders["access-control-allow-origin"] = "https://web.service.example"
                    getHeaders["access-control-allow-headers"] =
                        "Access-Control-Request-Headers,Access-Token,Ao-App-Id,Sec-Fetch-Dest,Referer,Content-Type,X-Tt-Env,X-Use-Ppe,Accept-Language,Access-Control-Allow-Origin,Sec-Fetch-Site,Access-Control-Request-Method,User-Agent,Sec-Fetch-Mode,Origin"
                    getHeaders["aaccess-control-allow-methods"] = "GET"
                    // A CORS preflight for an environment-resolved URL gets a local 200 response
                    // with an empty body, so it never reaches the server. Other methods go through
                    // as normal.
                    if (request.method.lowercase(java.util.Locale.getDefault()) == "options") {
                        val weixinQQStream: InputStream = ByteArrayInputStream("".toByteArray())
                        return WebResourceResponse(
                            "application/json",
                            "utf8",
                            200,
                            "a",
                            getHeaders,
                            weixinQQStream
                        )
                    }
                }
                return super.shouldInterceptRequest(view, request)
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?,
            ): Boolean {
                // Links starting with "http" are reloaded by this view itself, and true tells the
                // WebView not to load them again. When an environment resolves, headers that
                // select it are added. Other schemes get the default handling.
                val url = request?.url?.toString()
                // 如果url不是http://或者https://开头，那么应该不拦截url
                if (url != null && url.startsWith("http")) {
                    val tt_env = AoEnv.resolveUrl(url)
                    if (tt_env != null) {
                        val headers = hashMapOf<String, String>()
                        headers["x-use-ppe"] = "1"
                        headers["x-tt-env"] = tt_env
                        view?.loadUrl(url, headers)
                    } else {
                        view?.loadUrl(url)
                    }
                    return true
                }
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
    }

    /// 这些错误码不上报
    fun shouldReportError(error: WebResourceError?): Boolean {
        // Errors with these codes are not reported to the callback. For example, code -2 is
        // reported and -3 is not. A null error is reported.
        val errorCodes = arrayOf(-16, -10, -3)
        return error?.let {
            !errorCodes.contains(it.errorCode)
        } ?: true
    }

    class JsonHeaderParser {
        /**
         * Copies each key of the JSON object into a new map. Non-string values are stored as their
         * string form, for example 5 becomes "5". A null object gives an empty map.
         */
        fun parseHeaders(header: JSONObject?): Map<String, String> {
            // 解析 JSON 对象
            val headers = HashMap<String, String>()
            header?.let {
                val keys = it.keys()
                 keys?.let {
                     while (it.hasNext()) {
                         val key = it.next()
                         val value = header.optString(key, "")
                         headers[key] = value
                     }
                 }
            }
            return headers
        }
    }
}
