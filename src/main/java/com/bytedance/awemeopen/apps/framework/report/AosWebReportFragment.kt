/*
 * Hosts a report page supplied by ReportService inside a frame layout, under a title bar with a
 * back button and over a status view. initView first wires the status view, whose retry button
 * reloads the controller, and then creates the controller from the fragment's arguments. The
 * controller's result callback writes a status into the view model. Once onBind has registered the
 * observer, that status toggles the status view against the title bar. Back presses are offered to
 * the controller before the base fragment.
 */
package com.bytedance.awemeopen.apps.framework.report

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import com.bytedance.awemeopen.R
import com.bytedance.awemeopen.ReportCallback
import com.bytedance.awemeopen.ReportService
import com.bytedance.awemeopen.WebReportController
import com.bytedance.awemeopen.apps.framework.base.view.AutoRTLImageView
import com.bytedance.awemeopen.apps.framework.base.view.refresh.DmtStatusView
import com.bytedance.awemeopen.apps.framework.base.view.refresh.DmtTextView
import com.bytedance.awemeopen.apps.framework.framework.AosBaseFragment
import com.bytedance.awemeopen.appservice.AoServiceManager

class AosWebReportFragment : AosBaseFragment<WebReportFragmentViewModel>() {

  companion object {
    private const val TAG = "AosWebReportFragment"
    const val FragmentTag = "tag_AosWebReportFragment"
  }

  private var backBtn: AutoRTLImageView? = null
  private var title: DmtTextView? = null
  private var webViewFl: FrameLayout? = null
  private var statusView: DmtStatusView? = null
  private var titleBar: View? = null

  /**
   * Set only in addWebView, so onBackPressed and the retry button do nothing until initView has
   * run.
   */
  private var h5ReportVc: WebReportController? = null

  override fun layoutRes(): Int = R.layout.aos_web_report_fragment

  override fun viewModelClass(): Class<WebReportFragmentViewModel> {
    return WebReportFragmentViewModel::class.java
  }

  /**
   * Left empty because addWebView reads the arguments bundle itself, using the key constants on
   * WebReportActivity.
   */
  override fun parseArguments(bundle: Bundle?) {
  }

  override fun initView() {
    backBtn = findViewById(R.id.back_btn) as AutoRTLImageView?
    title = findViewById(R.id.title) as DmtTextView?
    webViewFl = findViewById(R.id.webview_fl) as FrameLayout?
    statusView = findViewById(R.id.status_view) as DmtStatusView?
    titleBar = findViewById(R.id.title_bar_layout)

    // Finishes the whole host activity rather than removing just this fragment.
    backBtn?.setOnClickListener {
      requireActivity().finish()
    }
    title?.text = "举报"

    // The retry handler reads h5ReportVc when clicked, so it sees the controller assigned
    // afterwards by addWebView.
    initStatusView()
    addWebView()
  }

  private fun addWebView() {
    // A null bundle or missing keys fall back to empty strings and report type 0, so the
    // controller is still created.
    val authorUid = arguments?.getString(WebReportActivity.KEY_AUTHOR_UID) ?: ""
    val authorSecUid = arguments?.getString(WebReportActivity.KEY_AUTHOR_SEC_UID) ?: ""
    val reportType = arguments?.getInt(WebReportActivity.KEY_REPORT_TYPE, 0) ?: 0
    val objectId = arguments?.getString(WebReportActivity.KEY_OBJECT_ID) ?: ""
    val enterFrom = arguments?.getString(WebReportActivity.KEY_ENTER_FROM) ?: ""

    h5ReportVc =
      AoServiceManager.get(ReportService::class.java).createReportController(
        requireActivity(),
        reportType,
        objectId,
        authorUid,
        authorSecUid,
        enterFrom,
        object : ReportCallback {
          override fun onClose() {
            requireActivity().finish()
          }

          // For example, code 0 posts status 1 and code -1 posts status 0, so there are exactly
          // two outcomes for the observer.
          override fun onResult(code: Int, msg: String) {
            if (code == 0) {
              vm.updateUrlLoadStatus(1)
            } else {
              vm.updateUrlLoadStatus(0)
            }
          }
        }
      )
    // If the controller has no view, nothing is attached and the frame stays empty.
    h5ReportVc?.view?.let { reportView ->
      webViewFl?.addView(reportView, ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
      ))
    }
  }

  /**
   * The controller gets the first chance to consume back; the base handling runs only when it
   * returns false.
   */
  override fun onBackPressed(): Boolean {
    if (h5ReportVc != null && h5ReportVc!!.onBackPressed()) {
      return true
    }
    return super.onBackPressed()
  }

  private fun initStatusView() {
    val view = statusView ?: return
    val builder = DmtStatusView.StatusViewBuilder.create(context)
    // The default network-error layout becomes the error view, stretched to fill the status view.
    val retryView = defaultNetErrorLayout(view)
    retryView.findViewById<View>(R.id.retry_btn).setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View) {
        h5ReportVc?.reload()
      }

    })
    builder.errorView = retryView
    retryView.layoutParams = FrameLayout.LayoutParams(
      FrameLayout.LayoutParams.MATCH_PARENT,
      FrameLayout.LayoutParams.MATCH_PARENT
    )
    view.setBuilder(builder)
    view.show()
  }

  /**
   * Held in a field so the same instance is passed to observe and later to removeObserver.
   */
  private val urlLoadStatusObserver = object : Observer<Int> {
    // Status 1 shows the status view and hides the title bar, and 0 does the reverse. Other
    // values change nothing.
    override fun onChanged(status: Int) {
      if (status == 1) {
        statusView?.show()
        titleBar?.visibility = View.GONE
      } else if (status == 0) {
        statusView?.hide()
        titleBar?.visibility = View.VISIBLE
      }
    }
  }

  override fun onBind() {
    // The fragment is the lifecycle owner, so updates arrive only while it is active.
    vm.urlLoadStatus.observe(this, urlLoadStatusObserver)
  }

  override fun onUnBind() {
    vm.urlLoadStatus.removeObserver(urlLoadStatusObserver)
  }
}
