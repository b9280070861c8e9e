/*
 * Times a connect to a fixed host on port 443 and a download through NetTools, then shows the
 * delay and speed in one text view. The testing flag keeps a second tap from starting a parallel
 * test.
 */
package com.ralterix.android.tools.netlib

import android.view.View
import android.widget.TextView
import com.cscc.obtainmoney.R
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 网络测速: times a connection to the tools server and its download, and shows delay and speed.
 */
class SpeedTestActivity : BaseLibActivity<BaseViewModel<*>>() {

    companion object {
        /** The back button. */
        @JvmStatic
        fun onBackClick(activity: SpeedTestActivity, view: View?) {
            activity.finish()
        }
    }

    /**
     * True from startTest until the result is shown.
     */
    private var testing = false

    override fun getLayoutId(): Int = R.layout.activity_speed_test

    override fun getViewModel(): Class<BaseViewModel<*>> = BaseViewModel::class.java

    override fun initDataObserver() {
    }

    override fun initView() {
        ImmersionBar.with(this).statusBarDarkFont(darkFront).init()
        findViewById<TextView>(R.id.tv_title).text = "网络测速"
        findViewById<View>(R.id.iv_back).setOnClickListener { onBackClick(this, it) }
        findViewById<View>(R.id.tv_speed_test_start).setOnClickListener { startTest() }
    }

    private fun startTest() {
        // Taps during a test are ignored.
        if (testing) return
        testing = true
        val result = findViewById<TextView>(R.id.tv_speed_test_result)
        result.text = "测速中…"
        launch {
            // The delay measures a fixed host on port 443, not the server used by downloadSpeed.
            val delay = withContext(Dispatchers.IO) { NetTools.connectDelay("www.baidu.com", 443) }
            val speed = withContext(Dispatchers.IO) {
                try {
                    NetTools.downloadSpeed()
                } catch (e: Exception) {
                    -1.0
                }
            }
            // Cleared before the result is written, so a new test can start.
            testing = false
            // A negative value shows the failure text. Otherwise the speed is rounded to one
            // decimal, so 123.456 shows as 123.5 KB/s.
            result.text = (if (delay >= 0) "延迟：${delay}ms" else "延迟：超时") + "\n" +
                (if (speed >= 0) "下载速度：${"%.1f".format(speed)}KB/s" else "下载速度：测速失败")
        }
    }
}
