/*
 * Shows AosWebReportFragment in the activity's content view and passes the intent extras through
 * as its arguments. The KEY_ constants name the extras that the fragment reads. Back presses go to
 * the fragment before the default handling.
 */
package com.bytedance.awemeopen.apps.framework.report

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.bytedance.awemeopen.AosControllerImpl

class WebReportActivity : AppCompatActivity() {
  companion object {
    private const val TAG = "WebReportActivity"

    const val KEY_AUTHOR_UID = "authorUid"
    const val KEY_AUTHOR_SEC_UID = "authorSecUid"
    const val KEY_REPORT_TYPE = "reportType"
    const val KEY_OBJECT_ID = "objectId"
    const val KEY_ENTER_FROM = "enterFrom"
  }

  private var mWebReportFragment: AosWebReportFragment? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    var fragment: Fragment? = supportFragmentManager.findFragmentByTag(
      AosWebReportFragment.FragmentTag
    )
    // Only a newly built fragment gets the extras; one found under FragmentTag after recreation
    // keeps its saved arguments.
    if (fragment == null) {
      fragment = AosWebReportFragment()
      val intent = intent
      fragment.arguments = intent.extras
    }
    // The safe cast leaves the field null for a fragment of another type, and back then goes
    // straight to default handling.
    mWebReportFragment = fragment as? AosWebReportFragment
    AosControllerImpl.showFragment(
      supportFragmentManager, android.R.id.content,
      fragment, AosWebReportFragment.FragmentTag
    )
  }

  override fun onBackPressed() {
    if (mWebReportFragment != null && mWebReportFragment!!.onBackPressed()) {
      return
    }
    super.onBackPressed()
  }
}
