/*
 * Shows a web page, taken from the "url" intent extra, in a WebView that is built in code and
 * placed inside the ll_adpage container. onCreate reads the system status bar height first,
 * because setupWebView uses it to push the title bar down. It then configures the view and loads
 * the URL. Any exception on this path is logged and the page stays unloaded. onDestroy detaches
 * and destroys the WebView only if setup got far enough to create it.
 */
package com.jallenia.videoduoduo.ui.base

import android.app.Activity
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.d
import com.cscc.obtainmoney.R
import webview.CommonWebView

open class WebViewActivity : Activity() {

    /**
     * Pixel height of the system status bar; set in onCreate and read once by setupWebView as the
     * title bar's top margin.
     */
    var statusBarHeight: Int = 0
    /**
     * Created in setupWebView rather than taken from the layout; it stays uninitialized if
     * onCreate throws first, which onDestroy checks.
     */
    lateinit var webView: CommonWebView
    lateinit var titleText: TextView
    lateinit var backButton: ImageView
    lateinit var adContainer: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview_sg)
        try {
            // 计算状态栏高度
            val resources = Resources.getSystem()
            // getIdentifier returns 0 when the platform has no such dimen, and
            // getDimensionPixelSize(0) then throws, so the catch below skips the whole WebView
            // setup.
            val statusBarId = resources.getIdentifier("status_bar_height", "dimen", "android")
            statusBarHeight = resources.getDimensionPixelSize(statusBarId)

            // 初始化并配置 WebView
            setupWebView()

            // 获取并加载 URL
            val url = intent.getStringExtra("url")
            // A missing "url" extra makes !! throw; the catch logs it after setup has finished,
            // leaving an empty WebView on screen.
            webView.loadUrl(url!!)
        } catch (e: Exception) {
            // 记录异常
            Log.e("WebViewActivity", "WebView setup or load failed", e)
        }
    }

    override fun onDestroy() {
        // Guards the case where onCreate threw before setupWebView assigned webView.
        if (::webView.isInitialized) {
            // Detaches the WebView from its container first, then destroys it, all before the
            // activity's own teardown runs.
            adContainer.removeView(webView)
            webView.destroy()
        }
        super.onDestroy()
    }

    fun setupWebView() {
        // 调整标题栏位置
        findViewById<View>(R.id.ll_web_title).apply {
            // The cast assumes ll_web_title sits in a LinearLayout; otherwise it throws and
            // onCreate's catch stops setup here. Reassigning layoutParams applies the new margin.
            val params = layoutParams as LinearLayout.LayoutParams
            params.topMargin = statusBarHeight
            layoutParams = params
        }

        // 初始化广告容器
        adContainer = findViewById(R.id.ll_adpage)
        // Built on the application context rather than on this activity.
        webView = CommonWebView(applicationContext)

        val apiLevel = Build.VERSION.SDK_INT

        // 允许第三方 Cookie
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)

        // Android 8.0 及以上的额外 WebView 设置
        if (apiLevel >= Build.VERSION_CODES.O) {
            // Runs only on API 26 and above; d.k receives the WebView's settings.
            d.k(webView.settings)
        }

        // 关闭按钮点击事件
        findViewById<ImageView>(R.id.iv_web_close).setOnClickListener {
            // The close icon and the back icon below both just finish the activity.
            finish()
        }

        // 添加 WebView 到容器
        adContainer.addView(
            webView,
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
        )

        // 初始化标题和返回按钮
        backButton = findViewById(R.id.iv_sgad_back)
        titleText = findViewById(R.id.tv_sgad_title)
        backButton.setOnClickListener {
            finish()
        }

        // 请求焦点
        webView.requestFocusFromTouch()

        // 获取 WebView 设置
        val webSettings = webView.settings

        // 启用缩放功能
        webSettings.setSupportZoom(true)
        // textZoom is a percentage; 100 renders text at the page's own size.
        webSettings.textZoom = 100
        webSettings.builtInZoomControls = true
        // Pinch zoom works through the built-in controls, while their on-screen buttons stay
        // hidden.
        webSettings.displayZoomControls = false

        // 启用 JavaScript
        webSettings.javaScriptEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true

        // 支持宽视口
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true

        // 设置布局算法
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN

        // 禁用多窗口支持
        webSettings.supportMultipleWindows()
        // Multiple windows are turned off even though JavaScript may open windows automatically.
        webSettings.setSupportMultipleWindows(false)

        // 禁止文件访问
        webSettings.allowFileAccess = false
        webSettings.setNeedInitialFocus(true)
        webSettings.loadsImagesAutomatically = true

        // 启用数据库和 DOM 存储
        webSettings.databaseEnabled = true
        webSettings.domStorageEnabled = true

        // 设置缓存模式
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT

        // 不使用图层
        webView.setLayerType(View.LAYER_TYPE_NONE, null)

        // 设置混合内容模式
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        // 设置 WebView 客户端
        webView.webViewClient = AdEventCallback(this)

        // 设置 WebChrome 客户端
        webView.webChromeClient = AdEventData(this)
    }
}
