/*
 * Shows a web page inside a fragment with a title bar, a back button and a status view that
 * switches between loading, error and normal states. initView reads the "enterUrl" and "title"
 * arguments, then builds the status view and then the web view, in that order. AuthWebView reports
 * page starts through onComplete and results through onError. Those results go into the view
 * model's urlLoadStatus as 1 or 0. The observer registered in onBind turns that value into a
 * status-view state. Back presses step back through the web history before the host handles them.
 */
package com.bytedance.awemeopen.apps.framework.feed.ui.auth

import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import com.bytedance.awemeopen.LoadCallback
import com.bytedance.awemeopen.R
import com.bytedance.awemeopen.apps.framework.base.view.AutoRTLImageView
import com.bytedance.awemeopen.apps.framework.base.view.refresh.DmtStatusView
import com.bytedance.awemeopen.apps.framework.base.view.refresh.DmtTextView
import com.bytedance.awemeopen.apps.framework.framework.AosBaseFragment
import com.bytedance.awemeopen.apps.framework.report.WebReportFragmentViewModel

public class AosWebAuthFragment : AosBaseFragment<WebReportFragmentViewModel>() {
  private var webView: AuthWebView? = null
  private var webViewFl: FrameLayout? = null
  private var statusView: DmtStatusView? = null
  private var titleBar: View? = null
  private var backBtn: AutoRTLImageView? = null
  private var title: DmtTextView? = null
  private var url: String = ""

  // 1: page loaded, 0: page failed to load
  private val urlLoadStatusObserver = Observer<Int?> {
    // A null value or any other value leaves the status view unchanged.
    when (it) {
      1 -> statusView?.reset()
      0 -> statusView?.showError()
      else -> {
      }
    }
  }

  override fun viewModelClass(): Class<WebReportFragmentViewModel> =
    WebReportFragmentViewModel::class.java

  private fun addWebView() {
    webView = AuthWebView(
      requireActivity(),
      object : LoadCallback {
        override fun onError(code: Int, msg: String) {
          // AuthWebView sends SUCCESS_CODE when a page finishes and -1000 for a recoverable
          // main-frame error, so only a finished page counts as loaded (1).
          if (code == AuthWebView.SUCCESS_CODE) {
            vm.updateUrlLoadStatus(1)
          } else {
            vm.updateUrlLoadStatus(0)
          }
        }

        override fun onComplete() {
          // AuthWebView calls this when a page starts loading, so the loading state stays until a
          // 1 or 0 arrives.
          statusView?.showLoading()
        }
      }
    )
    webView?.setIsDarkMode(isNightMode())
    // Only an ACTION_DOWN back key with history is consumed. Every other event returns false, so
    // the host still receives it.
    webView?.setOnKeyListener { _, keyCode, event ->
      if (event.action == KeyEvent.ACTION_DOWN) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView!!.canGoBack()) {
          webView!!.goBack()
          true
        } else {
          false
        }
      } else false
    }
    // url must already be set, which is why initView assigns it before calling addWebView.
    // Otherwise the empty default would be loaded.
    webView?.loadUrl(url)
    webViewFl?.addView(webView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
  }

  /**
   * webView is still null here because addWebView runs later. The retry lambda reads webView only
   * when it is clicked.
   */
  private fun initStatusView() {
    statusView?.let {
      DmtStatusView.StatusViewBuilder.create(context).run {
        val customView =
          defaultNetErrorLayout(it)
        (customView.findViewById(R.id.retry_btn) as View).setOnClickListener {
          webView?.reload()
        }
        errorView = customView
        customView.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        it.setBuilder(this)
      }
      it.reset()
    }
  }

  private fun isNightMode(): Boolean {
    val mode = requireActivity().resources.configuration.uiMode
    // Masks out the night bits. For example, a uiMode of 0x21 masked with 0x30 gives 0x20, which
    // equals UI_MODE_NIGHT_YES.
    return mode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
  }

  override fun initView() {
    backBtn = findViewById(R.id.back_btn) as AutoRTLImageView?
    title = findViewById(R.id.title) as DmtTextView?
    webViewFl = findViewById(R.id.webview_fl) as FrameLayout?
    statusView = findViewById(R.id.status_view) as DmtStatusView?
    titleBar = findViewById(R.id.title_bar_layout)

    backBtn?.setOnClickListener {
      requireActivity().finish()
    }
    titleBar?.visibility = View.VISIBLE
    title?.visibility = View.VISIBLE
    // Missing arguments, or a missing key, both fall back to an empty string.
    url = arguments?.getString("enterUrl", "") ?: ""
    title?.text = arguments?.getString("title", "") ?: ""

    initStatusView()
    addWebView()
  }

  /**
   * Returns true after going back one page. When there is no web history, it defers to the base
   * fragment.
   */
  override fun onBackPressed(): Boolean {
    webView?.run {
      if (this.canGoBack()) {
        this.goBack()
        return true
      }
    }
    return super.onBackPressed()
  }

  override fun parseArguments(arguments: Bundle?) {
  }

  override fun onBind() {
    // Tied to this fragment's lifecycle and removed again in onUnBind, so each bind adds the
    // observer once.
    vm.urlLoadStatus.observe(this, urlLoadStatusObserver)
  }

  override fun onUnBind() {
    vm.urlLoadStatus.removeObserver(urlLoadStatusObserver)
  }

  override fun layoutRes(): Int = R.layout.aos_web_report_fragment
}
