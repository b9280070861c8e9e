/*
 * Samples Wi-Fi signal strength every half second, shows it as a number and a five-level label,
 * and lets the user mark readings into a list. initView must run first: it binds the views,
 * creates the WifiManager and the adapter, and registers a receiver that switches the start button
 * between "开始" and "打开WI-FI" as the connection changes. The start button's text doubles as state:
 * while it reads "打开WI-FI" a tap turns Wi-Fi on, otherwise a tap starts the sampling coroutine
 * held in mJob. Stop hides the panel, clears the marked rows and cancels mJob, and onDestroy
 * cancels mJob too.
 */
package com.ralterix.android.tools.netlib

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.common.GridDividerItemDecoration
import com.ralterix.android.tools.common.NetWorkWifiBean
import com.ralterix.android.tools.common.WifiUtils
import com.ralterix.android.tools.common.clickDelay
import com.ralterix.android.tools.common.ext.dp
import com.ralterix.android.tools.common.ext.toColor
import kotlin.math.abs
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WifiAnalysisActivity : BaseLibActivity<BaseViewModel<*>>() {

    private var must_start_tv: TextView? = null  //开始按钮
    private var must_stop_any: View? = null //停止按钮
    private var must_signal_tv: TextView? = null //信号类型
    private var must_recycler_view: RecyclerView? = null //历史记录
    private var must_mark_any: View? = null //标记
    private var must_function_any: View? = null //功能容器
    private var must_num_tv: TextView? = null //WiFi强度值
    private var must_lottie_animation_view: LottieAnimationView? = null
    /**
     * Assigned near the end of initView, after the click listeners are set; those listeners only
     * reach it once a tap happens.
     */
    private lateinit var mAdapter: WifiAnalysisHistoryAdapter //获取WiFi历史记录列表适配器
    /**
     * The adapter shares this list, so every change here must be followed by the matching notify
     * call.
     */
    private val mData = arrayListOf<WifiAnalysisHistoryBean>() //获取WiFi记录数据
    private lateinit var mWifiManager: WifiManager //WifiManager
    /**
     * Holds the running sampling loop so that stop and onDestroy can cancel it.
     */
    private var mJob: Job? = null //协程Job
    /**
     * Holds the last sampled intensity, which stays 0 until the first sample arrives; markRecord
     * saves this value.
     */
    private var mCurrentSignal = 0 //当前wifi信号

    /**
     * Starts from the SSID in the connection info and replaces it with the SSID of any configured
     * network that has the same networkId, so the last match wins. Surrounding quotes are then
     * stripped, so "\"Home\"" becomes Home.
     */
    @SuppressLint("MissingPermission")
    private fun getWifiSSid(): String {
        val wifiInfo = mWifiManager.connectionInfo
        var connectionName: String? = wifiInfo.ssid
        val networkId = wifiInfo.networkId
        val configuredNetworks = mWifiManager.configuredNetworks
        for (config in configuredNetworks) {
            if (config.networkId == networkId) {
                connectionName = config.SSID
            }
        }
        return connectionName!!.replace("\"", "")
    }

    //标记
    private fun markRecord() {
        // Inserts at index 0 so the newest mark is listed first. The label is "dbm" followed by
        // the value, so -45 gives "dbm-45".
        mData.add(0, WifiAnalysisHistoryBean(getWifiSSid(), "dbm" + mCurrentSignal.toString()))
        mAdapter.notifyItemInserted(0)
    }

    //开始检测
    private fun startWifiTest() {
        // When Wi-Fi is off, only the button text changes here, so the next tap takes the enable
        // branch in initView.
        if (mWifiManager.isWifiEnabled) {
            must_start_tv?.visibility = View.GONE
            must_function_any?.visibility = View.VISIBLE
            must_recycler_view?.visibility = View.VISIBLE
            must_lottie_animation_view?.playAnimation()
            // The loop runs 500 times with a 500 ms delay before each sample, so sampling stops by
            // itself after about 250 seconds.
            mJob = launch {
                repeat(500) {
                    delay(500)
                    val result = WifiUtils.getIPAddress(this@WifiAnalysisActivity)
                    // Only a NetWorkWifiBean result updates the display; any other result leaves
                    // the previous number and label as they were.
                    if (result is NetWorkWifiBean) {
                        mCurrentSignal = result.intensity
                        must_num_tv?.text = result.intensity.toString()
                        // The label uses the absolute value. For example, -45 becomes 45, which
                        // falls in 41 until 61 and shows "一般". Any value of 81 or more falls
                        // through to "极差".
                        must_signal_tv?.text = when (abs(mCurrentSignal)) {
                            in 0 until 21 -> "极强"
                            in 21 until 41 -> "较强"
                            in 41 until 61 -> "一般"
                            in 61 until 81 -> "较差"
                            else -> "极差"
                        }
                    }
                }
            }
        } else {
            must_start_tv?.text = "打开WI-FI"
        }
    }

    /**
     * Cancelling here stops the loop from writing to views after the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        mJob?.cancel(null)
    }

    override fun getLayoutId() = R.layout.activity_wifi_analysis

    override fun getViewModel() = BaseViewModel::class.java

    override fun initDataObserver() {
    }

    override fun initView() {
        val must_top_any = findViewById<View>(R.id.must_top_any)
        ImmersionBar.with(this).apply {
            // findViewById returns null when the layout has no such view, so the status bar view
            // is set only when the view exists.
            if (must_top_any != null) {
                statusBarView(must_top_any)
            }
            statusBarDarkFont(darkFront)
            init()
        }
        val must_back_any = findViewById<View>(R.id.must_back_any)
        must_back_any?.setOnClickListener { finish() }
        val intentFilter = IntentFilter()
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION) // WiFi 连接状态
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION) // WiFi 开启状态
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION) // 网络状态发生变化
        // Of the three registered actions, the receiver acts only on NETWORK_STATE_CHANGED_ACTION.
        registerReceiver(WifiReceiver(), intentFilter)
        mWifiManager =
            applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager //获取WifiManager
        must_signal_tv = findViewById(R.id.must_signal_tv)
        must_lottie_animation_view = findViewById(R.id.must_lottie_animation_view)
        must_num_tv = findViewById(R.id.must_num_tv)
        must_start_tv = findViewById(R.id.must_start_tv)
        must_function_any = findViewById(R.id.must_function_any)
        must_mark_any = findViewById(R.id.must_mark_any)
        must_stop_any = findViewById(R.id.must_stop_any)
        must_recycler_view = findViewById(R.id.must_recycler_view)
        // If Wi-Fi is off when the screen opens, the button is relabelled so that the first tap
        // turns Wi-Fi on.
        if (!mWifiManager.isWifiEnabled) {
            showToast("WiFi未开启，不能测试WiFi信号强度")
            must_start_tv?.text = "打开WI-FI"
        }
        // With "打开WI-FI" shown, a tap sets the text to "开始" and enables Wi-Fi, so it takes a
        // second tap to start sampling.
        must_start_tv?.clickDelay(1000) {
            if (must_start_tv?.text == "打开WI-FI") {
                must_start_tv?.text = "开始"
                mWifiManager.isWifiEnabled = true
            } else {
                startWifiTest()
            }
        }
        // Restores the starting look: the start button shows again, the label reads "--", the
        // number reads "0" and the marked list is empty.
        must_stop_any?.clickDelay(1000) {
            must_start_tv?.visibility = View.VISIBLE
            must_function_any?.visibility = View.GONE
            must_recycler_view?.visibility = View.GONE
            must_lottie_animation_view?.cancelAnimation()
            must_signal_tv?.text = "--"
            must_num_tv?.text = "0"
            mData.clear()
            mAdapter.notifyDataSetChanged()
            mJob?.cancel(null)
        }
        // Marking only checks that Wi-Fi is enabled; it does not check for a connection.
        must_mark_any?.clickDelay(500) {
            if (mWifiManager.isWifiEnabled) {
                markRecord()
            } else {
                showToast("WiFi未打开/连接，请检查后再记录")
            }
        }
        // The row layout comes from an intent extra whose default matches the starter's default.
        mAdapter =
            WifiAnalysisHistoryAdapter(intent.getIntExtra("itemLayoutResId", R.layout.item_wifi_analysis_history),
                mData)
        must_recycler_view?.apply {
            // A span count of 1 makes the grid a single-column list.
            layoutManager = GridLayoutManager(this@WifiAnalysisActivity, 1)
            // The divider is built from a zero spacing, the itemSpaceHeight extra in dp (default
            // 1) and the itemSpaceColor extra (default #F1F1F1), the same defaults the starter
            // writes.
            addItemDecoration(
                GridDividerItemDecoration(
                    0.dp,
                    intent.getIntExtra("itemSpaceHeight", 1).dp,
                    intent.getIntExtra("itemSpaceColor", "#F1F1F1".toColor())
                )
            )
            adapter = mAdapter
        }
    }

    /**
     * Sets the start button text from the Wi-Fi connection state: DISCONNECTED gives "打开WI-FI" and
     * CONNECTED gives "开始". Other states and a missing NetworkInfo leave the text as it is.
     */
    inner class WifiReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (WifiManager.NETWORK_STATE_CHANGED_ACTION == action) {
                val networkInfo = intent.getParcelableExtra<NetworkInfo>(WifiManager.EXTRA_NETWORK_INFO)
                if (networkInfo != null) {
                    if (networkInfo.state == NetworkInfo.State.DISCONNECTED) {
                        // 监听wifi的连接状态即是否连上了一个有效无线路由
                        // 已断开
                        must_start_tv?.text = "打开WI-FI"
                    } else if (networkInfo.state == NetworkInfo.State.CONNECTED) {
                        // 已连接
                        must_start_tv?.text = "开始"
                    }
                }
            }
        }
    }

    companion object {
        //获取广告类型
        private const val AD_TYPE = "ad_type"

        /**
         * layoutResID is written only when it is non-null, so leaving it out adds no extra at all.
         * This class reads back only the item layout, spacing and color extras, in initView.
         */
        fun startActivity(
            context: Context,
            @LayoutRes layoutResID: Int? = null,
            adType: Int = 0,
            darkID: Boolean = true,
            @LayoutRes itemLayoutResId: Int = R.layout.item_wifi_analysis_history,
            itemSpaceHeight: Int = 1,
            itemSpaceColor: Int = "#F1F1F1".toColor(),
        ) {
            val intent = Intent(context, WifiAnalysisActivity::class.java).apply {
                if (layoutResID != null) putExtra("layoutResID", layoutResID)
                putExtra(AD_TYPE, adType)
                putExtra("darkID", darkID)
                putExtra("itemLayoutResId", itemLayoutResId)
                putExtra("itemSpaceHeight", itemSpaceHeight)
                putExtra("itemSpaceColor", itemSpaceColor)
            }
            context.startActivity(intent)
        }
    }
}
