package com.ralterix.android.tools.netlib

import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.view.View
import android.widget.TextView
import com.jallenia.videoduoduo.ui.earn.activity.NavigationClickListener
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.common.WifiUtils

/**
 * The connected Wi-Fi: its name, the device's address and netmask on it, the gateway, signal
 * strength and link speed; the refresh button reads them again. Opened once location permission,
 * Wi-Fi and GPS are on (the SSID needs them).
 */
class NetWorkLibActivity : BaseLibActivity<BaseViewModel<*>>() {

    companion object {
        fun startActivity(context: Context, isDark: Boolean? = false) {
            val intent = Intent(context, NetWorkLibActivity::class.java)
            intent.putExtra("darkID", isDark)
            context.startActivity(intent)
        }

        /** The back button closes the screen, the refresh button reads the Wi-Fi again. */
        @JvmStatic
        fun onViewClick(activity: NetWorkLibActivity, view: View?) {
            when (view?.id) {
                R.id.iv_back -> activity.finish()
                R.id.must_start_tv -> activity.loadData()
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_network_lib

    override fun getViewModel(): Class<BaseViewModel<*>> = BaseViewModel::class.java

    override fun initDataObserver() {
    }

    override fun initView() {
        initTitleBar(R.string.netlib_wifi_title, NavigationClickListener(5, this))
    }

    @Suppress("DEPRECATION")
    override fun loadData() {
        val resultTv = findViewById<TextView>(R.id.must_result_tv)
        val bean = WifiUtils.getIPAddress(this)
        if (bean == null) {
            resultTv.setText(R.string.netlib_wifi_none)
            return
        }
        val wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val ssid = wifiManager.connectionInfo?.ssid?.replace("\"", "") ?: ""
        val gateway = wifiManager.dhcpInfo?.gateway ?: 0
        resultTv.text = getString(
            R.string.netlib_wifi_info,
            ssid,
            bean.ip,
            bean.netmask,
            "${gateway and 0xFF}.${gateway shr 8 and 0xFF}.${gateway shr 16 and 0xFF}.${gateway shr 24 and 0xFF}",
            bean.intensity,
            bean.linkSpeed
        )
    }
}
