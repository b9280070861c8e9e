/*
 * A screen where the user types a web address and opens it. Both buttons go through onViewClick,
 * and open passes the address together with this screen's darkFront to WebViewLibActivity.
 */
package com.ralterix.android.tools.webutil

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.netlib.R

/** Web tool: opens the address typed in (http:// is put in front of a bare host) in WebViewLibActivity. */
class WebUtilLibActivity : BaseLibActivity<BaseViewModel<*>>() {

    companion object {
        /** The back button closes the screen, the open button opens the address. */
        @JvmStatic
        fun onViewClick(activity: WebUtilLibActivity, view: View?) {
            // A null view or any other id does nothing.
            when (view?.id) {
                R.id.iv_back -> activity.finish()
                R.id.must_start_tv -> activity.open()
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_web_util_lib

    override fun getViewModel(): Class<BaseViewModel<*>> = BaseViewModel::class.java

    override fun initDataObserver() {
    }

    override fun initView() {
        // The status bar font follows darkFront, and titleBar places rl_must_top below the status
        // bar.
        ImmersionBar.with(this).apply {
            statusBarDarkFont(darkFront)
            titleBar(R.id.rl_must_top)
        }.init()
        findViewById<TextView>(R.id.tv_title).setText(R.string.netlib_web_title)
        findViewById<View>(R.id.iv_back).setOnClickListener { onViewClick(this, it) }
        findViewById<View>(R.id.must_start_tv).setOnClickListener { onViewClick(this, it) }
    }

    fun open() {
        val input = findViewById<EditText>(R.id.must_host_et).text.toString().trim()
        // Input that is empty after trimming shows a toast and opens nothing.
        if (input.isEmpty()) {
            showToast(getString(R.string.netlib_url_empty))
            return
        }
        val url = if (input.contains("://")) input else "http://$input"
        WebViewLibActivity.startActivity(this, url, darkFront)
    }
}
