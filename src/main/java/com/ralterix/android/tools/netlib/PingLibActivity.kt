/*
 * Pings a typed host on demand and shows the result. onViewClick dispatches by view id. ping
 * rejects empty input and a second tap while a run is going. It runs NetTools.ping with its
 * defaults (four tries, two seconds each) on Dispatchers.IO, then writes packets sent and
 * answered, loss and average delay, or an error text.
 */
package com.ralterix.android.tools.netlib

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.jallenia.videoduoduo.ui.other.activity.MultiClickListener
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Ping: sends four echo requests to the host typed in and shows delay and packet loss. */
class PingLibActivity : BaseLibActivity<BaseViewModel<*>>() {

    companion object {
        /** The back button closes the screen, the start button pings. */
        @JvmStatic
        fun onViewClick(activity: PingLibActivity, view: View?) {
            when (view?.id) {
                R.id.iv_back -> activity.finish()
                R.id.must_start_tv -> activity.ping()
            }
        }
    }

    /**
     * True from the start of a run until its result is written; it makes extra taps meanwhile do
     * nothing.
     */
    private var pinging = false

    override fun getLayoutId(): Int = intent.getIntExtra("layoutResID", R.layout.activity_ping_lib)

    override fun getViewModel(): Class<BaseViewModel<*>> = BaseViewModel::class.java

    override fun initDataObserver() {
    }

    override fun initView() {
        initTitleBar(R.string.netlib_ping_title, MultiClickListener(8, this))
    }

    fun ping() {
        val host = findViewById<EditText>(R.id.must_host_et).text.toString().trim()
        // Checked before the flag is set, so empty input never leaves pinging stuck at true.
        if (host.isEmpty()) {
            showToast(getString(R.string.netlib_host_empty))
            return
        }
        if (pinging) return
        pinging = true
        val resultTv = findViewById<TextView>(R.id.must_result_tv)
        resultTv.setText(R.string.netlib_testing)
        launch {
            val text = withContext(Dispatchers.IO) {
                try {
                    // Blocks for up to count × timeout = 4 × 2 s = 8 s when the host never
                    // answers, plus the name lookup.
                    val bean = NetTools.ping(host)
                    getString(
                        R.string.netlib_ping_result, host, bean.tx, bean.rx, bean.lossRate,
                        if (bean.netDelay >= 0) "${bean.netDelay}ms" else getString(R.string.netlib_timeout)
                    )
                } catch (e: Exception) {
                    // Covers failures such as an unknown host, showing the exception message or
                    // the exception itself.
                    getString(R.string.netlib_ping_failed, e.message ?: e.toString())
                }
            }
            resultTv.text = text
            // Cleared only after text is written, on both the success and the error path.
            pinging = false
        }
    }
}
