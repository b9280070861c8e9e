/*
 * Runs a short network check for one fault and lists the fixes for that fault. initView sets the
 * title and the numbered tips from the RemoveObstaclesFunction named in the intent. loadData then
 * starts one coroutine. It reports whether the device is connected and, if so, the connection
 * type. It then times a socket connect to the tools server on the IO dispatcher and writes all
 * result lines at once.
 */
package com.ralterix.android.tools.netlib

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.common.NetworkUtil
import java.net.InetSocketAddress
import java.net.Socket
import java.net.URI
import java.util.Properties
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Intent extra key, written by startActivity and read back by the function getter.
 */
private const val FUNCTION = "function"

/**
 * Network troubleshooting for one fault (the "function" extra): checks the connection, its type and
 * whether the tools server answers (and how fast), then lists the fixes for that fault.
 */
class RemoveObstaclesActivity : BaseLibActivity<BaseViewModel<*>>() {

    companion object {
        /**
         * The fault travels as its enum name, so the getter can restore it with valueOf.
         */
        fun startActivity(context: Context, isDarkId: Boolean? = false, function: RemoveObstaclesFunction) {
            val intent = Intent(context, RemoveObstaclesActivity::class.java)
            intent.putExtra("darkID", isDarkId)
            intent.putExtra(FUNCTION, function.name)
            context.startActivity(intent)
        }

        /** The back button. */
        @JvmStatic
        fun onBackClick(activity: RemoveObstaclesActivity, view: View?) {
            activity.finish()
        }
    }

    /**
     * Read from the intent on every access. A missing extra falls back to function2.
     */
    private val function: RemoveObstaclesFunction
        get() = RemoveObstaclesFunction.valueOf(
            intent.getStringExtra(FUNCTION) ?: RemoveObstaclesFunction.function2.name
        )

    override fun getLayoutId(): Int = R.layout.activity_remove_obstacles

    override fun getViewModel(): Class<BaseViewModel<*>> = BaseViewModel::class.java

    override fun initDataObserver() {
    }

    override fun initView() {
        ImmersionBar.with(this).apply {
            statusBarDarkFont(darkFront)
            titleBar(R.id.rl_must_top)
        }.init()
        findViewById<View>(R.id.iv_back).setOnClickListener { onBackClick(this, it) }
        findViewById<TextView>(R.id.tv_title).setText(function.title)
        // Numbers the fix strings from 1: an array of "Restart" and "Retry" shows as "1. Restart"
        // and "2. Retry" on separate lines.
        findViewById<TextView>(R.id.tv_tips).text =
            resources.getStringArray(function.tips).mapIndexed { i, tip -> "${i + 1}. $tip" }.joinToString("\n")
    }

    override fun loadData() {
        val result = findViewById<TextView>(R.id.tv_result)
        // Placeholder text, shown until the coroutine below replaces it.
        result.setText(R.string.misc_obstacle_checking)
        // Only the socket probe is moved to Dispatchers.IO. The result text is set after
        // withContext returns, back in the launching context.
        launch {
            val lines = mutableListOf<String>()
            val connected = NetworkUtil.isConnected()
            lines.add(getString(if (connected) R.string.misc_obstacle_connected else R.string.misc_obstacle_disconnected))
            // The connection type is only reported when a connection exists.
            if (connected) {
                lines.add(
                    getString(
                        when {
                            NetworkUtil.isWifiData() -> R.string.misc_obstacle_wifi
                            NetworkUtil.isMobileData() -> R.string.misc_obstacle_mobile
                            else -> R.string.misc_obstacle_other
                        }
                    )
                )
            }
            // The probe runs even when disconnected; there it normally fails and reports -1.
            val millis = withContext(Dispatchers.IO) { serverConnectMillis() }
            lines.add(
                if (millis >= 0) getString(R.string.misc_obstacle_server_ok, millis)
                else getString(R.string.misc_obstacle_server_fail)
            )
            result.text = lines.joinToString("\n")
        }
    }

    /** Milliseconds to open a connection to the tools server ("tools.host"), or -1 when it fails. */
    private fun serverConnectMillis(): Long {
        // runCatching turns any exception into -1, so the caller only has to check for a negative
        // value. That covers a missing asset, a bad URI, an unresolved host and a connect timeout.
        return runCatching {
            val properties = Properties()
            assets.open("host.properties").use { properties.load(it) }
            val uri = URI(properties.getProperty("tools.host", ""))
            val port = if (uri.port > 0) uri.port else if (uri.scheme == "https") 443 else 80
            // InetSocketAddress is built after start, so the measured time includes resolving the
            // host name as well as the TCP connect.
            val start = System.currentTimeMillis()
            // Waits at most 5000 ms. use closes the socket right after it connects, because only
            // the time is wanted.
            Socket().use { it.connect(InetSocketAddress(uri.host, port), 5000) }
            System.currentTimeMillis() - start
        }.getOrDefault(-1L)
    }
}
