/*
 * Runs a step-by-step network scan when the start button is tapped. scan runs one coroutine that
 * checks the connection, reads the tools host name and resolves it, then times a connect to it and
 * measures download speed. Each check appends one line through show, and the first failure ends
 * the scan. mJob holds the running scan: it blocks a second scan and is cancelled in onDestroy.
 */
package com.ralterix.android.tools.netlib

import android.view.View
import android.widget.TextView
import com.jallenia.videoduoduo.ui.earn.activity.RecordClickListener
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.common.NetworkUtil
import java.io.IOException
import java.net.InetAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Network scan: checks step by step the connection, its type, name resolution (DNS) and the reach
 * and delay of the tools server, then downloads from it to measure the speed; each step's result
 * is listed as it comes.
 */
class ScanningInternetLibActivity : BaseLibActivity<BaseViewModel<*>>() {

    companion object {
        /** The back button closes the screen, the start button scans. */
        @JvmStatic
        fun onViewClick(activity: ScanningInternetLibActivity, view: View?) {
            // A null view matches neither branch and does nothing.
            when (view?.id) {
                R.id.iv_back -> activity.finish()
                R.id.must_start_tv -> activity.scan()
            }
        }
    }

    /**
     * The running scan. A scan is ignored while this job is active, and onDestroy cancels it.
     */
    private var mJob: Job? = null

    override fun getLayoutId(): Int = R.layout.activity_scanning_internet_lib

    override fun getViewModel(): Class<BaseViewModel<*>> = BaseViewModel::class.java

    override fun initDataObserver() {
    }

    override fun initView() {
        initTitleBar(R.string.netlib_scan_title, RecordClickListener(8, this))
    }

    fun scan() {
        // A tap during a scan is ignored. After a scan ends, the next one starts with a fresh,
        // empty list of lines.
        if (mJob?.isActive == true) return
        val resultTv = findViewById<TextView>(R.id.must_result_tv)
        val lines = mutableListOf<String>()
        // Appends a line and redraws the whole list, so results stay in step order.
        fun show(line: String) {
            lines.add(line)
            resultTv.text = lines.joinToString("\n")
        }
        mJob = launch {
            // When offline, one line is shown and the scan stops.
            if (!NetworkUtil.isConnected()) {
                show(getString(R.string.netlib_scan_connected, getString(R.string.netlib_net_none)))
                return@launch
            }
            show(
                getString(
                    R.string.netlib_scan_connected,
                    getString(
                        when {
                            NetworkUtil.isWifiData() -> R.string.netlib_net_wifi
                            NetworkUtil.isMobileData() -> R.string.netlib_net_mobile
                            else -> R.string.netlib_net_other
                        }
                    )
                )
            )
            // Only an IOException is turned into the server-failed line. Any other exception is
            // not caught here.
            val host = try {
                withContext(Dispatchers.IO) { NetTools.toolsHostName() }
            } catch (e: IOException) {
                show(getString(R.string.netlib_scan_server_failed))
                return@launch
            }
            // Any failure to resolve becomes null. That is reported with the host name, and the
            // scan ends there.
            val address = withContext(Dispatchers.IO) {
                try {
                    InetAddress.getByName(host).hostAddress
                } catch (e: Exception) {
                    null
                }
            }
            show(
                if (address != null) getString(R.string.netlib_scan_dns_ok, host, address)
                else getString(R.string.netlib_resolve_failed, host)
            )
            if (address == null) return@launch
            // URL.port is -1 when no port is given, so defaultPort is used: 443 for https and 80
            // for http.
            val port = withContext(Dispatchers.IO) { java.net.URL(NetTools.toolsHost()) }
                .let { if (it.port > 0) it.port else it.defaultPort }
            // A negative delay is treated as an unreachable server, which stops the scan before
            // the download.
            val delay = withContext(Dispatchers.IO) { NetTools.connectDelay(host, port) }
            show(
                if (delay >= 0) getString(R.string.netlib_scan_server_ok, delay)
                else getString(R.string.netlib_scan_server_failed)
            )
            if (delay < 0) return@launch
            // Any download exception becomes -1.0 and is shown as the server-failed line. The done
            // line still follows it.
            val speed = withContext(Dispatchers.IO) {
                try {
                    NetTools.downloadSpeed()
                } catch (e: Exception) {
                    -1.0
                }
            }
            show(
                if (speed >= 0) getString(R.string.netlib_scan_speed, NetTools.formatSpeed(speed))
                else getString(R.string.netlib_scan_server_failed)
            )
            show(getString(R.string.netlib_scan_done))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancellation is cooperative, so a blocking IO call runs to its end. withContext then
        // discards its result, and no further steps run.
        mJob?.cancel()
    }
}
